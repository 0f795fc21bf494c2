/*
 * Keeps BombDropper objects in static state shared by every caller. The constructor must run
 * before spawn, drawAll or updateAll, because it allocates the array they index. Each construction
 * replaces the array with an empty one but leaves nextSlot where it was.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * Two-slot ring of BombDropper objects. nextSlot is the next write slot; both loops scan every slot.
 */
public final class EnemyTankPool  
{
	

    static BombDropper[] tanks;
    static int nextSlot;
    static int capacity = 2;
    /**
     * drawAll and updateAll both use this one static counter.
     */
    private static int scanIndex;
    
    EnemyTankPool() {
    	tanks = new BombDropper[capacity];
    }
 
    public static void spawn(int minTileY, int maxTileY) {
    	// Every tank gets the fixed arguments 66 and -2 plus the caller's tile-Y range, and it
    	// replaces whatever the slot held.
    	tanks[nextSlot++] = new BombDropper(66, -2, minTileY, maxTileY);
        if (nextSlot >= capacity)
        	nextSlot = 0;
    }
    
    public static void drawAll(Graphics g) {

        for (scanIndex = 0; scanIndex < capacity; scanIndex++) {
            if (tanks[scanIndex] == null)
                continue;
            // Dead tanks keep their slot but are neither drawn nor updated.
            if(tanks[scanIndex].alive)
            {
            	tanks[scanIndex].draw(g);
            }
        }
    }
    
    public static void updateAll() {

        for (scanIndex = 0; scanIndex < capacity; scanIndex++) {
            if (tanks[scanIndex] == null)
                continue;
            if(tanks[scanIndex].alive)
            {
            	tanks[scanIndex].update();
            }
        }
    }
}
