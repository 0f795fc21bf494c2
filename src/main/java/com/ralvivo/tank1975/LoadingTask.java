package com.ralvivo.tank1975;

/** Plays the menu track, off the frame loop's thread. */
final class LoadingTask implements Runnable {
    LoadingTask(MainMenu menu) {
    }

    public final void run() {
        LevelLoader.instance.play("/music/menu.mid");
    }
}
