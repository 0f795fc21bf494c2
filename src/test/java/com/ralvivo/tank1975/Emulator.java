package com.ralvivo.tank1975;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Test harness: runs the real MIDlet in MicroEmulator's headless host (240x320, RMS in memory) in
 * this JVM and drives it with the host's own key and pointer events.
 */
public final class Emulator {
	/** A condition polled by until(). */
	public interface Check {
		boolean ok();
	}

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	private Emulator() {
	}

	/** Boots the MIDlet once per JVM and waits until its canvas runs. */
	public static synchronized void start() {
		if (TankCanvas.instance != null) {
			return;
		}
		org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240",
				"320", "--rms", "memory", CMidlet.class.getName() });
		if (!until(new Check() {
			public boolean ok() {
				return TankCanvas.instance != null && TankCanvas.currentScreen != null;
			}
		}, 10000)) {
			throw new IllegalStateException("the MIDlet did not start");
		}
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static void keyDown(int code) {
		display().keyPressed(code);
	}

	public static void keyUp(int code) {
		display().keyReleased(code);
	}

	/** Presses a key long enough for the frame loop to see it. */
	public static void key(int code) {
		keyDown(code);
		steps(2);
		keyUp(code);
		frames(2);
	}

	public static void touch(int x, int y) {
		display().pointerPressed(x, y);
		steps(2);
		display().pointerReleased(x, y);
		frames(2);
	}

	/** Waits until the frame loop has stepped n more frames (a slow frame must not swallow a press). */
	static void steps(int n) {
		final long t = Geometry.timestamp + n;
		until(new Check() {
			public boolean ok() {
				return Geometry.timestamp >= t;
			}
		}, 2000);
	}

	public static void drag(int x, int y) {
		display().pointerDragged(x, y);
		frames(2);
	}

	public static void frames(int n) {
		try {
			Thread.sleep(30L * n);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Polls the check every frame; true once it holds, false after ms. */
	public static boolean until(Check c, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			try {
				if (c.ok()) {
					return true;
				}
			} catch (RuntimeException e) {
				// state still being built by the game's threads
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			frames(1);
		}
	}

	/** Boots, answers the start-up options screen with the left soft key and waits for the drawn main menu. */
	public static void toMainMenu() {
		start();
		if (!until(new Check() {
			public boolean ok() {
				return TankCanvas.currentScreen == OptionsScreen.instance;
			}
		}, 10000)) {
			throw new IllegalStateException("no start-up options screen");
		}
		key(SOFT_LEFT);
		awaitMenu();
	}

	/** Waits until the main menu is current and has drawn its first frame. */
	public static void awaitMenu() {
		if (!until(new Check() {
			public boolean ok() {
				return TankCanvas.currentScreen == MainMenu.instance && !MainMenu.instance.firstPaint;
			}
		}, 10000)) {
			throw new IllegalStateException("no main menu");
		}
		frames(2);
	}

	/** Waits until s is the current screen and has drawn its first frame (most screens clear firstPaint then). */
	public static boolean shows(final Screen s) {
		boolean current = until(new Check() {
			public boolean ok() {
				return TankCanvas.currentScreen == s;
			}
		}, 10000);
		until(new Check() {
			public boolean ok() {
				return !s.firstPaint;
			}
		}, 300);
		frames(1);
		return current && TankCanvas.currentScreen == s;
	}

	/** Reads a field of the game, private ones too; owner is an object or, for a static field, its class. */
	public static Object field(Object owner, String name) {
		try {
			Class c = owner instanceof Class ? (Class) owner : owner.getClass();
			java.lang.reflect.Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner instanceof Class ? null : owner);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static int intField(Object owner, String name) {
		return ((Integer) field(owner, name)).intValue();
	}

	/** From the main menu: types code (digits, may be null), starts a new game and keys through the story to the next battle. */
	public static void battle(String code) {
		for (int i = code == null ? -1 : code.length() - 1; i >= 0; i--) {
			key(code.charAt(i)); // the menu prepends each digit
		}
		key(DOWN);
		key(SELECT);
		if (!shows(GameLoop.instance)) {
			throw new IllegalStateException("no new game");
		}
		toNextBattle();
	}

	/** Keys through the story until the next battle shows. */
	public static void toNextBattle() {
		for (int i = 0; i < 40 && TankCanvas.currentScreen != GameScreen.instance; i++) {
			frames(5);
			if (TankCanvas.currentScreen == GameLoop.instance) {
				key(SELECT);
			}
		}
		if (!until(() -> TankCanvas.currentScreen == GameScreen.instance && !GameScreen.instance.firstUpdate, 15000)) {
			throw new IllegalStateException("no battle");
		}
	}

	/** Puts the player's tank at world x, y (its centre) with the map scrolled to match, between two frames. */
	public static void teleport(int x, int y) {
		TankCanvas.instance.pause();
		frames(3);
		int py = Math.max(3, Math.min(MapView.instance.mapHeight - Layout.screenHeight, y - Layout.halfHeight));
		((unnamed.TileRenderer) field(MapView.instance, "layer")).setPixelY(py);
		Game p = Game.instance;
		p.worldX = p.screenX = x;
		p.worldY = y;
		p.screenY = y - py;
		p.updateTile();
		MapView.instance.updateView();
		TankCanvas.instance.resume();
		frames(3);
	}

	/** From a battle through the pause menu and its "main menu" dialog back to the drawn main menu. */
	public static void leaveBattle() {
		key(SOFT_LEFT);
		shows(PauseMenu.instance);
		touch(60, 90);
		shows(MainMenuScreen.instance);
		touch(60, 50);
		awaitMenu();
	}

	private static final StringBuffer ERR = new StringBuffer();

	static {
		final java.io.PrintStream err = System.err;
		System.setErr(new java.io.PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				ERR.append((char) b);
				err.write(b);
			}

			public void write(byte[] b, int off, int len) {
				ERR.append(new String(b, off, len));
				err.write(b, off, len);
			}
		}, true));
	}

	/** True once a frame of the game threw: the host only prints what paint throws, and what update throws ends the loop. */
	public static boolean frameThrew() {
		String s = ERR.toString();
		return s.indexOf("at com.ralvivo.tank1975.TankCanvas.paint(") >= 0 || s.indexOf("at com.ralvivo.tank1975.TankCanvas.run(") >= 0;
	}
}
