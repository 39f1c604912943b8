/*
 * Keeps the program's settings in one shared instance that is filled in through setters and read
 * by GameCanvas and GameHandler. The canvas reads frameInterval, midlet, fullScreen, menuEnabled,
 * the help and about text and initialScreen straight from the package fields. Those must therefore
 * be set before the canvas is built or its thread started. Screen width and height stay 0 until
 * their setters run, so the centre getters give 0 before then.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * The settings that GameMidlet sets. The private ones are only stored.
 */
public final class GameEngine {
    /**
     * Created when the class loads, so every getInstance call returns this one object.
     */
    private static final GameEngine instance = new GameEngine();
    /**
     * One small plain system font, shared by the menu, the text pages and the canvas's count of
     * lines per screen.
     */
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int screenWidth;
    private int screenHeight;
    /**
     * Milliseconds per frame: the canvas sleeps this long between frames, and the level clock
     * loses this much per update.
     */
    int frameInterval;
    MIDlet midlet;
    boolean fullScreen;
    boolean menuEnabled;
    String helpText;
    String aboutText;
    int initialScreen;
    private boolean showSplash;
    private int splashDuration;
    private boolean soundEnabled;
    private boolean debugMode;
    private String gameCode;
    private Hashtable imageCache;

    public static GameEngine getInstance() {
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getCenterX() {
        // Integer halves: a 128 by 160 screen gives a centre of 64, 80.
        return screenWidth / 2;
    }

    public int getCenterY() {
        return screenHeight / 2;
    }

    public Font getFont() {
        return font;
    }

    public int getFrameInterval() {
        return frameInterval;
    }

    public void setScreenWidth(int value) {
        screenWidth = value;
    }

    public void setScreenHeight(int value) {
        screenHeight = value;
    }

    public void setFrameInterval(int value) {
        frameInterval = value;
    }

    public void setMidlet(MIDlet value) {
        midlet = value;
    }

    public void setFullScreen(boolean value) {
        fullScreen = value;
    }

    public void setMenuEnabled(boolean value) {
        menuEnabled = value;
    }

    public void setHelpText(String value) {
        helpText = value;
    }

    public void setAboutText(String value) {
        aboutText = value;
    }

    public void setInitialScreen(int value) {
        initialScreen = value;
    }

    public void setShowSplash(boolean value) {
        showSplash = value;
    }

    public void setSplashDuration(int value) {
        splashDuration = value;
    }

    public void setSoundEnabled(boolean value) {
        soundEnabled = value;
    }

    public void setDebugMode(boolean value) {
        debugMode = value;
    }

    public void setGameCode(String value) {
        gameCode = value;
    }

    public void setImageCache(Hashtable value) {
        imageCache = value;
    }
}
