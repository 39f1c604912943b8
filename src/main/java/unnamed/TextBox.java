/*
 * Holds text as a list of lines for a given font and box, then draws as many lines as fit from
 * firstLine on, each centred in the box. setText both sets the box and rebuilds lines, so it must
 * run before paint. GameCanvas reads lines directly to bound its scrolling.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text broken into lines at '\n' and where the next character would pass the width.
 */
public final class TextBox {
    final Vector lines = new Vector();
    private Font font;
    private int x;
    private int y;
    private int width;
    private int height;
    private int firstLine;
    private int lineSpacing;
    private int color;
    private int positionX;
    private int positionY;

    public void setText(String text, Font newFont, int newX, int newY, int newWidth, int newHeight, int newFirstLine) {
        font = newFont;
        x = newX;
        y = newY;
        width = newWidth;
        height = newHeight;
        firstLine = newFirstLine;
        // The same Vector is emptied and refilled, so code holding it keeps a valid reference.
        lines.removeAllElements();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines.addElement(text.substring(start, i));
                start = i + 1;
            } else if (font.substringWidth(text, start, i + 1 - start) > width) {
                lines.addElement(text.substring(start, i));
                start = i;
            }
        }
        // The remainder always becomes a final line, so empty text gives one empty line and a
        // trailing newline gives an empty last line.
        lines.addElement(text.substring(start));
    }

    public void setLineSpacing(int value) {
        lineSpacing = value;
    }

    public void setColor(int value) {
        color = value;
    }

    public void setPosition(int newX, int newY) {
        positionX = newX;
        positionY = newY;
    }

    public void paint(Graphics aG) {
        aG.setFont(font);
        aG.setColor(color);
        int step = font.getHeight() + lineSpacing;
        // A line fits when its top plus the font height stays within the box, so the last line
        // needs no spacing below it. Height 160, font 16 and spacing 0 give 10 lines.
        for (int i = 0; (i + 1) * step <= height + lineSpacing && firstLine + i < lines.size(); i++) {
            aG.drawString((String) lines.elementAt(firstLine + i), positionX + x + width / 2, positionY + y + i * step,
                    Graphics.TOP | Graphics.HCENTER);
        }
    }
}
