/*
 * Holds the game's shared images in static fields, grouped into building, panel, boss LED, effect
 * and bonus sets. Each load method fills its group through Resources.loadImage, and the matching
 * unload method sets the same fields back to null so the images can be reclaimed once nothing else
 * refers to them. loadEffects also cuts the two explosion strips into 14 frames each. The
 * constructor loads the bonus images into a jagged array shaped like ImagePaths.bonusPaths.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageAssets {

    public static Image canonBase = null;
    public static Image canonGun1 = null;
    public static Image canonGun2 = null;

    public static Image locoBaseAlt = null;
    public static Image locoGunAlt1 = null;
    public static Image locoGunAlt2 = null;

    public static Image blockhouse = null;
    public static Image shipLGun1 = null;
    public static Image shipLGun2 = null;
    public static Image shipSGun1 = null;
    public static Image shipSGun2 = null;

    private static String[] rocketPaths   = {"/rocket/rocket.png"};
    private static String[] boomPaths     = {
        "/boom/boms2.png", "/boom/boms7.png", "/boom/boms12.png", "/boom/boms17.png"
    };

    /**
     * Sized from boomPaths, which must stay declared above this line. Static fields initialize in
     * textual order, so moving boomPaths below would make this length lookup fail during class
     * initialization.
     */
    public static Image[] boomFrames      = new Image[boomPaths.length];
    /**
     * Both explosion arrays hold 14 frames, which the slicing loops in loadEffects rely on through
     * their length.
     */
    public static Image[] explosionSmall  = new Image[14];
    public static Image[] explosionLarge  = new Image[14];
    public static Image[] rocketFrames    = new Image[rocketPaths.length];
    public static Image[][] bonusImages;

    public static Image panel = null;
    public static Image[] bossLeds = new Image[2];

    public static void loadBuildings() {
        canonBase  = Resources.loadImage("/building/canonbase.png");
        canonGun1  = Resources.loadImage("/building/canon1.png");
        canonGun2  = Resources.loadImage("/building/canon2.png");
        locoBaseAlt = Resources.loadImage("/building/locotbase.png");
        locoGunAlt1 = Resources.loadImage("/building/locot1.png");
        locoGunAlt2 = Resources.loadImage("/building/locot2.png");
        blockhouse = Resources.loadImage("/building/blockhouse.png");
        shipLGun1  = Resources.loadImage("/building/shiplgun1.png");
        shipLGun2  = Resources.loadImage("/building/shiplgun2.png");
        shipSGun1  = Resources.loadImage("/building/shipsgun1.png");
        shipSGun2  = Resources.loadImage("/building/shipsgun2.png");
    }

    /**
     * Clears the same eleven fields that loadBuildings fills; any draw that reads them before the
     * next loadBuildings gets null.
     */
    public static void unloadBuildings() {
        canonBase  = null;
        canonGun1  = null;
        canonGun2  = null;
        locoBaseAlt = null;
        locoGunAlt1 = null;
        locoGunAlt2 = null;
        blockhouse = null;
        shipLGun1  = null;
        shipLGun2  = null;
        shipSGun1  = null;
        shipSGun2  = null;
    }

    public static void loadPanel() {
        panel = Resources.loadImage("/map/panel2.png");
    }

    public static void loadBossLeds() {
        bossLeds[0] = Resources.loadImage("/tank/bossled1.png");
        bossLeds[1] = Resources.loadImage("/tank/bossled2.png");
    }

    public static void unloadBossLeds() {
        bossLeds[0] = null;
        bossLeds[1] = null;
    }

    public static void loadEffects() {
        int i;
        for (i = 0; i < boomPaths.length; i++) {
            boomFrames[i] = Resources.loadImage(boomPaths[i]);
        }

        Image smallStrip = Resources.loadImage("/explosion/explosion.png");
        for (i = 0; i < explosionSmall.length; i++) {
            // Frames are stacked vertically: frame i starts at y = i*32, so the strip must be at
            // least 32 wide and 14*32 = 448 tall. Otherwise createImage throws
            // IllegalArgumentException.
            explosionSmall[i] = Image.createImage(smallStrip, 0, i << 5, 32, 32, Sprite.TRANS_NONE);
        }

        Image largeStrip = Resources.loadImage("/explosion/explosion1.png");
        // Large frames are 64 by 64, with frame i starting at y = i*64. Frame 3 starts at 192, and
        // the strip must be at least 64 wide and 896 tall.
        for (i = 0; i < explosionLarge.length; i++) {
            explosionLarge[i] = Image.createImage(largeStrip, 0, i << 6, 64, 64, Sprite.TRANS_NONE);
        }

        for (i = 0; i < rocketPaths.length; i++) {
            rocketFrames[i] = Resources.loadImage(rocketPaths[i]);
        }
    }

    /**
     * Leaves panel, bossLeds, the building images and bonusImages loaded.
     */
    public static void unloadEffects() {
        int i;
        for (i = 0; i < boomPaths.length; i++) boomFrames[i] = null;
        for (i = 0; i < explosionSmall.length; i++) explosionSmall[i] = null;
        for (i = 0; i < explosionLarge.length; i++) explosionLarge[i] = null;
        for (i = 0; i < rocketPaths.length; i++) rocketFrames[i] = null;
    }

    /**
     * Each construction assigns the static bonusImages anew and reloads every path. Row i gets
     * exactly as many slots as bonusPaths[i] has entries, so rows may differ in length.
     */
    public ImageAssets() {
        bonusImages = new Image[ImagePaths.bonusPaths.length][];

        for (int i = 0; i < ImagePaths.bonusPaths.length; i++) {
            bonusImages[i] = new Image[ImagePaths.bonusPaths[i].length];
            for (int j = 0; j < ImagePaths.bonusPaths[i].length; j++) {
                bonusImages[i][j] = Resources.loadImage(ImagePaths.bonusPaths[i][j]);
            }
        }
    }
}
