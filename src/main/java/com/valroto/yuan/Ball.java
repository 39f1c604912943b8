/*
 * A ball tile whose column picks one of seven equal-width frames in a strip image, and whose state
 * decides how draw paints it. fling stores an offset, and each update eases that offset back to
 * zero before the ball settles in STATE_NORMAL. In STATE_CLEAR, update moves one clear frame per
 * call, then goes to STATE_CLEAR_WAIT.
 */
package com.valroto.yuan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ImageUtil;

public final class Ball {
    private Image image = null;
    private byte column = 0;

    private int frame = 0;
    private byte state = 0;
    static final byte STATE_ACTIVE = 0;
    static final byte STATE_FLING = 1;
    static final byte STATE_CLEAR = 2;
    static final byte STATE_CLEAR_WAIT = 3;
    static final byte STATE_NORMAL = 4;

    public final int getRow() {
        return row;
    }

    private int row = 0;

    private int offsetX = 0;
    private int offsetY = 0;
    private int frameWidth = 0;
    private int frameHeight = 0;
    /**
     * Maps each clear-animation step to a frame of clear.png, which is split into three equal
     * frames.
     */
    private static int[] frames = new int[]{0, 1, 2};

    public Ball(int column2, int row2) {
        row = row2;
        column = (byte) column2;
        setState(STATE_ACTIVE);
        image = ImageUtil.loadImage("/qiu.png");
        // The strip holds seven frames side by side, so the source region lies inside the image
        // only for column 0 to 6.
        frameWidth = image.getWidth() / 7;
        frameHeight = image.getHeight();
    }

    public final void draw(Graphics aG, int xpos, int ypos) {
        switch (state) {
            case STATE_ACTIVE:
            case STATE_NORMAL:
                ImageUtil.drawRegion(aG, image, frameWidth * column, 0, frameWidth, frameHeight, 0, xpos, ypos, 3);
                return;
            case STATE_FLING:
                // The fling offset moves only the drawn position; row and column stay the same.
                ImageUtil.drawRegion(aG, image, frameWidth * column, 0, frameWidth, frameHeight, 0, xpos + offsetX, ypos + offsetY, 3);
                return;
            case STATE_CLEAR:
                Image clear = ImageUtil.loadImage("/clear.png");
                int w = clear.getWidth() / 3;
                int h = clear.getHeight();
                ImageUtil.drawRegion(aG, clear, w * frames[frame], 0, w, h, 0, xpos, ypos, 3);
                // At frame value 2 the effect is drawn without the ball.
                if (frames[frame] >= 2) {
                    return;
                }
                // the ball stays visible under the early clear frames
                ImageUtil.drawRegion(aG, image, frameWidth * column, 0, frameWidth, frameHeight, 0, xpos, ypos, 3);
                break;
            case STATE_CLEAR_WAIT:
                break;
        }
    }

    public final void update() {
        switch (state) {
            case STATE_ACTIVE:
                break;
            case STATE_FLING:
                // A fling ends once both offsets reach zero, and the ball goes to STATE_NORMAL.
                if (offsetX == 0 && offsetY == 0) {
                    setState(STATE_NORMAL);
                    break;
                }
                // move the offset back toward zero
                if (offsetX / 2 > 20) {
                    offsetX -= 20;
                } else if (offsetX < -20) {
                    offsetX += 20;
                } else {
                    offsetX = offsetX / 2;
                }
                if (offsetY / 2 > 20) {
                    offsetY -= 20;
                } else if (offsetY < -20) {
                    offsetY += 20;
                } else {
                    offsetY /= 2;
                }
                break;
            case STATE_CLEAR:
                // One clear frame passes per update. After the last one the ball goes to
                // STATE_CLEAR_WAIT, which draws nothing.
                if (frame < frames.length - 1) {
                    frame++;
                } else {
                    setState(STATE_CLEAR_WAIT);
                }
                break;

        }
    }

    public final byte getState() {
        return state;
    }

    public final void setState(byte value) {
        state = value;
        // Resetting frame makes STATE_CLEAR start its animation at frames[0].
        frame = 0;
    }

    public final byte getColumn() {
        return column;
    }

    /**
     * Returns 1 when otherColumn equals column, -1 when it differs and column is below 10, and 0
     * otherwise; any state besides STATE_NORMAL and STATE_ACTIVE gives -1.
     */
    public final int checkMatch(int otherColumn) {
        if (state == STATE_NORMAL || state == STATE_ACTIVE) {
            if (column == otherColumn) {
                return 1;
            } else if (column < 10) {
                return -1;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * A call during a fling replaces the remaining offset.
     */
    public final void fling(int dx, int dy) {
        offsetX = dx;
        offsetY = dy;
        setState(STATE_FLING);
    }
}
