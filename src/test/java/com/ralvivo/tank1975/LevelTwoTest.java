package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 2 after story stage 3: its guns, the gate of the dome, the kind-4 boss. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelTwoTest {
	private static Game p;

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
		// the code's third digit 1 starts the story at stage 3
		Emulator.battle("001310");
		p = Game.instance;
		p.resetHealthFlag = true;
	}

	@Test
	public void a_theBossIsKindFourAndTheGunsKeepTheirImages() {
		assertEquals(4, GameLoop.instance.stage);
		assertEquals(4, GameScreen.boss.kind);
		assertNotNull(ImageAssets.blockhouse);
		assertNotNull(ImageAssets.shipLGun1);
		// the blockhouses at row 170 and the ship guns below them in view
		Emulator.teleport(120, 2800);
		Emulator.frames(10);
		assertFalse(Emulator.frameThrew());
	}

	@Test
	public void b_theGateShutsAndOpens() {
		Emulator.teleport(120, 648);
		boolean shut = false, open = false, blockedShut = false, freeOpen = false;
		for (int i = 0; i < 120 && !(blockedShut && freeOpen); i++) {
			Emulator.frames(3);
			int t = MapView.instance.tiles[30][7];
			shut |= t == 22;
			open |= t == 21;
			blockedShut |= t == 22 && p.isBlocked(120, 536);
			freeOpen |= t == 21 && !p.isBlocked(120, 536);
		}
		assertTrue(shut && open && blockedShut && freeOpen);
		// only the gate's 8x3 cells change: the map's corner keeps its tile
		assertEquals(0, MapView.instance.tiles[0][0]);
	}

	@Test
	public void c_destroyingTheBossEndsTheBattle() {
		BossTank boss = GameScreen.boss;
		Emulator.teleport(Math.max(24, Math.min(216, boss.worldX)), 152);
		boss.healthWidth = 6;
		Emulator.key(Emulator.SOFT_RIGHT); // autofire
		for (long end = System.currentTimeMillis() + 20000; boss.alive && System.currentTimeMillis() < end;) {
			int dx = boss.worldX - p.worldX;
			int k = dx > 4 ? Emulator.RIGHT : dx < -4 ? Emulator.LEFT : Emulator.UP;
			Emulator.keyDown(k);
			Emulator.frames(1);
			Emulator.keyUp(k);
		}
		Emulator.key(Emulator.SOFT_RIGHT);
		assertFalse(boss.alive);
		assertTrue(Emulator.until(() -> !boss.active, 1000));
		assertTrue(Emulator.until(() -> GameScreen.instance.ending, 1000));
		assertTrue(Emulator.shows(GameLoop.instance));
		assertEquals(4, GameLoop.instance.stage);
		assertEquals(1, ValueCycle.instance.reachedLevel);
		assertFalse(Emulator.frameThrew());
	}
}
