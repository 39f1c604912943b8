package com.valroto.yuan;

import javax.microedition.lcdui.Graphics;

/**
 * The play screen.
 */
public final class GameHandler {
    public void startLevel(int newLevel) {
    }

    public void update() {
    }

    public void keyPressed(int action) {
    }

    public void paint(Graphics aG) {
    }
}
