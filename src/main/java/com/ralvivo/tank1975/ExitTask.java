package com.ralvivo.tank1975;

/** Stops and closes the music on exit. */
final class ExitTask implements Runnable {
    ExitTask(MainMenuScreen screen) {
    }

    public final void run() {
        LevelLoader.instance.stop();
    }
}
