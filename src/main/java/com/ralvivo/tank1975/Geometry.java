/*
 * Static helpers for clearing the screen, sleeping, inclusive hit tests and proximity checks, plus
 * the shared settings record store.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public final class Geometry {

    public static final void clearBackground(Graphics g) {
        g.setColor(0x000000); // black
        // Covers the larger of the full and visible sizes on each axis.
        int w = TankCanvas.fullWidth > TankCanvas.screenWidth
                ? TankCanvas.fullWidth : TankCanvas.screenWidth;
        int h = TankCanvas.fullHeight > TankCanvas.screenHeight
                ? TankCanvas.fullHeight : TankCanvas.screenHeight;
        g.fillRect(0, 0, w, h);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    static final boolean contains(int x, int y, int x1, int y1, int x2, int y2) {
        return x1 <= x && x <= x2 && y1 <= y && y <= y2;
    }

    /**
     * True when both axis gaps are under 32, so (0,0) and (31,31) are near but (0,32) is not.
     */
    static final boolean near(int x1, int y1, int x2, int y2) {
        return Math.abs(x1 - x2) < 32 && Math.abs(y1 - y2) < 32;
    }

    static long timestamp = 0L;
    /**
     * Opened once, when this class is first initialised.
     */
    public static RecordStore settingsStore = Resources.openRecordStore("settings");
}
