package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Help pages and the scrolling credits, by keys and by touch. */
public class HelpCreditsTest {

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
	}

	private static int page() {
		return Emulator.intField(HelpMenuScreen.instance, "pageIndex");
	}

	private static int scrollY() {
		return Emulator.intField(CreditsScreen.instance, "scrollY");
	}

	@Test
	public void helpHasFourPagesAndAnimatedBonusesOnPageTwo() {
		Emulator.touch(60, 110);
		assertTrue(Emulator.shows(HelpMenuScreen.instance));
		Emulator.frames(3);
		assertEquals(0, page());
		Emulator.key(Emulator.SOFT_RIGHT);
		Emulator.key(Emulator.RIGHT);
		assertEquals(2, page());
		AnimatedSprite[] bonuses = (AnimatedSprite[]) Emulator.field(HelpMenuScreen.instance, "upgradeItems");
		assertEquals(4, bonuses.length);
		final AnimatedSprite first = bonuses[0];
		final int frame = first.frameIndex;
		assertTrue(Emulator.until(() -> first.frameIndex != frame, 2000));
		Emulator.key(Emulator.SOFT_RIGHT);
		Emulator.key(Emulator.SOFT_RIGHT);
		assertEquals(3, page());
		Emulator.key(Emulator.SOFT_LEFT);
		assertEquals(2, page());
		// the bar at the bottom: Back (x 11-46), Main (114-145), Next (206-232)
		Emulator.touch(20, 310);
		assertEquals(1, page());
		Emulator.touch(220, 310);
		assertEquals(2, page());
		Emulator.touch(130, 310);
		Emulator.awaitMenu();
		assertFalse(Emulator.frameThrew());
	}

	@Test
	public void creditsScrollByKeysAndTouchThenBack() {
		Emulator.touch(60, 130);
		assertTrue(Emulator.shows(CreditsScreen.instance));
		Emulator.frames(3);
		// the text drifts up by itself, faster while down is held
		int y = scrollY();
		Emulator.frames(10);
		assertTrue(scrollY() < y);
		y = scrollY();
		Emulator.keyDown(Emulator.DOWN);
		Emulator.frames(20);
		Emulator.keyUp(Emulator.DOWN);
		assertTrue(scrollY() < y - 40);
		// up pushes it down
		y = scrollY();
		Emulator.keyDown(Emulator.UP);
		Emulator.frames(10);
		Emulator.keyUp(Emulator.UP);
		assertTrue(scrollY() > y + 10);
		// a touch on the lower half holds it down too, one on the upper half speeds it up
		y = scrollY();
		Emulator.touch(120, 300);
		assertTrue(scrollY() > y);
		Emulator.display().pointerPressed(120, 20);
		Emulator.frames(10);
		assertTrue(Emulator.intField(CreditsScreen.instance, "speed") > 1);
		Emulator.display().pointerReleased(120, 20);
		Emulator.frames(2);
		assertFalse(Screen.keyStates[8]);
		Emulator.key(Emulator.SOFT_RIGHT);
		Emulator.awaitMenu();
		assertFalse(Emulator.frameThrew());
	}
}
