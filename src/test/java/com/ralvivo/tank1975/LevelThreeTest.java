/*
 * Starts level 3 by typing code 003310 and keeps the player's health reset on, then checks the six
 * tanks, the bomber and the boss in name order. The tests share the tank's position and the battle
 * state, so the boss fight must come last.
 */
package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 3 after story stage 6: six large tanks, the bomber, the kind-7 boss, then the ending. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelThreeTest {
	private static Game p;

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
		// the code's third digit 3 starts the story at stage 6
		Emulator.battle("003310");
		p = Game.instance;
		p.resetHealthFlag = true;
	}

	@Test
	public void a_allSixTanksDrive() {
		EnemyTank[] tanks = new EnemyTank[6];
		int[] start = new int[6];
		for (int i = 0; i < 6; i++) {
			tanks[i] = ProjectilePool.tanks[i];
			// X goes in the high 16 bits and y in the low ones, so one compare notices motion on
			// either axis; x 100, y 1888 packs to 6555488.
			start[i] = tanks[i].worldX << 16 | tanks[i].worldY;
		}
		// the tanks act within 20 rows of the player: rows 118 and 128 from row 108, 81 and 52 from 70
		int[] rows = { 108, 70 };
		boolean[] moved = new boolean[6];
		for (int r = 0; r < rows.length; r++) {
			// Tile rows become pixels by shifting: row 108 is y 1728, and row 70 is y 1120.
			Emulator.teleport(120, rows[r] << 4);
			for (int f = 0; f < 20; f++) {
				Emulator.frames(3);
				for (int i = 0; i < 6; i++) {
					moved[i] |= (tanks[i].worldX << 16 | tanks[i].worldY) != start[i];
				}
			}
		}
		for (int i = 0; i < 6; i++) {
			assertTrue("tank " + i, moved[i]);
		}
	}

	@Test
	public void b_theBomberDropsExplosionsOverRows23To71() {
		// 1128 >> 4 is tile row 70, inside the bomber's rows.
		Emulator.teleport(120, 1128);
		BombDropper bomber = EnemyTankPool.tanks[0];
		assertTrue(Emulator.until(() -> {
			for (int i = 0; i < ExplosionPool.capacity; i++) {
				if (ExplosionPool.particles[i] != null) {
					return true;
				}
			}
			return false;
		}, 4000));
		assertTrue(bomber.alive);
		assertTrue(bomber.worldX > -32);
	}

	@Test
	public void c_theKindSevenBossEndsTheStory() {
		BossTank boss = GameScreen.boss;
		assertEquals(7, boss.kind);
		Emulator.teleport(120, 290);
		// Health is cut to 6 so a few hits end the fight within the 20-second loop.
		boss.healthWidth = 6;
		Emulator.key(Emulator.SOFT_RIGHT); // autofire
		for (long end = System.currentTimeMillis() + 20000; boss.alive && System.currentTimeMillis() < end;) {
			int dx = boss.worldX - p.worldX;
			// Steers until the boss is within 40 px sideways, then drives up; a dx of 60 gives
			// RIGHT.
			int k = dx > 40 ? Emulator.RIGHT : dx < -40 ? Emulator.LEFT : Emulator.UP;
			Emulator.keyDown(k);
			Emulator.frames(1);
			Emulator.keyUp(k);
		}
		Emulator.key(Emulator.SOFT_RIGHT);
		assertFalse(boss.alive);
		assertTrue(Emulator.shows(GameLoop.instance));
		assertEquals(7, GameLoop.instance.stage);
		assertEquals(2, ValueCycle.instance.reachedLevel);
		// Up to six presses key through the closing story back to the main menu.
		for (int i = 0; i < 6 && TankCanvas.currentScreen == GameLoop.instance; i++) {
			Emulator.key(Emulator.SELECT);
		}
		Emulator.awaitMenu();
		assertFalse(Emulator.frameThrew());
	}
}
