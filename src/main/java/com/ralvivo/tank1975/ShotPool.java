/*
 * Holds up to ten Projectile shots in a ring: each add writes the next slot and wraps to 0,
 * replacing whatever was there. updateShots ticks each shot and clears its slot when its sprite
 * finishes or it leaves view, and renderShots draws the occupied slots. The constructor allocates
 * the shared array, so it must run before any add.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

// Fixed shot ring buffer.
public final class ShotPool {
	static Projectile[] shots;
	static int capacity;
	private static int nextSlot;
	private static int loopIndex;

	static {
		capacity = 10;
	}

	public ShotPool() {
		shots = new Projectile[capacity];
	}

	public static void addPlayerShot(Actor actor) {
		shots[nextSlot] = new Projectile(actor);
		shots[nextSlot].fromPlayer = true;
		shots[nextSlot].setDamage(20);
		if (++nextSlot >= capacity) {
			nextSlot = 0;
		}
	}

	public static void addEnemyShot(Actor actor) {
		shots[nextSlot] = new Projectile(actor);
		shots[nextSlot].fromPlayer = false;
		// Enemy shots start at a fixed offset from the actor and always head in direction 8.
		shots[nextSlot].worldX = actor.worldX + 37;
		shots[nextSlot].worldY = actor.worldY + 6;
		shots[nextSlot].direction = 8;
		shots[nextSlot].setDamage(20);
		if (++nextSlot >= capacity) {
			nextSlot = 0;
		}
	}

	public static void renderShots(Graphics graphics) {
		loopIndex = 0;
		while (loopIndex < capacity) {
			if (shots[loopIndex] != null) {
				shots[loopIndex].render(graphics);
			}
			loopIndex++;
		}
	}

	public static void updateShots() {
		loopIndex = 0;
		while (loopIndex < capacity) {
			if (shots[loopIndex] != null) {
				shots[loopIndex].tick();
				// A shot is freed once its sprite finishes or it is no longer in view.
				if (shots[loopIndex].sprite.finished) {
					shots[loopIndex] = null;
				} else if (!shots[loopIndex].isInView()) {
					shots[loopIndex] = null;
				}
			}
			loopIndex++;
		}
	}
}
