package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu after "Enable sound? No": keys, touch and the yes / no dialog. */
public class MainMenuTest {

	@BeforeClass
	public static void boot() {
		Emulator.start();
		Emulator.shows(OptionsScreen.instance);
		// "Enable sound? No"
		Emulator.key(Emulator.SOFT_RIGHT);
		Emulator.awaitMenu();
	}

	private static int selected() {
		return Emulator.intField(MainMenu.instance, "selectedIndex");
	}

	@Test
	public void soundOffAtStartLeavesTheMenuSilent() {
		Emulator.frames(10);
		assertEquals(0, ValueCycle.instance.soundLevel);
		assertNull(Emulator.field(LevelLoader.instance, "player"));
	}

	@Test
	public void keysWrapPastTheHiddenContinueAndSelect() {
		Emulator.key(Emulator.UP);
		assertEquals(6, selected());
		Emulator.key(Emulator.DOWN);
		assertEquals(1, selected());
		Emulator.key(Emulator.UP);
		assertEquals(6, selected());
		// Exit asks first; "No" (the second button) comes back
		Emulator.key(Emulator.SELECT);
		assertTrue(Emulator.shows(MainMenuScreen.instance));
		assertEquals("exit", MainMenuScreen.instance.command);
		Emulator.key(Emulator.UP);
		Emulator.key(Emulator.SELECT);
		Emulator.awaitMenu();
		assertEquals(-1, selected());
		assertFalse(Emulator.frameThrew());
	}

	@Test
	public void touchSelectsButNotFromTheBottomEdgeOfTheBoxes() {
		// no checkpoint: items start at y 20, Continue (y 20-39) does nothing
		Emulator.touch(60, 30);
		assertSame(MainMenu.instance, TankCanvas.currentScreen);
		// the bottom pixel row of the menu box lies below the last item
		Emulator.touch(60, 160);
		Emulator.frames(3);
		assertSame(MainMenu.instance, TankCanvas.currentScreen);
		// Exit (y 140-159) opens the dialog; its box ends at y 79
		Emulator.touch(60, 150);
		assertTrue(Emulator.shows(MainMenuScreen.instance));
		Emulator.frames(2);
		Emulator.touch(60, 80);
		Emulator.frames(3);
		assertSame(MainMenuScreen.instance, TankCanvas.currentScreen);
		Emulator.touch(60, 70);
		Emulator.awaitMenu();
		assertFalse(Emulator.frameThrew());
	}
}
