/*
 * Walks the story map reached from the main menu: a new game typing its text and pulsing before
 * the first battle, continuing from a checkpoint, and the history that runs through every stage to
 * the fireworks ending. The main menu's touch rows depend on whether a checkpoint exists, so
 * @Before resets the reached level to 0 and repaints the menu, and tests that need a checkpoint
 * set it themselves. Private counters of GameLoop are read by reflection to follow the typing and
 * pulse animations.
 */
package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The story map: new game, continue from a checkpoint, and the whole story as history. */
public class StoryTest {

	@BeforeClass
	public static void boot() {
		// Runs once for the class; the checkpoint is reset before every test instead.
		Emulator.toMainMenu();
	}

	private static int loopInt(String name) {
		return Emulator.intField(GameLoop.instance, name);
	}

	/** Draws the main menu again as it comes back with the reached level (0: none). */
	private static void menuWithReachedLevel(int level) {
		ValueCycle.instance.reachedLevel = level;
		// Forces the menu to lay out its items again on the next paint, so the new reachedLevel
		// decides whether Continue is shown and where each touch row lies.
		MainMenu.instance.firstPaint = true;
		Emulator.awaitMenu();
	}

	@Before
	public void noCheckpoint() {
		menuWithReachedLevel(0);
	}

	@Test
	public void newGameTypesThePhasesPulsesThenStartsTheBattle() {
		// With no checkpoint the rows are 20 px high from y 20, so y 50 falls in the second row,
		// New game (40-59).
		Emulator.touch(60, 50);
		assertTrue(Emulator.shows(GameLoop.instance));
		assertEquals(0, GameLoop.instance.stage);
		// The first group of story lines; its lengths give the point at which typing has finished.
		String[] lines = ((String[][][][]) Emulator.field(GameLoop.instance, "storyText"))[0][0][0];
		final int last = lines[3].length();
		// The fourth line counts as fully typed once its counter passes that line's length; up to
		// eight seconds are allowed for all the text.
		assertTrue(Emulator.until(() -> loopInt("line3Chars") > last, 8000));
		assertTrue(loopInt("line0Chars") > lines[0].length());
		Emulator.key(Emulator.SOFT_RIGHT);
		assertEquals(1, loopInt("phase"));
		assertTrue(Emulator.until(() -> loopInt("line0Chars") > 3, 3000));
		Emulator.key(Emulator.SELECT);
		// The pulse radius is read once, then must change within a second to show the pulse
		// animates.
		final int radius = loopInt("pulseRadius");
		assertTrue(Emulator.until(() -> loopInt("pulseRadius") != radius, 1000));
		Emulator.key(Emulator.SELECT);
		// The second SELECT leaves the pulse and moves the story on to stage 1.
		assertTrue(Emulator.until(() -> GameLoop.instance.stage == 1, 1000));
		// Three SELECTs carry stage 1 through to the loading screen and the first battle, which
		// runs at stage 2.
		for (int i = 0; i < 3; i++) {
			Emulator.key(Emulator.SELECT);
		}
		// after stage 1 the loading screen, then the first battle
		assertTrue(Emulator.shows(GameScreen.instance));
		assertEquals(2, GameLoop.instance.stage);
		// Thirty frames show the battle keeps running instead of bouncing back to the story.
		Emulator.frames(30);
		assertTrue(TankCanvas.currentScreen == GameScreen.instance);
		Emulator.leaveBattle();
		assertFalse(Emulator.frameThrew());
	}

	@Test
	public void checkpointAsksBeforeANewGameAndContinueResumesThere() {
		menuWithReachedLevel(1);
		// items now start at y 30: New game is at 50-69
		Emulator.touch(60, 60);
		// With a checkpoint New game asks first; in this dialog y 70 answers No and y 50 answers
		// Yes.
		assertTrue(Emulator.shows(MainMenuScreen.instance));
		assertEquals("mainMenuScrNewGame", MainMenuScreen.instance.command);
		Emulator.touch(60, 70);
		Emulator.awaitMenu();
		Emulator.touch(60, 60);
		assertTrue(Emulator.shows(MainMenuScreen.instance));
		Emulator.touch(60, 50);
		assertTrue(Emulator.shows(GameLoop.instance));
		assertEquals(0, GameLoop.instance.stage);
		// The left soft key leaves the story map for the main menu.
		Emulator.key(Emulator.SOFT_LEFT);

		menuWithReachedLevel(1);
		// One DOWN from nothing selected lands on Continue, now shown; reached level 1 resumes at
		// stage 3 and level 2 at stage 6.
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.SELECT);
		assertTrue(Emulator.shows(GameLoop.instance));
		assertEquals(3, GameLoop.instance.stage);
		Emulator.key(Emulator.SOFT_LEFT);
		menuWithReachedLevel(2);
		Emulator.key(Emulator.DOWN);
		Emulator.key(Emulator.SELECT);
		assertTrue(Emulator.shows(GameLoop.instance));
		assertEquals(6, GameLoop.instance.stage);
		// after stage 6 the third battle
		for (int i = 0; i < 3; i++) {
			Emulator.key(Emulator.SELECT);
		}
		assertTrue(Emulator.shows(GameScreen.instance));
		assertEquals(7, GameLoop.instance.stage);
		Emulator.leaveBattle();
		assertFalse(Emulator.frameThrew());
	}

	@Test
	public void historyRunsToTheEndingAndBack() {
		// With no checkpoint y 90 falls in the fourth row (80-99), which opens the story as
		// history with skipRequested set.
		Emulator.touch(60, 90);
		assertTrue(Emulator.shows(GameLoop.instance));
		assertTrue(GameLoop.instance.skipRequested);
		// Each SELECT steps the history on; the check inside the loop proves no battle starts on
		// the way to stage 7, phase 2.
		while (GameLoop.instance.stage < 7 || loopInt("phase") < 2) {
			assertTrue(TankCanvas.currentScreen == GameLoop.instance);
			Emulator.key(Emulator.SELECT);
		}
		assertTrue((Boolean) Emulator.field(GameLoop.instance, "finished"));
		// fireworks: sparks get thrown
		assertTrue(Emulator.until(() -> {
			SparkEffect[] sparks = (SparkEffect[]) Emulator.field(ParticleEmitter.instance, "particles");
			for (int i = 0; i < sparks.length; i++) {
				if (!sparks[i].idle) {
					return true;
				}
			}
			return false;
		}, 5000));
		Emulator.key(Emulator.SOFT_LEFT);
		Emulator.awaitMenu();
		// Leaving the ending puts the story back at stage 0.
		assertEquals(0, GameLoop.instance.stage);
		assertFalse(Emulator.frameThrew());
	}

	@Test
	public void leavingTheEndingAfterTheLastBattleDoesNotThrow() {
		Emulator.touch(60, 50);
		assertTrue(Emulator.shows(GameLoop.instance));
		// the story as it stands once the third battle is won
		GameLoop.instance.stage = 7;
		Emulator.key(Emulator.SELECT);
		Emulator.key(Emulator.SELECT);
		assertTrue(Emulator.until(() -> (Boolean) Emulator.field(GameLoop.instance, "finished"), 1000));
		Emulator.frames(5);
		Emulator.key(Emulator.SOFT_LEFT);
		Emulator.awaitMenu();
		// More frames after the menu is back, so an error in a late frame is still caught by
		// frameThrew.
		Emulator.frames(5);
		assertFalse(Emulator.frameThrew());
	}
}
