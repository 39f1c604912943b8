/*
 * Starts the game once in MicroEmulator's headless mode and drives its GameCanvas directly,
 * through helpers that reach the canvas, reset it to the menu, press keys and capture a painted
 * frame. The key constants go straight to keyPressed as key codes. LEFT_SOFT and RIGHT_SOFT equal
 * the codes Platform sets in mode 1, and with no DOWN constant, tests use KEY_NUM8 for down. All
 * tests share one running midlet and static screen state, which is why most begin with menu().
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.valroto.yuan.GameHandler;
import com.valroto.yuan.GameMidlet;

public class EngineTest {
    public static final int UP = -1, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    public static GameCanvas canvas() throws Exception {
        // A destroyed midlet has no context, so the next call starts a new emulator run.
        if (MIDletBridge.getMIDletContext(GameMidlet.getInstance()) == null) {
            Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "com.valroto.yuan.GameMidlet"});
            // Waits until the midlet has set its first displayable.
            while (Display.getDisplay(GameMidlet.getInstance()).getCurrent() == null) {
                Thread.sleep(10);
            }
        }
        return (GameCanvas) Display.getDisplay(GameMidlet.getInstance()).getCurrent();
    }

    public static GameCanvas menu() throws Exception {
        // Screen and menu position persist from earlier tests, so each test resets them.
        GameCanvas.screen = 0;
        canvas().menuIndex = 0;
        return canvas();
    }

    public static GameHandler handler() {
        return GameCanvas.gameHandler;
    }

    public static void press(int... keys) throws Exception {
        for (int key : keys) {
            canvas().keyPressed(key);
        }
    }

    static int[] screen() throws Exception {
        // A 128 by 160 offscreen image whose pixels come back as ARGB ints indexed y*128+x.
        Image image = Image.createImage(128, 160);
        canvas().paint(image.getGraphics());
        int[] pixels = new int[128 * 160];
        image.getRGB(pixels, 0, 128, 0, 0, 128, 160);
        return pixels;
    }

    @Test
    public void startOpensTheMainMenuOnItsFirstItem() throws Exception {
        menu();
        press(UP, FIRE, LEFT_SOFT);
        assertEquals(0, canvas().menuIndex);
        assertEquals(0, GameCanvas.screen);
    }

    @Test
    public void menuKeysMoveTheHighlightAndChoose() throws Exception {
        GameCanvas canvas = menu();
        press(UP);
        assertEquals(3, canvas.menuIndex);
        // From item 3, three downs wrap to 0, 1 and 2, and one up goes back to 1; the left soft
        // key then opens item 1, the help screen.
        press(Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM2, LEFT_SOFT);
        assertEquals(2, GameCanvas.screen);
    }

    @Test
    public void helpScrollsUntilItsLastLineShowsAndGoesBack() throws Exception {
        GameCanvas canvas = menu();
        // Down then fire opens help, and the repeated downs are expected to stop at the scroll
        // bound.
        press(Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        for (int i = 0; i < 30; i++) {
            press(Canvas.KEY_NUM8);
        }
        assertEquals(canvas.textBox.lines.size() - 160 / GameEngine.getInstance().getFont().getHeight(), canvas.firstLine);
        press(RIGHT_SOFT);
        assertEquals(0, GameCanvas.screen);
    }

    @Test
    public void textBoxBreaksAtNewlineAndWhereTheNextCharacterWouldPassTheWidth() throws Exception {
        canvas();
        TextBox textBox = new TextBox();
        // The box is three characters wide, so after the newline a line breaks every three
        // characters.
        textBox.setText("游戏\n元素核心消消看", GameEngine.getInstance().getFont(), 0, 0,
                GameEngine.getInstance().getFont().stringWidth("元素核"), 160, 0);
        assertEquals("[游戏, 元素核, 心消消, 看]", textBox.lines.toString());
    }

    @Test
    public void promptsDrawTheSoftKeysOfTheirModeAndTakeTheKeys() throws Exception {
        menu();
        PromptManager.show((byte) 0, "", () -> { });
        assertEquals(0xFF40A040, screen()[152 * 128 + 32]);
        // The second show replaces the first prompt's confirm and mode.
        PromptManager.show((byte) 1, "", () -> GameCanvas.screen = 2);
        assertEquals(0xFF40A040, screen()[103 * 128 + 64]);
        // In mode 1, RIGHT_SOFT is taken but does nothing, and LEFT_SOFT confirms by running the
        // lambda.
        press(RIGHT_SOFT, LEFT_SOFT);
        assertEquals(2, GameCanvas.screen);
    }

    @Test
    public void exitAsksFirstThenEndsTheMidlet() throws Exception {
        menu();
        GameMidlet midlet = GameMidlet.getInstance();
        // UP selects exit, FIRE asks, and RIGHT_SOFT closes the mode 0 prompt without exiting.
        press(UP, FIRE, RIGHT_SOFT);
        assertFalse(PromptManager.isShowing());
        // Asking again and confirming destroys the midlet, which removes its context.
        press(FIRE, LEFT_SOFT);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
