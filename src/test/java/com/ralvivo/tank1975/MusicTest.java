/*
 * Drives the emulator from the main menu to check which music track plays, that pausing and
 * resuming the MIDlet stops and restarts both the music and the frames, and that vibration follows
 * the setting. The private player and track path of LevelLoader are read by reflection and polled
 * with Emulator.until, since the player changes state a while after the key or call that causes
 * it. The vibration test swaps the emulator's Device for a recording proxy and restores both the
 * device and the vibrate setting in a finally block, so the other tests run against the real
 * device.
 */
package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/** Music (menu track, battle track, pause / resume through the MIDlet) and vibration. */
public class MusicTest {

	@BeforeClass
	public static void boot() {
		// Runs once for the whole class, so the tests share one running app; each of them ends
		// back at the main menu, which is where the others expect to start.
		Emulator.toMainMenu();
	}

	private static Player player() {
		// Null while no player exists, for example during a battle played with sound level 0.
		return (Player) Emulator.field(LevelLoader.instance, "player");
	}

	private static String track() {
		return (String) Emulator.field(LevelLoader.instance, "currentPath");
	}

	@Test
	public void pauseAppStopsTheMusicAndTheFramesAndStartAppResumesThem() throws Exception {
		// The menu track may still be loading when the test starts, so the player is polled for up
		// to two seconds before it counts as missing.
		assertTrue(Emulator.until(() -> player() != null && player().getState() == Player.STARTED, 2000));
		MIDletBridge.getMIDletAccess().pauseApp();
		assertTrue(Emulator.until(() -> player().getState() != Player.STARTED, 1000));
		// Geometry.timestamp serves as the frame clock: if it is unchanged after five emulator
		// frames, no game frame ran while paused.
		long frame = Geometry.timestamp;
		Emulator.frames(5);
		assertEquals(frame, Geometry.timestamp);
		MIDletBridge.getMIDletAccess().startApp();
		assertTrue(Emulator.until(() -> player().getState() == Player.STARTED, 1000));
		assertTrue(Emulator.until(() -> Geometry.timestamp > frame, 1000));
	}

	@Test
	public void battleTrackInBattleMenuTrackAfterAndSilenceAtLevelZero() {
		assertTrue(Emulator.until(() -> "/music/menu.mid".equals(track()), 2000));
		Emulator.battle(null);
		assertTrue(Emulator.until(() -> LevelLoader.battleTrackPath.equals(track()) && player() != null
				&& player().getState() == Player.STARTED, 2000));
		Emulator.leaveBattle();
		assertTrue(Emulator.until(() -> "/music/menu.mid".equals(track()), 1000));

		// At sound level 0 the battle path is still recorded as current, but no player is created
		// for it.
		ValueCycle.instance.soundLevel = 0;
		Emulator.battle(null);
		assertTrue(Emulator.until(() -> LevelLoader.battleTrackPath.equals(track()) && player() == null, 2000));
		// The level goes back to 2 before leaving, so the menu track gets a player again; the
		// setting is shared with later tests.
		ValueCycle.instance.soundLevel = 2;
		Emulator.leaveBattle();
		assertTrue(Emulator.until(() -> player() != null, 1000));
	}

	/** Ends the battle on screen as lost and waits for the main menu. */
	private static void loseBattle() {
		// With no lives left the running battle ends on its own; the five frames let the ending
		// run before waiting for the menu.
		Game.lives = 0;
		assertTrue(Emulator.until(() -> GameScreen.instance.ending, 2000));
		Emulator.frames(5);
		Emulator.awaitMenu();
	}

	@Test
	public void vibratesWhenSwitchedOnAndAtTheEndOfABattleOnlyWhenOn() {
		// Final so the proxy's handler can add to it; it records every vibrate duration in call
		// order.
		final List<Integer> buzz = new ArrayList<Integer>();
		final Device device = DeviceFactory.getDevice();
		DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
				new Class[] { Device.class }, (proxy, method, args) -> {
					if (method.getName().equals("vibrate")) {
						buzz.add((Integer) args[0]);
					}
					// Every call, vibrate included, is still passed to the real device, so the
					// emulator keeps working as before.
					return method.invoke(device, args);
				}));
		try {
			Emulator.touch(60, 70);
			assertTrue(Emulator.shows(OptionsMenu.instance));
			// Three DOWNs from nothing selected land on the vibrate row; the first SELECT turns
			// vibration off without buzzing, the second turns it on and buzzes once for 300.
			for (int i = 0; i < 3; i++) {
				Emulator.key(Emulator.DOWN);
			}
			Emulator.key(Emulator.SELECT);
			assertEquals(0, ValueCycle.instance.vibrate);
			assertTrue(buzz.isEmpty());
			Emulator.key(Emulator.SELECT);
			assertEquals("[300]", buzz.toString());
			// Two more rows down is Back, which returns to the main menu.
			Emulator.key(Emulator.DOWN);
			Emulator.key(Emulator.DOWN);
			Emulator.key(Emulator.SELECT);
			Emulator.awaitMenu();

			Emulator.battle(null);
			loseBattle();
			assertEquals("[300, 300]", buzz.toString());
			ValueCycle.instance.vibrate = 0;
			Emulator.battle(null);
			loseBattle();
			// With vibration off, losing adds no buzz, so the count stays at the two recorded
			// before.
			assertEquals(2, buzz.size());
		} finally {
			DeviceFactory.setDevice(device);
			ValueCycle.instance.vibrate = 1;
		}
	}
}
