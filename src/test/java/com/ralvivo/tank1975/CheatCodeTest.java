/*
 * Drives the main menu's cheat-code handler by setting the canvas's typed text and calling it,
 * then reads which settings changed and whether the text was cleared. Methods run in name order,
 * and the second types 999310 through the menu into a real battle to check the health reset there.
 */
package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The code typed on the main menu before a new game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CheatCodeTest {

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
	}

	private static void apply(String typed) {
		// Key handling is skipped, so the handler reads exactly this string.
		TankCanvas.instance.typedText = typed;
		MainMenu.applyCheatCode();
	}

	@Test
	public void a_branchesOfTheCode() {
		Game p = Game.instance;
		// Known starting values, so each assertion below shows whether a code changed a setting.
		GameLoop.instance.stage = 0;
		Game.gunLevel = 0;
		p.healthTotal = p.healthWidth = 50;
		// too short: dropped; no 310 in the middle: kept, nothing applied
		apply("31310");
		assertEquals("", TankCanvas.instance.typedText);
		apply("123456");
		assertEquals("123456", TankCanvas.instance.typedText);
		assertEquals(0, GameLoop.instance.stage);
		assertEquals(50, p.healthTotal);
		// last digit health, then upgrade, then level; other digits leave a setting alone
		apply("117310");
		assertEquals("", TankCanvas.instance.typedText);
		assertEquals(66, p.healthTotal);
		assertEquals(66, p.healthWidth);
		assertEquals(1, Game.gunLevel);
		assertEquals(0, GameLoop.instance.stage);
		apply("353310");
		assertEquals(82, p.healthTotal);
		assertEquals(1, Game.gunLevel);
		assertEquals(6, GameLoop.instance.stage);
		apply("070310");
		assertEquals(50, p.healthTotal);
		assertEquals(3, Game.gunLevel);
		assertEquals(1, GameLoop.instance.stage);
		// No code so far has set the reset flag; 999310 below is the one expected to.
		assertFalse(p.resetHealthFlag);
		apply("999310");
		assertTrue(p.resetHealthFlag);
		assertEquals(3, Game.gunLevel);
		assertEquals(1, GameLoop.instance.stage);
		// Cleared so leftover text cannot join the digits typed in the next test.
		TankCanvas.instance.typedText = "";
	}

	@Test
	public void b_999310KeepsHealthFullInBattle() {
		Emulator.battle("999310");
		Game p = Game.instance;
		assertTrue(p.resetHealthFlag);
		// Health is lowered and an explosion placed on the tank; with the flag on, health must be
		// back at 50 after 30 frames with no life lost.
		p.healthWidth = 20;
		ExplosionPool.spawn(p.worldX, p.worldY);
		Emulator.frames(30);
		assertTrue(p.alive);
		assertEquals(3, Game.lives);
		assertEquals(50, p.healthWidth);
		assertFalse(Emulator.frameThrew());
	}
}
