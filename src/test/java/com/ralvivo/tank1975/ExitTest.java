/*
 * Opens the exit dialog from the main menu twice: No must bring the menu back, while Yes must stop
 * the canvas loop, clear the loader's player, freeze the frame counter, drop the background image
 * and write the settings record.
 */
package com.ralvivo.tank1975;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Exit from the main menu: the dialog, then settings saved, music stopped, MIDlet ended. */
public class ExitTest {

	@Test
	public void noReturnsYesSavesStopsTheMusicAndEnds() throws Exception {
		Emulator.toMainMenu();
		// The player must exist first, so its null after Yes shows that the exit cleared it.
		assertTrue(Emulator.until(() -> Emulator.field(LevelLoader.instance, "player") != null, 2000));
		// Autofire is switched on so its value is part of the settings compared below.
		ValueCycle.instance.autofire = true;
		Emulator.key(Emulator.UP);
		Emulator.key(Emulator.SELECT);
		assertTrue(Emulator.shows(MainMenuScreen.instance));
		// the second button, "No"
		Emulator.key(Emulator.UP);
		Emulator.key(Emulator.SELECT);
		Emulator.awaitMenu();

		Emulator.key(Emulator.UP);
		Emulator.key(Emulator.SELECT);
		assertTrue(Emulator.shows(MainMenuScreen.instance));
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.SELECT);
		assertTrue(Emulator.until(() -> !(Boolean) Emulator.field(TankCanvas.class, "running"), 2000));
		assertTrue(Emulator.until(() -> Emulator.field(LevelLoader.instance, "player") == null, 2000));
		// An unchanged timestamp over five frames shows that no frame ran after the exit.
		long frame = Geometry.timestamp;
		Emulator.frames(5);
		assertEquals(frame, Geometry.timestamp);
		assertNull(Resources.background);
		RecordStore store = RecordStore.openRecordStore("settings", false);
		assertArrayEquals(new byte[] { 0, 1, 2, 1, 0 }, store.getRecord(1));
		store.closeRecordStore();
		assertFalse(Emulator.frameThrew());
	}
}
