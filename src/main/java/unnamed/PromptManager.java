package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.valroto.yuan.TitleScreen;

/**
 * One prompt at a time over the current screen.
 */
public final class PromptManager {
    private static TitleScreen promptScreen;
    private static byte mode;
    private static Runnable onConfirm;

    public static void setPromptScreen(TitleScreen screen) {
        promptScreen = screen;
    }

    public static void show(byte type, String text, Runnable confirm) {
        mode = type;
        promptScreen.showMessage(type, text);
        onConfirm = confirm;
    }

    public static boolean isShowing() {
        return onConfirm != null;
    }

    static void paint(Graphics aG) {
        if (onConfirm != null) {
            promptScreen.drawScreen(aG);
        }
    }

    // The left soft key or fire confirms; in mode 0 the right soft key closes. False: no prompt.
    static boolean keyPressed(int keyCode, int action) {
        Runnable confirm = onConfirm;
        if (confirm == null) {
            return false;
        }
        if (keyCode == Platform.leftSoftKey || action == Canvas.FIRE) {
            onConfirm = null;
            confirm.run();
        } else if (keyCode == Platform.rightSoftKey && mode == 0) {
            onConfirm = null;
        }
        return true;
    }
}
