package com.valroto.yuan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ImageUtil;

/**
 * The soft key buttons: /bt.png holds two frames side by side, 0 确定 and 1 返回.
 */
public final class SoftKey {
    public static void draw(Graphics aG, byte index, int x, int y) {
        Image image = ImageUtil.loadImage("/bt.png");
        int w = image.getWidth() / 2;
        ImageUtil.drawRegion(aG, image, w * index, 0, w, image.getHeight(), 0, x, y, 3);
    }
}
