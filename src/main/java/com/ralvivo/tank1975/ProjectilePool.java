package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * Six-slot ring of EnemyTank shots (level 3 spawns six). count is the next write slot; both loops
 * scan every slot.
 */
public final class ProjectilePool {

	// Declarations
	static EnemyTank[] shots;
    static int capacity = 6;
    static int count;
    private static int scanIndex;
 
    public ProjectilePool() {
        shots = new EnemyTank[capacity];
    }
 
    public static void spawn(int x, int y, int angle) {
    	shots[count++] = new EnemyTank(x, y, angle, 5);
        if (count >= capacity)
        	count = 0;
    }
 
    public static void updateAll() {
 
        for (scanIndex = 0; scanIndex < capacity; scanIndex++) {
            if (shots[scanIndex] == null)
                continue;
            if(shots[scanIndex].active)
            	shots[scanIndex].update();
        }
    }
 
    public static void drawAll(Graphics g) {
 
        for (scanIndex = 0; scanIndex < capacity; scanIndex++) {
            if (shots[scanIndex] == null)
                continue;
            // drawAll frees inactive shots, so a shot's slot clears on the first draw after it
            // deactivates.
            if(shots[scanIndex].active)
            	shots[scanIndex].draw(g);
            else
            	shots[scanIndex] = null;
        }
    }
}
