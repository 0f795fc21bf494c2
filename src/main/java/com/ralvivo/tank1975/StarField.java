/*
 * Draws 75 one-pixel stars that scroll left in three layers: indices 0 to 24 in white moving 8 px
 * per draw, 25 to 49 in gray moving 4, and 50 to 74 in dark gray moving 1. init seeds positions
 * inside the screen size read at construction.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

public final class StarField {
    private int index;
    private int[] xs;
    private int[] ys;
    private int darkColor;
    private int midColor;
    private int lightColor;
    private int step;
    private int width;
    private int height;
    
    public StarField() {
        xs = new int[75];
        ys = new int[75];
        darkColor = 0x404040;
        midColor = 0x808080;
        lightColor = 0xFFFFFF;
        init();
    }
    
    public final void draw(Graphics g) {
        g.setColor(lightColor);
        step = 8;
        index = 0;
        
        while (index < 75) {
            if (index == 25) {
                g.setColor(midColor);
                step = 4;
            }
            
            if (index == 50) {
                g.setColor(darkColor);
                step = 1;
            }
            
            xs[index] -= step;
            
            // A star at x 3 with step 8 goes to -5 and wraps; it restarts at width + 5, past the
            // right edge, with a new random row.
            if (xs[index] < 0) {
                xs[index] = width + 5;
                ys[index] = RandomUtil.nextBounded(height);
            }
            
            g.drawLine(xs[index], ys[index], xs[index], ys[index]);
            index++;
        }
    }
    
    private void init() {
        width = TankCanvas.screenWidth;
        height = TankCanvas.screenHeight;
        index = 0;
        
        while (index < 75) {
            xs[index] = RandomUtil.nextBounded(width);
            ys[index] = RandomUtil.nextBounded(height);
            index++;
        }
    }
}
