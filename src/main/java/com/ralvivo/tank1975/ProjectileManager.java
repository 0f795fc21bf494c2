package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * Fixed ring of 20 slots; once nextSlot wraps to 0, firing overwrites the oldest slot.
 */
public final class ProjectileManager {
    static BossTank[] projectiles;
    static int nextSlot = 0;
    static int capacity = 20;
    
    public ProjectileManager() {
        projectiles = new BossTank[capacity];
    }
    
    public static void fire(int worldX, int worldY, int targetX, int targetY) {
        projectiles[nextSlot] = new BossTank(worldX, worldY, targetX, targetY);
        // targetIndex holds the projectile's own slot number.
        projectiles[nextSlot].targetIndex = nextSlot;
        ++nextSlot;
        
        if (nextSlot >= capacity) {
            nextSlot = 0;
        }
    }
    
    public static void fireMissile(int worldX, int worldY, int direction) {
        projectiles[nextSlot] = new BossTank(5, 4, 4, 4);
        projectiles[nextSlot].targetIndex = nextSlot;
        GameScreen.boss = projectiles[nextSlot];
        ++nextSlot;
        
        if (nextSlot >= capacity) {
            nextSlot = 0;
        }
    }
    
    public static void fireBomb(int worldX, int worldY, int direction) {
        projectiles[nextSlot] = new BossTank(10, 3, 2, 7);
        projectiles[nextSlot].targetIndex = nextSlot;
        GameScreen.boss = projectiles[nextSlot];
        ++nextSlot;
        
        if (nextSlot >= capacity) {
            nextSlot = 0;
        }
    }
    
    /**
     * False when the projectile at index overlaps another live one; a null or dead one at index
     * always counts as free.
     */
    public static boolean isPositionFree(int index) {
        for (int i = 0; i < capacity; i++) {
            if (i != index && projectiles[i] != null && projectiles[index] != null 
                && projectiles[i].alive && projectiles[index].alive) {
                if (Geometry.near(projectiles[i].worldX, projectiles[i].worldY, projectiles[index].worldX, projectiles[index].worldY)) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    public static boolean anyHitting() {
        for (int i = 0; i < capacity; i++) {
            if (projectiles[i] != null && projectiles[i].alive && projectiles[i].hitsPlayer()) {
                return true;
            }
        }
        
        return false;
    }
    
    public static void updateAll() {
        for (int i = 0; i < capacity; i++) {
            if (projectiles[i] != null && projectiles[i].active) {
                projectiles[i].update();
            }
        }
    }
    
    public static void renderAll(Graphics g) {
        for (int i = 0; i < capacity; i++) {
            if (projectiles[i] != null && projectiles[i].active) {
                projectiles[i].draw(g);
            }
        }
    }
}
