/*
 * Drives the program from one canvas. A thread started by start repaints every frame interval and
 * advances the game only on screen 1, while not paused and with no prompt showing. Key presses go
 * first to PromptManager, then to the menu, the play screen's GameHandler, or scrolling of the
 * help and about text, which TextBox rebuilds after each key. The loop's update, keyPressed and
 * paint all hold the canvas lock, so an update never interleaves with a key or a paint. The
 * handler and screen are static so GameHandler's run and the tests can reach them.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import com.valroto.yuan.GameHandler;

/**
 * Screens: 0 the main menu, 1 play, 2 help, 3 about.
 */
public class GameCanvas extends Canvas implements Runnable {
    private static final String[] menuItems = new String[]{"开始游戏", "游戏帮助", "关于游戏", "退出游戏"};
    // The digits 2, 4, 5, 6 and 8 act as up, left, fire, right and down.
    private static final int[] digitActions = new int[]{0, 0, UP, 0, LEFT, FIRE, RIGHT, 0, DOWN, 0};
    static GameHandler gameHandler;
    static int screen;
    private final GameEngine engine = GameEngine.getInstance();
    final TextBox textBox = new TextBox();
    private boolean paused;
    private boolean running = true;
    int menuIndex;
    int firstLine;

    public GameCanvas(MIDlet midlet) {
        setFullScreenMode(engine.fullScreen);
        screen = engine.initialScreen;
    }

    public static void setGameHandler(GameHandler handler) {
        gameHandler = handler;
    }

    public static void setScreen(int value) {
        screen = value;
    }

    public void start() {
        new Thread(this).start();
    }

    public void setPaused(boolean value) {
        paused = value;
    }

    protected void showNotify() {
        paused = false;
    }

    public void run() {
        while (running) {
            // This is the same lock as the synchronized keyPressed and paint; a test holding it
            // stops updates until it lets go.
            synchronized (this) {
                if (!paused && screen == 1 && !PromptManager.isShowing()) {
                    gameHandler.update();
                }
            }
            // Repaint runs on every screen, even while paused, so menus and prompts keep drawing.
            repaint();
            try {
                // GameHandler subtracts this same interval per update, so the level clock follows
                // the sleep, not the real time taken.
                Thread.sleep(engine.frameInterval);
            } catch (InterruptedException e) {
            }
        }
    }

    protected synchronized void keyPressed(int keyCode) {
        // digitActions is indexed by keyCode - KEY_NUM0, so KEY_NUM8 gives DOWN and the zeros mean
        // no action. Other keys use the platform's game action.
        int action = keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 ? digitActions[keyCode - KEY_NUM0] : getGameAction(keyCode);
        boolean leftSoftKey = keyCode == Platform.leftSoftKey;
        // An open prompt takes every key, even ones it ignores, so the screen beneath sees none.
        if (PromptManager.keyPressed(keyCode, action)) {
            return;
        }
        if (screen == 0 && (action == UP || action == DOWN)) {
            // Adding 3 mod 4 steps back one: from item 0, UP gives 3.
            menuIndex = (menuIndex + (action == UP ? 3 : 1)) % menuItems.length;
        } else if (screen == 0 && menuIndex == 3 && (action == FIRE || leftSoftKey)) {
            PromptManager.show((byte) 0, "确定退出游戏吗？", new Runnable() {
                public void run() {
                    // Clearing running ends the loop after its current frame.
                    running = false;
                    engine.midlet.notifyDestroyed();
                }
            });
        } else if (screen == 0 && (action == FIRE || leftSoftKey)) {
            // Items 0 to 2 map to screens 1 to 3, and only item 0 resets the game to level 1.
            if (menuIndex == 0) {
                gameHandler.startLevel(1);
            }
            screen = menuIndex + 1;
            firstLine = 0;
        } else if (screen == 1 && leftSoftKey && engine.menuEnabled) {
            screen = 0;
        } else if (screen == 1) {
            gameHandler.keyPressed(action);
        } else if (keyCode == Platform.rightSoftKey) {
            screen = 0;
        } else if (action == UP && firstLine > 0) {
            firstLine--;
        } else if (action == DOWN && firstLine < textBox.lines.size() - engine.getScreenHeight() / engine.getFont().getHeight()) {
            firstLine++;
        }
        if (screen > 1) {
            // Text is broken again after every key on help or about, so lines.size() in the scroll
            // bound comes from the previous key's layout.
            textBox.setText(screen == 2 ? engine.helpText : engine.aboutText, engine.getFont(), 0, 0,
                    engine.getScreenWidth(), engine.getScreenHeight(), firstLine);
            textBox.setColor(0xFFFFFF);
        }
    }

    protected synchronized void paint(Graphics aG) {
        aG.setColor(0);
        aG.fillRect(0, 0, getWidth(), getHeight());
        aG.setFont(engine.getFont());
        // The loop condition draws the menu only on screen 0, with items 20 pixels apart starting
        // 40 above the centre.
        for (int i = 0; screen == 0 && i < menuItems.length; i++) {
            aG.setColor(i == menuIndex ? 0xFFFF00 : 0xFFFFFF);
            aG.drawString(menuItems[i], engine.getCenterX(), engine.getCenterY() - 40 + i * 20, Graphics.TOP | Graphics.HCENTER);
        }
        if (screen == 1) {
            gameHandler.paint(aG);
        } else if (screen > 1) {
            textBox.paint(aG);
        }
        // Drawn last so an open prompt covers the screen it belongs to.
        PromptManager.paint(aG);
    }
}
