package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The start: splash, the start-up options screen, then the main menu. */
public class StartupTest {

	private static int readInt(RecordStore store, int id) throws Exception {
		byte[] b = store.getRecord(id);
		return (b[0] & 255) | (b[1] & 255) << 8 | (b[2] & 255) << 16 | (b[3] & 255) << 24;
	}

	private static void hold(int code, int frames) {
		Emulator.keyDown(code);
		Emulator.frames(frames);
		Emulator.keyUp(code);
		Emulator.frames(2);
	}

	@Test
	public void splashThenOptionsScreenThenMainMenuWithItsItems() throws Exception {
		Emulator.start();
		assertTrue(TankCanvas.currentScreen instanceof SplashScreen);
		assertTrue(Emulator.shows(OptionsScreen.instance));

		// row 0 toggles the language, row 1 shortens the height, row 4 lengthens the width
		Emulator.key(Emulator.SELECT);
		assertEquals(1, ValueCycle.instance.language);
		Emulator.key(Emulator.DOWN);
		hold(Emulator.SELECT, 6);
		int height = TankCanvas.screenHeight;
		assertTrue(height < 320);
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.DOWN);
		hold(Emulator.SELECT, 6);
		int width = TankCanvas.screenWidth;
		assertTrue(width > 240);

		// left soft key: "Enable sound? Yes", size saved, viewport fitted, screens built
		Emulator.key(Emulator.SOFT_LEFT);
		Emulator.awaitMenu();
		assertEquals(2, ValueCycle.instance.soundLevel);
		assertEquals(240, TankCanvas.screenWidth);
		assertEquals(height, TankCanvas.screenHeight);
		assertEquals((width - 240) / 2, TankCanvas.offsetX);
		assertEquals(1, GameConfig.variant);
		Image[][] items = (Image[][]) Emulator.field(MainMenu.class, "unselectedImages");
		assertEquals(7, items.length);
		for (int i = 0; i < items.length; i++) {
			assertNotNull(items[i][ValueCycle.instance.language]);
		}
		// no checkpoint yet: Continue (item 0) is hidden
		assertEquals(1, Emulator.intField(MainMenu.instance, "firstIndex"));

		RecordStore store = RecordStore.openRecordStore("Dimension", false);
		assertEquals(width, readInt(store, 1));
		assertEquals(height, readInt(store, 2));
		store.closeRecordStore();
		assertFalse(Emulator.frameThrew());
		// the next start reads the size back
		TankCanvas.screenWidth = 1;
		TankCanvas.screenHeight = 1;
		new OptionsScreen();
		assertEquals(width, TankCanvas.screenWidth);
		assertEquals(height, TankCanvas.screenHeight);
	}
}
