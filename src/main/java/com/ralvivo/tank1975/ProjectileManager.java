/*
 * Holds up to 20 BossTank objects in a static ring filled by the spawn methods and runs per-frame
 * update and draw over the active ones. MapView calls anyHitting to undo a scroll step, and
 * isPositionFree checks overlap between live tanks with Geometry.near. The constructor must run
 * before any spawn, since it allocates the array.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * Fixed ring of 20 slots; once nextSlot wraps to 0, spawning overwrites the oldest slot.
 */
public final class ProjectileManager {
    static BossTank[] tanks;
    static int nextSlot = 0;
    static int capacity = 20;
    
    public ProjectileManager() {
        tanks = new BossTank[capacity];
    }
    
    public static void spawn(int tileY, int tileX, int direction, int kind) {
        tanks[nextSlot] = new BossTank(tileY, tileX, direction, kind);
        tanks[nextSlot].slot = nextSlot;
        ++nextSlot;
        
        // With capacity 20, a spawn into slot 19 raises nextSlot to 20, which resets it to 0.
        if (nextSlot >= capacity) {
            nextSlot = 0;
        }
    }
    
    public static void spawnLevelTwoBoss(int tileY, int tileX, int direction) {
        // Built from the fixed arguments 5, 4, 4, 4, and GameScreen.boss is pointed at the new
        // tank.
        tanks[nextSlot] = new BossTank(5, 4, 4, 4);
        tanks[nextSlot].slot = nextSlot;
        GameScreen.boss = tanks[nextSlot];
        ++nextSlot;
        
        if (nextSlot >= capacity) {
            nextSlot = 0;
        }
    }
    
    public static void spawnLevelThreeBoss(int tileY, int tileX, int direction) {
        tanks[nextSlot] = new BossTank(10, 3, 2, 7);
        tanks[nextSlot].slot = nextSlot;
        GameScreen.boss = tanks[nextSlot];
        ++nextSlot;
        
        if (nextSlot >= capacity) {
            nextSlot = 0;
        }
    }
    
    /**
     * False when the tank at index overlaps another live one; a null or dead one at index
     * always counts as free.
     */
    public static boolean isPositionFree(int index) {
        for (int i = 0; i < capacity; i++) {
            if (i != index && tanks[i] != null && tanks[index] != null 
                && tanks[i].alive && tanks[index].alive) {
                if (Geometry.near(tanks[i].worldX, tanks[i].worldY, tanks[index].worldX, tanks[index].worldY)) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    public static boolean anyHitting() {
        for (int i = 0; i < capacity; i++) {
            // Returns at the first live tank whose hitsPlayer is true.
            if (tanks[i] != null && tanks[i].alive && tanks[i].hitsPlayer()) {
                return true;
            }
        }
        
        return false;
    }
    
    public static void updateAll() {
        for (int i = 0; i < capacity; i++) {
            // updateAll and renderAll test active, while isPositionFree and anyHitting test alive;
            // the two flags are checked separately.
            if (tanks[i] != null && tanks[i].active) {
                tanks[i].update();
            }
        }
    }
    
    public static void renderAll(Graphics g) {
        for (int i = 0; i < capacity; i++) {
            if (tanks[i] != null && tanks[i].active) {
                tanks[i].draw(g);
            }
        }
    }
}
