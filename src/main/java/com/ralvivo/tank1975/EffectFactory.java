package com.ralvivo.tank1975;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class EffectFactory {
    static Vector effects;
    static int count;
    
    /**
     * Constructing replaces the shared list, dropping any effects added earlier.
     */
    public EffectFactory() {
        effects = new Vector();
    }
    
    /**
     * Adds a 32x32 effect facing direction 0 to the shared list, which the constructor must have
     * created. It plays repeatCount times.
     */
    public static void addSmallEffect(int x, int y, Image[] frames, int repeatCount) {
        Actor effect = new AnimatedSprite(frames, repeatCount, false);
        effect.worldX = x;
        effect.worldY = y;
        effect.height = 32;
        effect.width = 32;
        effect.direction = 0;
        effects.addElement(effect);
    }
    
    /**
     * Same as addSmallEffect but 64x64.
     */
    public static void addLargeEffect(int x, int y, Image[] frames, int repeatCount) {
        Actor effect = new AnimatedSprite(frames, repeatCount, false);
        effect.worldX = x;
        effect.worldY = y;
        effect.height = 64;
        effect.width = 64;
        effect.direction = 0;
        effects.addElement(effect);
    }
}
