/*
 * Draws the in-game HUD from static images and Game state: a health bar, a frame chosen by the
 * health total, the lives count and a row of medals. loadImages must run before drawHud, which
 * draws these images, and releaseImages drops them again. The constructor stores nothing.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudInfoBar {

    private static Image infoBarSmall = null;
    private static Image infoBarMedium = null;
    private static Image infoBarLarge = null;
    private static Image medalImage = null;
    /**
     * Static loop counter for the medal row.
     */
    private static int medalIndex;
    public HudInfoBar(int x, int y) {}
    
    public static void loadImages() {
    	infoBarSmall = Resources.loadImage("/bonus/infobar0.png");
    	infoBarMedium = Resources.loadImage("/bonus/infobar1.png");
    	infoBarLarge = Resources.loadImage("/bonus/infobar2.png");
    	medalImage = Resources.loadImage("/bonus/medal.png");
    }
    
    public static void releaseImages() {
    	infoBarSmall = null;
    	infoBarMedium = null;
    	infoBarLarge = null;
    	medalImage = null;
    }

    public static void drawHud(Graphics g) {
    	
    	// Health
    	g.setColor(0); // background
        // The black span is one pixel wider than healthTotal, and the green bar is healthWidth
        // wide; both end 23 pixels from the right edge. With healthTotal 50 and healthWidth 20,
        // black starts at screenWidth-74 and green at screenWidth-43.
        g.fillRect(Layout.screenWidth - 23 - Game.instance.healthTotal
				- 1, 8, Game.instance.healthTotal + 1, 7);
        g.setColor(65280); // health bar
        g.fillRect(Layout.screenWidth - 23 - Game.instance.healthWidth, 8,
				Game.instance.healthWidth, 7);
    	
    	// The frame image is picked by the exact healthTotal of 50, 66 or 82, and any other value
    	// draws no frame.
    	switch(Game.instance.healthTotal)
    	{
    	case 50:
    		g.drawImage(infoBarSmall,
            		Layout.screenWidth, 
            		0, 
            		Graphics.TOP | Graphics.RIGHT);
    		break;
    	case 66:
    		g.drawImage(infoBarMedium,
            		Layout.screenWidth, 
            		0, 
            		Graphics.TOP | Graphics.RIGHT);
    		break;
    	case 82:
    		g.drawImage(infoBarLarge,
            		Layout.screenWidth, 
            		0, 
            		Graphics.TOP | Graphics.RIGHT);
    		break;
    	}

    	// Lives
    	Resources.font.drawText(String.valueOf(Game.lives),
    			Layout.screenWidth - 37,
    			17,
    			20, g);
    	
    	// Medal
    	for(medalIndex = 0; medalIndex <= Game.gunLevel / 2; ++medalIndex)
    	{
    		g.drawImage(medalImage,
    				5 + medalIndex * 20,
    				7,
    				Graphics.TOP | Graphics.LEFT);
    	}
    }
}
