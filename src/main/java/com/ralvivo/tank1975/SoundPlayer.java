package com.ralvivo.tank1975;

/** Sound for the battle: the game has no sound effects, only the music of LevelLoader. */
final class SoundPlayer {
    /** Makes sure the music player that the battle start uses exists. */
    static void init() {
        if (LevelLoader.instance == null) {
            new LevelLoader();
        }
    }
}
