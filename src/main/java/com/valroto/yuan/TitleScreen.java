/*
 * Paints a title or message layer: background, banner, a text box inside the banner and soft-key
 * buttons chosen by mode. showMessage sets that mode and the text.
 */
package com.valroto.yuan;

import javax.microedition.lcdui.Graphics;

import unnamed.GameEngine;
import unnamed.ImageUtil;
import unnamed.TextBox;

public final class TitleScreen {
    private int mode = 0;
    private TextBox textBox = null;

    public TitleScreen() {
        textBox = new TextBox();
    }

    public final void drawScreen(Graphics aG) {
        GameConfig.drawBackground(aG);
        // Screen centre minus half the banner height.
        int bannerY = GameEngine.getInstance().getCenterY() - ImageUtil.loadImage("/banner.png").getHeight() / 2;
        ImageUtil.drawImage(aG, ImageUtil.loadImage("/banner.png"), GameEngine.getInstance().getCenterX(), bannerY, 17);
        textBox.setColor(0xFFFFFF);
        textBox.setPosition(-40, bannerY + 20);
        textBox.paint(aG);
        // Buttons sit half a button height above the bottom, and the right one mirrors the left
        // across the screen width.
        int btY = GameEngine.getInstance().getScreenHeight() - (ImageUtil.loadImage("/bt.png").getHeight() >> 1);
        int btX = ImageUtil.loadImage("/bt.png").getWidth() >> 1;
        // Mode 1 shows one key near the banner's bottom, mode 0 shows two at the bottom corners,
        // and any other mode shows none.
        if (mode == 1) {
            SoftKey.draw(aG, (byte) 0, GameEngine.getInstance().getCenterX(),
                    bannerY + ImageUtil.loadImage("/banner.png").getHeight() - 17);
        } else if (mode == 0) {
            SoftKey.draw(aG, (byte) 0, btX, btY);
            SoftKey.draw(aG, (byte) 1, GameEngine.getInstance().getScreenWidth() - btX, btY);
        }

    }

    public final void showMessage(byte messageType, String newMessage) {
        mode = messageType;
        // Text wraps within 220 pixels and banner height minus 30.
        textBox.setText(newMessage, GameEngine.getInstance().getFont(), 0, 0, 220, ImageUtil.loadImage("/banner.png").getHeight() - 30, 0);
        textBox.setLineSpacing(2);
        textBox.setColor(0);
    }
}
