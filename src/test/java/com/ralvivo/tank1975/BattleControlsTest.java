package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** In battle: the pause menu, autofire on the right soft key, steering by touch. */
public class BattleControlsTest {
	private static Game p;

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
		Emulator.battle(null);
		p = Game.instance;
		p.resetHealthFlag = true;
	}

	private static boolean playerShotFlying() {
		for (int i = 0; i < EffectPool.poolSize; i++) {
			if (EffectPool.pool[i] != null && EffectPool.pool[i].fromPlayer && EffectPool.pool[i].alive) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void pauseMenuDialogsGoBackAndContinueResumesTheBattle() {
		Emulator.teleport(120, 232);
		Emulator.key(Emulator.SOFT_LEFT);
		assertTrue(Emulator.shows(PauseMenu.instance));
		// Exit, then Main menu: each asks first, and No goes back to the pause menu
		int[] items = { 110, 90 };
		for (int i = 0; i < items.length; i++) {
			Emulator.frames(2);
			Emulator.touch(60, items[i]);
			assertTrue(Emulator.shows(MainMenuScreen.instance));
			assertSame(PauseMenu.instance, MainMenuScreen.instance.nextScreen);
			Emulator.frames(2);
			Emulator.touch(60, 70);
			assertTrue(Emulator.shows(PauseMenu.instance));
		}
		Emulator.frames(2);
		Emulator.touch(60, 50);
		assertTrue(Emulator.shows(GameScreen.instance));
		Emulator.frames(5);
		assertEquals(120, p.worldX);
		assertFalse(GameScreen.instance.ending);
		assertFalse(Emulator.frameThrew());
	}

	@Test
	public void rightSoftKeyTogglesAutofire() {
		assertFalse(ValueCycle.instance.autofire);
		Emulator.key(Emulator.SOFT_RIGHT);
		assertTrue(ValueCycle.instance.autofire);
		assertTrue(Emulator.until(BattleControlsTest::playerShotFlying, 2000));
		Emulator.key(Emulator.SOFT_RIGHT);
		assertFalse(ValueCycle.instance.autofire);
		Emulator.frames(60);
		assertFalse(playerShotFlying());
	}

	@Test
	public void touchSteersTheTank() {
		for (int i = 0; i < ProjectileManager.capacity; i++) {
			if (ProjectileManager.tanks[i] != null) {
				ProjectileManager.tanks[i].alive = false; // no tank in the way
			}
		}
		Emulator.teleport(120, 216);
		// held left of the tank: it turns west and drives
		Emulator.display().pointerPressed(40, p.screenY);
		assertTrue(Emulator.until(() -> p.direction == 4 && p.worldX < 110, 2000));
		Emulator.display().pointerReleased(40, p.screenY);
		Emulator.frames(2);
		int x = p.worldX;
		Emulator.frames(5);
		assertEquals(x, p.worldX);
		// on a canvas larger than the play area, a drag counts from the play area's corner too
		TankCanvas.offsetX = 40;
		TankCanvas.offsetY = 30;
		try {
			Emulator.display().pointerPressed(40 + p.screenX, 30 + p.screenY - 80);
			Emulator.frames(2);
			assertEquals(2, p.direction);
			// 30 px left of the tank in the play area (with the offsets not taken off: right and below)
			Emulator.display().pointerDragged(40 + p.screenX - 30, 30 + p.screenY);
			Emulator.frames(2);
			assertEquals(4, p.direction);
			Emulator.display().pointerReleased(40 + p.screenX - 30, 30 + p.screenY);
		} finally {
			TankCanvas.offsetX = 0;
			TankCanvas.offsetY = 0;
		}
	}
}
