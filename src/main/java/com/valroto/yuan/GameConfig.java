/*
 * Holds shared static layout tables and the tiled background drawn behind the screens.
 */
package com.valroto.yuan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameEngine;
import unnamed.ImageUtil;

public final class GameConfig {

    static {
        String[] storyString = new String[]{
                "又到了收获的季节，瓜果蔬菜布满了整个田野，满眼望去让人欣喜不已。",
                "农夫们忙着收获，牛羊们也不闲着，它们有的梳理毛发，有的为来年储存着食物",
                "农场里到处洋溢着幸福，这里丰收的喜悦，有浪漫的歌曲，有大自然的美丽。。。"};
    }

    /**
     * Ten x,y pairs: the first five lie at y 13 to 27, the last five at y 50 to 65.
     */
    public static final int[][] slotPositions = new int[][]{
            {15, 13},
            {40, 22},
            {64, 27},
            {90, 22},
            {115, 13},
            {15, 65},
            {40, 58},
            {64, 50},
            {90, 58},
            {115, 65}};

    public static final int[][] cornerPositions = new int[][]{
            {113, 14},
            {15, 137},
            {15, 14},
            {113, 137}};


    public static final String[] arrowNames = new String[]{"箭头左转", "箭头右转", "箭头同色"};

    public static void drawBackground(Graphics aG) {
        Image mainBackground = ImageUtil.loadImage("/tmbg.png");
        // Tiles step down by the image height until the screen height is passed, so a 64-pixel
        // image on a 160-pixel screen is drawn at 0, 64 and 128.
        for (int y = 0; y < GameEngine.getInstance().getScreenHeight(); y += mainBackground.getHeight()) {
            ImageUtil.drawImage(aG, mainBackground, 0, y, 0);
        }
    }
}
