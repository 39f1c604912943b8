/*
 * Plays the game through EngineTest's headless canvas by pressing keys on it and reading the
 * handler's package fields. Tests that synchronize on the canvas returned by play hold its lock,
 * so the canvas thread cannot update the board and the test calls update itself. Tests without the
 * lock let the real loop run.
 */
package com.valroto.yuan;

import static org.junit.Assert.*;
import static unnamed.EngineTest.*;

import org.junit.Test;

import unnamed.PromptManager;

public class PlayTest {
    GameHandler handler;

    // Starts play from the menu; the steps wait while a test holds what it returns.
    Object play() throws Exception {
        Object canvas = menu();
        press(FIRE);
        handler = handler();
        return canvas;
    }

    @Test
    public void aSwapThatCompletesARunClearsItCountsItAndRefillsItsSlots() throws Exception {
        // Top row 0,0,1,0,2: swapping slots 2 and 3 makes slots 0 to 2 one colour, a run of three,
        // and the bottom row holds no run.
        synchronized (play()) {
            int[] columns = {0, 0, 1, 0, 2, 3, 4, 5, 6, 3};
            for (int i = 0; i < 10; i++) {
                handler.balls[i] = new Ball(columns[i], i);
            }
            Ball first = handler.balls[0];
            // UP picks the top row and four LEFTs reach column 0 from any start; two RIGHTs and
            // FIRE select slot 2, and RIGHT and FIRE swap it with slot 3.
            press(UP, LEFT, LEFT, LEFT, LEFT, RIGHT, RIGHT, FIRE, RIGHT, FIRE);
            // Frames run until slot 0 holds a new ball, that is, until the run has cleared and
            // refilled, up to 20 of them.
            for (int i = 0; i < 20 && handler.balls[0] == first; i++) {
                handler.update();
            }
        }
        assertEquals(3, handler.cleared);
        assertEquals(1, handler.balls[2].getState());
    }

    @Test
    public void reachingTheTargetShowsTheLevelPromptAndConfirmStartsTheNextLevel() throws Exception {
        synchronized (play()) {
            // Level 1's target is 10, so one update ends the level, and confirming starts level 2,
            // whose target is 20.
            handler.cleared = 10;
            handler.update();
        }
        press(FIRE);
        assertEquals(20, handler.target);
    }

    @Test
    public void timeRunningOutShowsTheEndPromptAndConfirmGoesBackToTheMenu() throws Exception {
        synchronized (play()) {
            handler.level = 3;
            // One millisecond left runs out in a single update for any frame interval of at least
            // 1.
            handler.time = 1;
            handler.update();
        }
        assertTrue(PromptManager.isShowing());
        // LEFT_SOFT confirms the end prompt and returns to the menu, and FIRE on item 0 then
        // starts level 1, replacing level 3.
        press(LEFT_SOFT, FIRE);
        assertEquals(1, handler.level);
    }

    @Test
    public void theLeftSoftKeyGoesBackToTheMenu() throws Exception {
        play();
        handler.level = 3;
        // LEFT_SOFT leaves play for the menu when the menu is enabled, and FIRE then restarts at
        // level 1.
        press(LEFT_SOFT, FIRE);
        assertEquals(1, handler.level);
    }

    @Test
    public void pauseStopsTheTimerAndTheNextStartRunsItAgain() throws Exception {
        play();
        GameMidlet.getInstance().pauseApp();
        int time = handler.time;
        // The clock must not move over 300 ms while paused, and it must fall within 300 ms after
        // startApp.
        Thread.sleep(300);
        assertEquals(time, handler.time);
        GameMidlet.getInstance().startApp();
        Thread.sleep(300);
        assertTrue(handler.time < time);
    }

    @Test
    public void aFlingSettlesAClearEndsWaitingAndABusyBallMatchesNothing() throws Exception {
        menu();
        Ball ball = new Ball(2, 0);
        // A flung ball must match nothing until its updates have run.
        ball.fling(100, -60);
        assertEquals(-1, ball.checkMatch(2));
        for (int i = 0; i < 12; i++) {
            ball.update();
        }
        assertEquals(4, ball.getState());
        ball.setState((byte) 2);
        ball.update();
        ball.update();
        ball.update();
        assertEquals(3, ball.getState());
    }
}
