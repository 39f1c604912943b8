/*
 * Runs one level of a ten-slot swap-and-match board. startLevel fills every slot with a random
 * ball, and update advances each ball, refills slots whose ball finished clearing, and clears runs
 * of three or more. keyPressed moves a cursor and swaps two selected balls. Once cleared reaches
 * target or time runs out, update shows a prompt whose confirm calls run, which starts the next
 * level or sends the canvas back to the menu. Only a ball whose checkMatch on its own column
 * returns 1 can be selected, swapped or counted in a run.
 */
package com.valroto.yuan;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.GameCanvas;
import unnamed.GameEngine;
import unnamed.PromptManager;

/**
 * The play screen. Slots 0-4 are the top row, 5-9 the bottom row.
 */
public final class GameHandler implements Runnable {
    private static final int[][] slots = GameConfig.slotPositions;
    private final Random random = new Random();
    final Ball[] balls = new Ball[10];
    private int cursor;
    private int selected;
    int level;
    int target;
    int cleared;
    int time;

    public void startLevel(int newLevel) {
        level = newLevel;
        // Each level asks for ten more cleared balls than the last: level 3 needs 30.
        target = 10 * level;
        cleared = 0;
        // Time is in milliseconds, since update subtracts the frame interval from it, so 60000
        // gives a one-minute level.
        time = 60000;
        // -1 means no ball is selected.
        selected = -1;
        for (int i = 0; i < balls.length; i++) {
            refill(i);
        }
    }

    // A new ball of the column for the slot, flung in from the position.
    private void place(int column, int slot, int[] from) {
        balls[slot] = new Ball(column, slot);
        // The fling offset is where the ball starts relative to its slot. Refills start it from a
        // corner, and swaps start it from the other slot's position.
        balls[slot].fling(from[0] - slots[slot][0], from[1] - slots[slot][1]);
    }

    private void refill(int slot) {
        // Seven colours are possible. slot%4 picks the corner, so slots 0, 4 and 8 come in from
        // the same corner.
        place(random.nextInt(7), slot, GameConfig.cornerPositions[slot % 4]);
    }

    private boolean idle(int slot) {
        // A flung ball returns -1 here, so it counts as busy until it settles.
        return balls[slot].checkMatch(balls[slot].getColumn()) == 1;
    }

    public void update() {
        for (int i = 0; i < balls.length; i++) {
            balls[i].update();
            // A slot whose ball reached STATE_CLEAR_WAIT gets a fresh random ball in the same
            // frame, before runs are searched.
            if (balls[i].getState() == Ball.STATE_CLEAR_WAIT) {
                refill(i);
            }
        }
        // A run of three or more idle balls of one colour in a row starts clearing.
        for (int i = 0; i < balls.length; i++) {
            int end = i;
            // i/5*5+5 is the end of i's row, so a run never wraps from the top row into the bottom
            // one: for i=7 the search stops at 10. The run grows while later balls match the
            // colour of ball i, and it stays empty if ball i itself is busy.
            while (end < i / 5 * 5 + 5 && balls[end].checkMatch(balls[i].getColumn()) == 1) {
                end++;
            }
            // A run shorter than three leaves end-i below 3, so nothing is marked or counted.
            for (int k = i; end - i >= 3 && k < end; k++) {
                balls[k].setState(Ball.STATE_CLEAR);
                cleared++;
            }
        }
        // The clock falls only while update is called, and the canvas calls it only when not
        // paused and with no prompt showing.
        time -= GameEngine.getInstance().getFrameInterval();
        if (cleared >= target || time <= 0) {
            // The open prompt stops further updates, so it is shown once. In mode 1 the right soft
            // key does not close it, so only confirm leaves it, through run.
            PromptManager.show((byte) 1, cleared >= target ? "恭喜过关！" : "时间到，游戏结束", this);
        }
    }

    // The prompt's confirm.
    public void run() {
        if (cleared >= target) {
            startLevel(level + 1);
        } else {
            GameCanvas.setScreen(0);
        }
    }

    public void keyPressed(int action) {
        // cursor%5 is the column, so left and right stop at the row's ends.
        if (action == Canvas.LEFT && cursor % 5 > 0) {
            cursor--;
        } else if (action == Canvas.RIGHT && cursor % 5 < 4) {
            cursor++;
        } else if (action == Canvas.UP || action == Canvas.DOWN) {
            // Up or down keeps the column and picks the row: cursor 7 with UP becomes 2.
            cursor = cursor % 5 + (action == Canvas.UP ? 0 : 5);
        } else if (action == Canvas.FIRE && selected == cursor) {
            selected = -1;
        } else if (action == Canvas.FIRE && idle(cursor) && selected < 0) {
            selected = cursor;
        } else if (action == Canvas.FIRE && idle(cursor) && idle(selected)) {
            // The selected ball is kept before its slot is overwritten. Each slot then gets a new
            // ball of the other's colour, flung from the other slot so the two trade places.
            Ball other = balls[selected];
            place(balls[cursor].getColumn(), selected, slots[cursor]);
            place(other.getColumn(), cursor, slots[selected]);
            selected = -1;
        }
    }

    public void paint(Graphics aG) {
        GameConfig.drawBackground(aG);
        for (int i = 0; i < balls.length; i++) {
            balls[i].draw(aG, slots[i][0], slots[i][1]);
        }
        aG.setColor(0xFFFFFF);
        aG.drawRect(slots[cursor][0] - 11, slots[cursor][1] - 11, 22, 22);
        // Seconds round up: 1 ms left shows 1, and 60000 shows 60.
        aG.drawString("第" + level + "关 " + cleared + "/" + target + " " + (time + 999) / 1000 + "秒", 64, 160,
                Graphics.BOTTOM | Graphics.HCENTER);
        aG.setColor(0xFF0000);
        if (selected >= 0) {
            // The red selection box is drawn after the white cursor box, so it shows on top when
            // both mark the same slot.
            aG.drawRect(slots[selected][0] - 11, slots[selected][1] - 11, 22, 22);
        }
    }
}
