/*
 * Starts the game: the constructor sets up the shared GameEngine and registers a TitleScreen as
 * the prompt screen. startApp builds the canvas once and shows it, and pauseApp pauses it. The
 * static instance gives other code the running MIDlet.
 */
package com.valroto.yuan;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;
import unnamed.GameEngine;
import unnamed.ImageUtil;
import unnamed.Platform;
import unnamed.PromptManager;

public class GameMidlet extends MIDlet {

    private GameCanvas gameCanvas;
    private GameEngine engine = null;
    /**
     * Stays null until the constructor has run.
     */
    private static GameMidlet instance;
    public GameMidlet() {
        Platform.setMode(1);
        instance = this;
        engine = GameEngine.getInstance();
        // The engine gets a fixed 128x160 screen, an 80 frame interval and sound off, all set in
        // the constructor before startApp builds the canvas.
        engine.setScreenWidth(128);
        engine.setScreenHeight(160);
        engine.setMidlet(this);
        engine.setFullScreen(false);
        engine.setShowSplash(false);
        engine.setFrameInterval(80);
        engine.setSoundEnabled(false);
        engine.setSplashDuration(500);
        engine.setMenuEnabled(true);
        engine.setDebugMode(false);
        engine.setGameCode("anoyuanxhuidfas");
        engine.setHelpText("游戏规则："
                + "\n这是一款十分有趣的消消看游戏，你需要同时注意4个方向的元素，将相同颜色的元素排列成3个及3个以上就会消去，在规定的时间内完成每关要求消去的元素数量，游戏过关。"
                + "\n游戏操作："
                + "\n2键或向上键:上"
                + "\n8键或向下键:下"
                + "\n6键或向右键:右"
                + "\n4键或向左键:左"
                + "\n5键/中键：选择"
                + "\n左软键：菜单/确定 "
                + "\n右软键：返回"
                + "\n本游戏具有互动功能，使用互动功能将会产生流量，流量资费按中国移动流量资费标准收取");
        engine.setAboutText("游戏名称：元素核心消消看"
                + "\n运营公司：示例运营商"
                + "\n客服电话：0000-00000000"
                + "\n客服邮箱：service@publisher.example\n");
        engine.setInitialScreen(0);
        engine.setImageCache(ImageUtil.imageCache);
        PromptManager.setPromptScreen(new TitleScreen());
    }

    protected void pauseApp() {
        Display.getDisplay(this).getCurrent();
        // pauseApp can arrive before startApp has built the canvas, so the null check is needed.
        if (gameCanvas != null) gameCanvas.setPaused(true);
    }

    public void startApp() {
        // Only the first start builds the canvas and its handler; a start after a pause reuses
        // them and just makes the canvas current again.
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(this);
            GameCanvas.setGameHandler(new GameHandler());
            gameCanvas.start();
        }
        try {
            Display.getDisplay(this).setCurrent(gameCanvas);
        } catch (Exception e) {
            System.out.println("Exception " + e);
        }
    }

    public void destroyApp(boolean unconditional) {
    }

    public static GameMidlet getInstance() {
        return instance;
    }
}
