package com.ralvivo.tank1975;

/**
 * Layout chosen from the viewport size that initViewport settles on.
 */
final class GameConfig {
    /** 1 for the 240-wide layout, 0 for the 176-wide one. */
    static int variant;
    /** Tile rows in view, a partly shown row included. */
    static int tilesHigh;
    /** Tile columns in view, a partly shown column included. */
    static int tilesWide;

    GameConfig(int width, int height) {
        variant = width >= 240 ? 1 : 0;
        tilesHigh = (height + 15) >> 4;
        tilesWide = (width + 15) >> 4;
    }
}
