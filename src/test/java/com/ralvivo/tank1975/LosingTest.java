package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Losing: health at 0 costs a life; without lives the battle fails back to the main menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LosingTest {
	private static Game p;

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
		Emulator.battle(null);
		p = Game.instance;
	}

	/** A bomb blast (32) on the tank with only 20 health left. */
	private static void blast() {
		p.healthWidth = 20;
		ExplosionPool.spawn(p.worldX, p.worldY);
	}

	@Test
	public void a_healthAtZeroCostsALifeAndTheTankComesBack() {
		blast();
		assertTrue(Emulator.until(() -> Game.lives == 2 && !p.alive, 2000));
		assertTrue(Emulator.until(() -> p.alive && p.healthWidth == p.healthTotal, 4000));
		assertEquals(2, Game.lives);
		assertFalse(GameScreen.instance.ending);
	}

	@Test
	public void b_noLivesLeftFailsToTheMainMenuAndTheNextBattleStartsClean() {
		Game.lives = 1;
		blast();
		assertTrue(Emulator.until(() -> GameScreen.instance.missionFailed, 2000));
		assertTrue(GameScreen.instance.ending);
		// "FAILURE" is drawn once the banner is out, then the main menu comes back
		assertTrue(Emulator.until(() -> SlidingBanner.atTarget, 5000));
		Emulator.awaitMenu();
		assertFalse(p.alive);

		Emulator.battle(null);
		assertEquals(3, Game.lives);
		assertTrue(p.alive);
		assertEquals(50, p.healthWidth);
		assertEquals(50, p.healthTotal);
		assertFalse(GameScreen.instance.ending);
		assertFalse(GameScreen.instance.missionFailed);
		for (int i = 0; i < GameScreen.indexedSprites.writeIndex; i++) {
			assertTrue(GameScreen.indexedSprites.items[i].alive);
		}
		for (int i = 0; i < 4; i++) {
			assertTrue(ProjectilePool.tanks[i].alive);
		}
		Emulator.frames(30);
		assertTrue(p.alive);
		assertTrue(TankCanvas.currentScreen == GameScreen.instance);
		assertFalse(Emulator.frameThrew());
	}
}
