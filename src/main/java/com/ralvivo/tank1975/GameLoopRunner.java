package com.ralvivo.tank1975;

/**
 * Runnable wrapper so a thread or scheduler can drive one GameLoop.loadBattle per run.
 */
final class GameLoopRunner implements Runnable {
	private GameLoop loop;
	
	GameLoopRunner(GameLoop gameloop) {
		this.loop = gameloop;
	}

	public final void run() {
		this.loop.loadBattle();
	}
}
