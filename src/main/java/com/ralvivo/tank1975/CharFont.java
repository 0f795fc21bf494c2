/*
 * Draws text with a bitmap font. A character's index in the symbol string selects its width and
 * its x position in one image. Each glyph is copied from the top of that image, and the next one
 * is placed so the two overlap by one pixel. measure, drawText and drawWrapped all use that
 * advance rule. typeText builds a typewriter effect on drawText, and the static helpers check
 * arguments by throwing IllegalArgumentException.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CharFont {

    private Image image;
    /**
     * Glyph widths in pixels, parallel to chars; each glyph moves the pen by its width minus one.
     */
    private int[] widths;
    /**
     * Left x of each glyph inside image, parallel to chars.
     */
    private int[] positions;
    private int charHeight;
    private String chars;

    public CharFont(Image bitmap, int[] widthTable, int height, int[] posTable, String symbols) {
        this.image = bitmap;
        this.widths = widthTable;
        this.positions = posTable;
        this.chars = symbols;
        // Every glyph is cut 12 pixels tall from the top of the image; drawWrapped also derives
        // its default line spacing from this.
        this.charHeight = 12;
        // A length mismatch only prints a warning and construction continues.
        if (this.widths.length != this.chars.length()) {
            System.out.println("char width error!");
        }
        if (this.positions.length != this.chars.length()) {
            System.out.println("Char pos error");
        }
    }

    /**
     * Sums width minus one per character, which matches the pen advance in drawText; widths 6 and
     * 5 give 9. Every character must occur in chars, because indexOf returns -1 otherwise and the
     * array lookup throws.
     */
    private int measure(String text) {
        int totalW = 0;
        for (int i = 0; i < text.length(); ++i) {
            totalW += this.widths[this.chars.indexOf(text.charAt(i))] - 1;
        }
        return totalW;
    }

    /**
     * @param anchor 0: center 1: right 2: left
     */
    public final void drawText(String text, int cx, int y, int anchor, Graphics g) {
        int drawX;
        // Anchor 2 starts the text at cx, 1 ends it at cx, and any other value centres it;
        // centring text 9 pixels wide at cx 120 starts at 120 - 4 = 116.
        if (anchor == 2) {
            drawX = cx;
        } else {
            drawX = anchor == 1
                    ? cx - this.measure(text)
                    : cx - (this.measure(text) >> 1);
        }
        int xOffset = 0;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            int idx = this.chars.indexOf(c);
            int w = this.widths[idx];
            g.drawRegion(this.image, this.positions[idx], 0, w, this.charHeight, Sprite.TRANS_NONE, drawX + xOffset, y, Graphics.TOP | Graphics.LEFT);
            xOffset += w - 1;
        }
    }

    public final void drawWrapped(String text, int cx, int y, int anchor, int lineSpacing, int maxWidth, Graphics g) {
        int drawX;
        // Zero or negative spacing falls back to the glyph height plus 5, which is 17.
        if (lineSpacing <= 0) {
            lineSpacing = this.charHeight + 5;
        }
        int xOffset = 0;
        // Starts one spacing above y because the break at index 0 adds one spacing, so the first
        // line lands on y.
        int lineOffset = -lineSpacing;
        int lineLen = 0;
        for (int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) == '\n') break;
            lineLen += this.widths[this.chars.indexOf(text.charAt(i))] - 1;
        }
        int finalLen = lineLen > maxWidth ? maxWidth : lineLen;
        drawX = anchor == 2 ? cx
              : (anchor == 1 ? cx - finalLen : cx - (finalLen >> 1));
        for (int i = 0; i < text.length(); ++i) {
            // A line starts at the first character, at a newline, or once the pen reaches
            // maxWidth; each start re-measures up to the next newline, capped at maxWidth, to
            // re-anchor that line.
            if (xOffset >= maxWidth || text.charAt(i) == '\n' || i == 0) {
                int segLen = 0;
                for (int j = i == 0 ? 0 : i + 1; j < text.length() && text.charAt(j) != '\n'; ++j) {
                    segLen += this.widths[this.chars.indexOf(text.charAt(j))] - 1;
                }
                int cappedLen = segLen > maxWidth ? maxWidth : segLen;
                drawX = anchor == 2 ? cx
                      : anchor == 1 ? cx - cappedLen
                      : cx - (cappedLen >> 1);
                xOffset = 0;
                lineOffset += lineSpacing;
            }
            // Characters on lines more than one spacing above the top or below
            // TankCanvas.screenHeight are skipped without drawing.
            if (y + lineOffset >= -lineSpacing && y + lineOffset <= TankCanvas.screenHeight + lineSpacing) {
                char ch = text.charAt(i);
                int idx = this.chars.indexOf(ch);
                int w = this.widths[idx];
                g.drawRegion(this.image, this.positions[idx], 0, w, this.charHeight, Sprite.TRANS_NONE, drawX + xOffset, y + lineOffset, Graphics.TOP | Graphics.LEFT);
                xOffset += w - 1;
            }
        }
    }

    public final void typeText(String s, int n, int index, int cx, int y, int align, Graphics g) {
        // Index is clamped to the string length; a shorter prefix gets a trailing underscore as a
        // cursor, so "Huế" at index 1 draws "H_", always centred on cx.
        if (0 + index > s.length()) {
            index = s.length();
        }
        if (index >= s.length()) {
            this.drawText(s.substring(0, index), cx, y, 0, g);
        } else {
            this.drawText(new StringBuffer(s.substring(0, index)).append("_").toString(), cx, y, 0, g);
        }
    }

    private CharFont() {
    }

    public static void checkNotNull(Object obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException(new StringBuffer("Input parameter [").append(name).append("] cannot be null").toString());
        }
    }

    /**
     * Throws when val is below min and names the parameter and both values; checkRange runs this
     * first and then tests max.
     */
    public static void checkMin(int val, String name, int min) {
        if (val < min) {
            throw new IllegalArgumentException(new StringBuffer("Input parameter [").append(name).append(" :: ").append(val).append("] was out of bounds - ").append(name).append(" should be greater than or equal to ").append(min).toString());
        }
    }

    public static void checkRange(int val, String name, int min, int max) {
        checkMin(val, name, min);
        if (val > max) {
            throw new IllegalArgumentException(new StringBuffer("Input parameter [").append(name).append(" :: ").append(val).append("] was out of bounds - ").append(name).append(" should be less than or equal to ").append(max).toString());
        }
    }
}
