package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The four bonuses of level 1 and the HUD that shows their effect. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BonusTest {
	private static Game p;

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
		Emulator.battle(null);
		p = Game.instance;
	}

	/** Drives onto the bonus at its placement (tile row tileY, tile column tileX). */
	private static void take(int tileY, int tileX) {
		Emulator.teleport(Math.min((tileX << 4) + 8, 224), (tileY << 4) + 8);
		Emulator.frames(3);
	}

	private static int pixel(Image img, int x, int y) {
		int[] px = new int[1];
		img.getRGB(px, 0, 1, x, y, 1, 1);
		return px[0] & 0xFFFFFF;
	}

	@Test
	public void a_eachBonusActsOnceTaken() {
		int items = ItemList.items.size();
		take(203, 5);
		assertEquals(1, Game.gunLevel);
		// repair (enemy fire may take a little off again at once)
		p.healthWidth = 10;
		take(203, 14);
		assertTrue(p.healthWidth > 40);
		take(122, 2);
		assertEquals(66, p.healthTotal);
		take(54, 12);
		assertEquals(4, Game.lives);
		assertTrue(Emulator.until(() -> ItemList.items.size() == items - 4, 1000));
		// the HUD: a 67-wide black backing ending 23 px from the right, the green health on it
		TankCanvas.instance.pause();
		Emulator.frames(2);
		p.healthWidth = 30;
		Image img = Image.createImage(240, 20);
		HudInfoBar.drawHud(img.getGraphics());
		TankCanvas.instance.resume();
		assertEquals(0x00FF00, pixel(img, 216, 10));
		assertEquals(0x00FF00, pixel(img, 187, 10));
		assertEquals(0x000000, pixel(img, 186, 10));
		assertEquals(0x000000, pixel(img, 150, 10));
		assertFalse(pixel(img, 148, 10) == 0);
	}

	@Test
	public void b_rulesOfTheLimits() {
		// the health limit stops at 82 and the upgrade at 4
		Emulator.teleport(120, 232);
		p.healthTotal = 82;
		p.healthWidth = 70;
		Game.gunLevel = 4;
		int items = ItemList.items.size();
		ItemList.addItem(p.tileRow, p.tileCol, 2);
		ItemList.addItem(p.tileRow, p.tileCol, 3);
		assertTrue(Emulator.until(() -> ItemList.items.size() == items, 1000));
		assertEquals(82, p.healthTotal);
		assertTrue(p.healthWidth <= 70);
		assertEquals(4, Game.gunLevel);
	}
}
