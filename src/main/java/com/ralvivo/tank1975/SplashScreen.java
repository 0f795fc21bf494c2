/*
 * Shows a tank image and a title in the current language, then switches to OptionsScreen.instance
 * after 2500 ms. All drawing happens on the paint where firstPaint is set, and later paints draw
 * nothing until the time check passes.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SplashScreen
extends Screen {
    private long splashStart;
    private int lineIndex = 0;
    private String[] titles = new String[]{"ĐẠI THẮNG\nMÙA XUÂN 1975", "THE GREAT VICTORY\nOF SPRING 1975"};

    public final void paint(Graphics g) {
        if(this.firstPaint) {
            Geometry.clearBackground(g);
            // The image is loaded again on each first paint, and only its top-left 32x32 region is
            // drawn.
            g.drawRegion(Resources.loadImage("/tank/mytank0.png"),
                    0,
                    0,
                    32,
                    32,
                    Sprite.TRANS_NONE,
                    Layout.screenWidth / 2,
                    Layout.screenHeight / 2 - 20,
                    Graphics.HCENTER | Graphics.VCENTER);
            Resources.font.drawWrapped(this.titles[ValueCycle.instance.language],
                                     Layout.screenWidth / 2,
                                     Layout.screenHeight / 2 + 10,
                                     0,
                                     20,
                                     Layout.screenWidth,
                                     g);

            this.firstPaint = false;
            // The timer starts after drawing, so the delay counts from when the splash has been
            // drawn.
            this.splashStart = System.currentTimeMillis();
        }

        // Each paint within 2500 ms of splashStart returns at once. The first paint after that
        // switches currentScreen.
        if(System.currentTimeMillis() <= this.splashStart + 2500) {
            return;
        }

        this.splashStart = System.currentTimeMillis();
        TankCanvas.currentScreen = OptionsScreen.instance;
    }
}
