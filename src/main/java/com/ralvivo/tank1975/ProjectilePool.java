package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * Six-slot ring of EnemyTanks (level 3 spawns six). nextSlot is the next write slot; both loops
 * scan every slot.
 */
public final class ProjectilePool {

	static EnemyTank[] tanks;
    static int capacity = 6;
    static int nextSlot;
    private static int scanIndex;
 
    public ProjectilePool() {
        tanks = new EnemyTank[capacity];
    }
 
    public static void spawn(int tileY, int tileX, int direction) {
    	tanks[nextSlot++] = new EnemyTank(tileY, tileX, direction, 5);
        if (nextSlot >= capacity)
        	nextSlot = 0;
    }
 
    public static void updateAll() {
 
        for (scanIndex = 0; scanIndex < capacity; scanIndex++) {
            if (tanks[scanIndex] == null)
                continue;
            if(tanks[scanIndex].active)
            	tanks[scanIndex].update();
        }
    }
 
    public static void drawAll(Graphics g) {
 
        for (scanIndex = 0; scanIndex < capacity; scanIndex++) {
            if (tanks[scanIndex] == null)
                continue;
            // drawAll frees inactive tanks, so a tank's slot clears on the first draw after it
            // deactivates.
            if(tanks[scanIndex].active)
            	tanks[scanIndex].draw(g);
            else
            	tanks[scanIndex] = null;
        }
    }
}
