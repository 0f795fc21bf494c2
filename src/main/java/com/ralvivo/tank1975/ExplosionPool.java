/*
 * Holds Turret objects in static slots shared by every caller. The constructor allocates a fresh
 * empty array, which must happen before spawn, updateAll or drawAll.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

public final class ExplosionPool {
	
    /**
     * Every slot is null until spawn fills it.
     */
    static Turret[] particles;
    static int capacity = 5;
    private static int nextIndex;
    private static int scanIndex;
 
    public ExplosionPool() {
        particles = new Turret[capacity];
    }
 
    public static void spawn(int x, int y) {
    	// The write index wraps after slot 4, so a sixth spawn overwrites slot 0 even if that
    	// object has not finished.
    	particles[nextIndex++] = new Turret(x, y);
        if (nextIndex >= capacity)
        	nextIndex = 0;
    }
 
    public static void updateAll() {

        for (scanIndex = 0; scanIndex < capacity; scanIndex++) {
            if (particles[scanIndex] == null)
                continue;
            particles[scanIndex].update();
            // An object that reports finished after its update is freed, so drawAll skips it from
            // then on.
            if(particles[scanIndex].finished)
            {
            	particles[scanIndex] = null;
            }
        }
    }
 
    public static void drawAll(Graphics g) {

        for (scanIndex = 0; scanIndex < capacity; scanIndex++) {
            if (particles[scanIndex] == null)
                continue;
            particles[scanIndex].render(g);
        }
    }
}
