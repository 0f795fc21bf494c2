package com.ralvivo.tank1975;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: builds the font, then the canvas, which builds everything else.
 */
public final class CMidlet extends MIDlet {
    public static CMidlet instance;
    static MIDlet midlet;
    static Display display;
    static String platform;

    /**
     * Glyph order of the font strip: printable ASCII, the precomposed Vietnamese letters, then
     * '\n', which drawWrapped also draws.
     */
    private static final String FONT_CHARS = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"
            + "àáảãạăằắẳẵặâầấẩẫậèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵđ"
            + "ÀÁẢÃẠĂẰẮẲẴẶÂẦẤẨẪẬÈÉẺẼẸÊỀẾỂỄỆÌÍỈĨỊÒÓỎÕỌÔỒỐỔỖỘƠỜỚỞỠỢÙÚỦŨỤƯỪỨỬỮỰỲÝỶỸỴĐ\n";
    private static final String NARROW_CHARS = " !'(),.:;I[]`ijl|";
    private static final String WIDE_CHARS = "@MWmw";

    protected void startApp() {
        // A second startApp comes after pauseApp.
        if (instance != null) {
            TankCanvas.instance.resume();
            return;
        }
        instance = this;
        midlet = this;
        display = Display.getDisplay(this);
        platform = System.getProperty("microedition.platform");
        if (platform == null) {
            platform = "";
        }
        Resources.font = loadFont();
        new TankCanvas();
    }

    /**
     * Glyphs sit side by side in /font/font.png, 12 px tall: 4 px for narrow ones, 9 for wide
     * ones, 7 for the rest and 1 for '\n', which then advances nothing.
     */
    private static CharFont loadFont() {
        int[] widths = new int[FONT_CHARS.length()];
        int[] positions = new int[FONT_CHARS.length()];
        int x = 0;
        for (int k = 0; k < widths.length; k++) {
            char c = FONT_CHARS.charAt(k);
            if (c == '\n') {
                widths[k] = 1;
            } else if (NARROW_CHARS.indexOf(c) >= 0) {
                widths[k] = 4;
            } else if (WIDE_CHARS.indexOf(c) >= 0) {
                widths[k] = 9;
            } else {
                widths[k] = 7;
            }
            positions[k] = x;
            x += widths[k];
        }
        return new CharFont(Resources.loadImage("/font/font.png"), widths, 12, positions, FONT_CHARS);
    }

    protected void pauseApp() {
        TankCanvas.instance.pause();
    }

    protected void destroyApp(boolean unconditional) {
        TankCanvas.saveSettings();
        if (LevelLoader.instance != null) {
            LevelLoader.instance.stop();
        }
    }
}
