/*
 * Checks that the settings screen writes its choices into ValueCycle, saves them in the "settings"
 * record store when Back is chosen, and that TankCanvas.loadSettings reads them back or falls back
 * to defaults when the record has the wrong length. The last test opens the same screen from the
 * pause menu of a running battle and checks that Back returns there. The tests change shared
 * ValueCycle fields directly to known values before each check, since the app keeps running
 * between them.
 */
package com.ralvivo.tank1975;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The settings screen from the main menu and from the pause menu, and the "settings" store. */
public class SettingsTest {

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
	}

	private static byte[] record() throws Exception {
		// With false the store is not created; MIDP throws if it does not exist yet. Record ids
		// start at 1.
		RecordStore store = RecordStore.openRecordStore("settings", false);
		byte[] b = store.getRecord(1);
		store.closeRecordStore();
		return b;
	}

	/** Moves the settings cursor from nothing selected to row and selects it. */
	private static void choose(int row) {
		// Runs row + 1 times, because the first DOWN only moves from nothing selected to row 0;
		// choose(0) presses DOWN once.
		for (int i = 0; i <= row; i++) {
			Emulator.key(Emulator.DOWN);
		}
		Emulator.key(Emulator.SELECT);
	}

	@Test
	public void fromTheMainMenuSavedAndLoadedAgain() throws Exception {
		// Known starting values make each toggle below land on a predictable result.
		ValueCycle.instance.language = 0;
		ValueCycle.instance.vibrate = 1;
		ValueCycle.instance.soundLevel = 2;
		ValueCycle.instance.autofire = false;
		Emulator.touch(60, 70);
		assertTrue(Emulator.shows(OptionsMenu.instance));
		choose(0);
		assertEquals(1, ValueCycle.instance.language);
		// sound level: 2 -> 3 -> 4 -> 5 -> 0 stops the music -> 1 starts it again
		Emulator.key(Emulator.DOWN);
		// One SELECT takes the sound level from 2 to 3.
		Emulator.key(Emulator.SELECT);
		assertEquals(60, ValueCycle.instance.currentValue());
		// Three more SELECTs step 3 to 4, 4 to 5 and 5 back to 0.
		for (int i = 0; i < 3; i++) {
			Emulator.key(Emulator.SELECT);
		}
		assertEquals(0, ValueCycle.instance.soundLevel);
		// The player is released a little after the level reaches 0, so it is polled rather than
		// checked at once.
		assertTrue(Emulator.until(() -> Emulator.field(LevelLoader.instance, "player") == null, 2000));
		Emulator.key(Emulator.SELECT);
		assertEquals(20, ValueCycle.instance.currentValue());
		assertTrue(Emulator.until(() -> Emulator.field(LevelLoader.instance, "player") != null, 2000));
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.SELECT);
		assertEquals(0, ValueCycle.instance.vibrate);
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.SELECT);
		assertTrue(ValueCycle.instance.autofire);
		// Back
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.SELECT);
		Emulator.awaitMenu();
		// The saved record is five bytes long; the next test shows that a record of another length
		// is not taken.
		assertArrayEquals(new byte[] { 1, 0, 1, 1, 0 }, record());

		// the next start reads them back
		ValueCycle.instance.language = 0;
		ValueCycle.instance.vibrate = 1;
		ValueCycle.instance.soundLevel = 4;
		ValueCycle.instance.autofire = false;
		TankCanvas.instance.loadSettings();
		assertEquals(1, ValueCycle.instance.language);
		assertEquals(0, ValueCycle.instance.vibrate);
		assertEquals(1, ValueCycle.instance.soundLevel);
		assertTrue(ValueCycle.instance.autofire);
		assertFalse(Emulator.frameThrew());
	}

	@Test
	public void aRecordOfTheWrongLengthLoadsTheDefaults() throws Exception {
		// True creates the store if needed; record 1 is added when the store is empty and
		// overwritten otherwise, so record 1 always holds three bytes.
		RecordStore store = RecordStore.openRecordStore("settings", true);
		if (store.getNumRecords() == 0) {
			store.addRecord(new byte[3], 0, 3);
		} else {
			store.setRecord(1, new byte[] { 1, 0, 4 }, 0, 3);
		}
		store.closeRecordStore();
		TankCanvas.instance.loadSettings();
		assertEquals(0, ValueCycle.instance.language);
		assertEquals(1, ValueCycle.instance.vibrate);
		assertEquals(1, ValueCycle.instance.soundLevel);
		assertFalse(ValueCycle.instance.autofire);
		assertEquals(0, ValueCycle.instance.reachedLevel);
	}

	@Test
	public void fromThePauseMenuBackToIt() {
		Emulator.battle(null);
		// The left soft key pauses the battle.
		Emulator.key(Emulator.SOFT_LEFT);
		assertTrue(Emulator.shows(PauseMenu.instance));
		Emulator.frames(2);
		// the bottom pixel row of the box (y 120) lies below Exit
		Emulator.touch(60, 120);
		Emulator.frames(3);
		assertTrue(TankCanvas.currentScreen == PauseMenu.instance);
		// The same touch that opens settings from the main menu opens them from the pause menu.
		Emulator.touch(60, 70);
		assertTrue(Emulator.shows(OptionsMenu.instance));
		// Set when the screen was opened from the pause menu, and checked before Back is used.
		assertNotNull(OptionsMenu.instance.nextScreen);
		// UP with nothing selected wraps to the last row, Back.
		Emulator.key(Emulator.UP);
		Emulator.key(Emulator.SELECT);
		assertTrue(Emulator.shows(PauseMenu.instance));
		Emulator.frames(2);
		// Continue, then pause again and leave for the main menu
		Emulator.touch(60, 50);
		assertTrue(Emulator.shows(GameScreen.instance));
		assertNull(Resources.background);
		Emulator.leaveBattle();
		assertFalse(Emulator.frameThrew());
	}
}
