/*
 * Each useTileSet call swaps in its id list and rebuilds blockedTiles, so lookups reflect only the
 * last set chosen.
 */
package com.ralvivo.tank1975;

// Tile map and the per-tileset table of blocked tile ids.
public final class TileCollision {
	/**
	 * Rows are tile y and columns tile x; Bullet and Turret treat 1000 and 500 as open and other
	 * values as object indexes.
	 */
	public static short[][] tileMap;
	public static boolean[] blockedTiles = new boolean[255];
	private static int[] blockedIds;
	private static int fillIndex;

	public static void useTileSetOne() {
		blockedIds = new int[] { 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37,
				38, 39, 40, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55,
				56, 57, 58, 63, 64, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101,
				102, 103 };
		applyBlockedTiles();
	}

	public static void useTileSetTwo() {
		blockedIds = new int[] { 22, 23, 24, 25, 42, 43, 44, 45, 46, 47, 48,
				49, 50, 51, 79, 80, 81, 82, 83, 84, 85, 86, 93, 94, 95 };
		applyBlockedTiles();
	}

	public static void useTileSetThree() {
		blockedIds = new int[] { 1, 2, 3, 4, 20, 21, 22, 23, 24, 25, 26, 27,
				28, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 50, 53, 54,
				55, 56, 57, 58, 77, 78, 79, 82, 83, 84, 85, 88, 89, 90, 91, 92,
				93 };
		applyBlockedTiles();
	}

	/**
	 * Clears every flag before marking the listed ids, so ids from a previous set never linger;
	 * each id must be below 255.
	 */
	private static void applyBlockedTiles() {
		fillIndex = 0;
		while (fillIndex < blockedTiles.length) {
			blockedTiles[fillIndex] = false;
			fillIndex++;
		}
		fillIndex = 0;
		while (fillIndex < blockedIds.length) {
			blockedTiles[blockedIds[fillIndex]] = true;
			fillIndex++;
		}
	}
}
