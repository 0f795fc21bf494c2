/*
 * Holds the screen size copied from TankCanvas, its halves, and fixed lookup tables indexed 0..9.
 * The fields here are copies, so loadScreenSize() must run again whenever TankCanvas.screenWidth
 * or screenHeight changes.
 */
package com.ralvivo.tank1975;

public final class Layout
{
    public static int halfWidth;
    public static int halfHeight;
    public static int screenWidth;
    public static int screenHeight;
    public static final int[] stepX;
    public static final int[] stepY;
    public static final int[] offsetsTable3;
    public static final int[] offsetsTable4;
    public static final int[] offsetsTable5;
    public static final int[] offsetsTable6;
    public static final int[] offsetsTable7;
    public static final int[] offsetsTable8;
    public static final int[] offsetsTable9;
    public static final int[] offsetsTable10;
    public static final int[] patrolDirections;
    
    /**
     * Both halves use integer division, so an odd width of 241 gives a halfWidth of 120.
     */
    public static void loadScreenSize() {
        Layout.screenWidth = TankCanvas.screenWidth;
        Layout.screenHeight = TankCanvas.screenHeight;
        Layout.halfWidth = TankCanvas.screenWidth / 2;
        Layout.halfHeight = TankCanvas.screenHeight / 2;
    }
    
    static {
        // stepX and stepY map indices 1..9 onto a 3x3 grid in row order. Index 1 gives (-1,-1),
        // index 5 gives (0,0) and index 9 gives (1,1).
        stepX = new int[] { 0, -1, 0, 1, -1, 0, 1, -1, 0, 1 };
        stepY = new int[] { 0, -1, -1, -1, 0, 0, 0, 1, 1, 1 };
        // offsetsTable3 and offsetsTable9 hold the same values as stepX, and offsetsTable4 and
        // offsetsTable10 the same values as stepY. Each one is a separate array, so changing one
        // leaves the others as they are.
        offsetsTable3 = new int[] { 0, -1, 0, 1, -1, 0, 1, -1, 0, 1 };
        offsetsTable4 = new int[] { 0, -1, -1, -1, 0, 0, 0, 1, 1, 1 };
        offsetsTable5 = new int[] { 0, -2, -1, 0, -1, 0, 1, 0, -1, 2 };
        offsetsTable6 = new int[] { 0, 0, -1, -2, -1, 0, -1, 2, 1, 0 };
        offsetsTable7 = new int[] { 0, 0, 1, 2, -1, 0, 1, -2, 1, 0 };
        offsetsTable8 = new int[] { 0, -2, -1, 0, 1, 0, 1, 0, 1, 2 };
        offsetsTable9 = new int[] { 0, -1, 0, 1, -1, 0, 1, -1, 0, 1 };
        offsetsTable10 = new int[] { 0, -1, -1, -1, 0, 0, 0, 1, 1, 1 };
        patrolDirections = new int[] { 1, 2, 2, 2, 2, 3, 6, 6, 6, 6 };
    }
}
