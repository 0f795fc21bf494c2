package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Level 1 after story stage 1: moving, blocking, firing, objects, guns, tanks, the target. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelOneTest {
	private static Game p;

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
		Emulator.battle(null);
		p = Game.instance;
		p.resetHealthFlag = true;
	}

	private static int scroll() {
		return ((unnamed.TileRenderer) Emulator.field(MapView.instance, "layer")).getPixelY();
	}

	private static void hold(int code, int frames) {
		Emulator.keyDown(code);
		Emulator.frames(frames);
		Emulator.keyUp(code);
		Emulator.frames(2);
	}

	@Test
	public void a_rulesOfBlocking() {
		// outside the map, on an object, on a blocked area (500), on a blocked tile, open ground
		assertTrue(p.isBlocked(8, 4144));
		assertTrue(p.isBlocked(40, 4000));
		assertTrue(p.isBlocked(56, 1520));
		assertTrue(p.isBlocked(120, 4050));
		assertFalse(p.isBlocked(120, 232));
		// a one-row object between the body's corners still blocks
		assertTrue(p.isBlocked(190, 4136));
	}

	@Test
	public void b_firesWith5StarHashAndAnObjectExplodes() {
		assertEquals(260, MapView.instance.tilesDown);
		assertEquals(16, p.worldX);
		assertEquals(4144, p.worldY);
		// the plain object right above the start takes 16: three shots, one per fire key
		Enemy box = GameScreen.indexedSprites.items[TileCollision.tileMap[256][0]];
		assertEquals(0, box.type);
		int[] fire = { 53, 42, 35 };
		for (int i = 0; i < fire.length; i++) {
			Emulator.key(fire[i]);
			Emulator.frames(6);
		}
		assertTrue(Emulator.until(() -> !box.active, 3000));
		assertEquals(0, box.healthWidth);
		assertEquals(1000, TileCollision.tileMap[256][0]);
		assertEquals(1000, TileCollision.tileMap[256][1]);
		assertTrue(EffectFactory.effects.size() > 0);
	}

	@Test
	public void d_movesWithArrowsAndDigitsAndIsBlocked() {
		// no tank in the way
		for (int i = 0; i < ProjectileManager.capacity; i++) {
			if (ProjectileManager.tanks[i] != null) {
				ProjectileManager.tanks[i].alive = false;
			}
		}
		Emulator.teleport(16, 4144);
		Emulator.keyDown(Emulator.RIGHT);
		assertTrue(Emulator.until(() -> p.worldX >= 112, 2000));
		Emulator.keyUp(Emulator.RIGHT);
		assertEquals(6, p.direction);
		// up with 2 into the wall of blocked tiles at rows 252-253
		hold(50, 60);
		assertEquals(2, p.direction);
		assertEquals(254, (p.worldY - 14) >> 4);
		assertTrue(TileCollision.blockedTiles[MapView.instance.tiles[253][7]]);
		// left with 4 into the object at rows 247-254, columns 1-3
		hold(52, 40);
		assertEquals(4, (p.worldX - 14) >> 4);
		assertTrue(TileCollision.tileMap[254][3] < 500);
		hold(54, 6);
		assertEquals(6, p.direction);
		hold(56, 6);
		assertEquals(8, p.direction);
		// in the open the map scrolls under a tank in the middle of the screen
		Emulator.teleport(120, 232);
		int y = p.worldY;
		hold(Emulator.UP, 10);
		assertTrue(p.worldY < y);
		assertEquals(Layout.halfHeight, p.screenY);
		assertEquals(scroll(), p.worldY - p.screenY);
		hold(Emulator.DOWN, 10);
		assertEquals(Layout.halfHeight, p.screenY);
		assertEquals(scroll(), p.worldY - p.screenY);
	}

	@Test
	public void c_gunsAimAndFireAndTanksDriveAndFire() throws InterruptedException {
		// the canon at rows 236-237, columns 8-9 turns west to a tank on its row and fires
		Emulator.teleport(40, 3784);
		Enemy gun = GameScreen.indexedSprites.items[TileCollision.tileMap[236][8]];
		assertEquals(11, gun.type);
		assertTrue(Emulator.until(() -> gun.direction == 4 && gun.worldX == 144 && gun.worldY == 3792, 3000));
		// the blockhouse at row 163 fires along its lane while the tank is in rows 160-169
		Emulator.teleport(88, 2680);
		Enemy house = GameScreen.indexedSprites.items[TileCollision.tileMap[164][10]];
		assertEquals(13, house.type);
		assertTrue(Emulator.until(() -> house.worldX == 144 && house.worldY == 2608, 3000));
		// the kind-0 tank near the start drives and fires its quick shots
		BossTank tank = ProjectileManager.tanks[0];
		Emulator.teleport(16, 4144);
		int x = tank.worldX, ty = tank.worldY;
		assertTrue(Emulator.until(() -> tank.worldX != x || tank.worldY != ty, 3000));
		// its quick shots (4 pixels a frame, straight) are the only ones of that kind here
		boolean shot = false;
		for (long end = System.currentTimeMillis() + 5000; !shot && System.currentTimeMillis() < end;) {
			for (int i = 0; i < EffectPool.poolSize; i++) {
				Bullet b = EffectPool.pool[i];
				shot |= b != null && !b.fromPlayer && !b.stepped && b.moveSteps == 4;
			}
			Thread.sleep(3);
		}
		assertTrue(shot);
	}

	@Test
	public void e_destroyingTheTargetCompletesTheMission() {
		Emulator.teleport(120, 232);
		hold(Emulator.UP, 1);
		GameScreen.enemy.healthWidth = 6;
		Emulator.key(53);
		assertTrue(Emulator.until(() -> !GameScreen.enemy.active, 3000));
		assertTrue(Emulator.until(() -> GameScreen.instance.ending, 1000));
		assertFalse(GameScreen.instance.missionFailed);
		// "MISSION COMPLETED" is drawn once the banner is out
		assertTrue(Emulator.until(() -> SlidingBanner.atTarget, 5000));
		assertTrue(Emulator.shows(GameLoop.instance));
		assertEquals(2, GameLoop.instance.stage);
		assertFalse(Emulator.frameThrew());
	}

}
