package com.ralvivo.tank1975;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The font, image loading and record stores, and the images shared between screens: the menu
 * background, the story map size, the battle buttons, and each level's map objects, tank sprites
 * and large pieces. The load and release calls keep only what the current screen needs.
 */
public class Resources {
    public static CharFont font;
    static Image background;
    /**
     * The story map; GameLoop takes its size to place the map on the screen.
     */
    static Image storyMap;
    /**
     * 0-3 the right button (autofire * 2 + pressed), 4-5 the left button (pressed).
     */
    static Image[] buttonImages = new Image[6];
    /**
     * Tank sprites by kind (see BossTank), each a list of animation frames.
     */
    static Image[][] tankImages = new Image[8][];
    /**
     * Map object images by the index the placements give.
     */
    static Image[] tileImages = new Image[68];
    static Image smokeImage;
    static Image smokeAltImage;
    static Image domeImage;
    static Image domeAltImage;

    private static final String[][] tankPaths = {
            { "/tank/enemy00.png", "/tank/enemy01.png" },
            { "/tank/enemy10.png", "/tank/enemy11.png" },
            { "/tank/enemy20.png", "/tank/enemy21.png" },
            { "/tank/enemy30.png", "/tank/enemy31.png" },
            { "/tank/enemy40.png", "/tank/enemy41.png" },
            { "/tank/enemy50.png", "/tank/enemy51.png" },
            { "/tank/enemy60.png" },
            { "/tank/enemy70.png", "/tank/enemy71.png" } };

    /**
     * Returns null and logs if the image cannot be created, so callers must handle a null image.
     */
    public static final Image loadImage(String path) {
        Image image = null;
        try {
            image = Image.createImage(path);
        } catch (Exception e) {
        }
        if (image == null) {
            System.out.println(new StringBuffer("Load image '").append(path).append("': ERROR!!!").toString());
        }
        return image;
    }

    /**
     * The default implementation has no data and returns null.
     */
    public byte[] getData() {
        return null;
    }

    public Resources[] getChildren() {
        return null;
    }

    public unnamed.Item[] getItems() {
        return null;
    }

    public String getText() {
        return null;
    }

    /**
     * Creates the store if it does not exist. Returns null on any failure instead of throwing.
     */
    public static RecordStore openRecordStore(String name) {
        try {
            return RecordStore.openRecordStore(name, true);
        } catch (Exception err) {
            return null;
        }
    }

    public Resources() {
        loadMenuAssets();
        storyMap = loadImage("/map/map.png");
        loadGameAssets();
    }

    /**
     * (Re)loads the menu background; called before the main menu or pause menu shows.
     */
    static void loadMenuAssets() {
        background = loadImage("/menu/background.png");
    }

    static void releaseImages() {
        background = null;
    }

    /**
     * The story draws its own map, so neither the background nor the storyMap is kept.
     */
    static void releaseBackgroundAndMap() {
        background = null;
        storyMap = null;
    }

    /**
     * Drops the keys still held from the story, so they do not act in the battle.
     */
    static void clearKeys() {
        for (int i = 0; i < Screen.keyStates.length; i++) {
            Screen.keyStates[i] = false;
        }
    }

    /**
     * Before a battle load: the menu images are not needed in battle.
     */
    static void prepareFrame() {
        background = null;
        storyMap = null;
    }

    /**
     * Drops what a failed load try left and collects garbage before the next try.
     */
    static void flushFrame() {
        releaseLevelImages();
        System.gc();
    }

    /**
     * The buttons every battle draws.
     */
    static void loadGameAssets() {
        buttonImages[0] = loadImage("/button/right0.png");
        buttonImages[1] = loadImage("/button/right1.png");
        buttonImages[2] = loadImage("/button/right2.png");
        buttonImages[3] = loadImage("/button/right3.png");
        buttonImages[4] = loadImage("/button/left0.png");
        buttonImages[5] = loadImage("/button/left1.png");
    }

    /**
     * Everything the battle loaded; loadBattle and loadGameAssets load it again.
     */
    static void releaseGameAssets() {
        releaseLevelImages();
        for (int i = 0; i < buttonImages.length; i++) {
            buttonImages[i] = null;
        }
        Bullet.releaseImages();
        HudInfoBar.releaseImages();
        ImageAssets.unloadBuildings();
        ImageAssets.unloadEffects();
    }

    private static void releaseLevelImages() {
        int i;
        for (i = 0; i < tileImages.length; i++) {
            tileImages[i] = null;
        }
        for (i = 0; i < tankImages.length; i++) {
            tankImages[i] = null;
        }
        smokeImage = null;
        smokeAltImage = null;
        domeImage = null;
        domeAltImage = null;
    }

    private static void loadObjects(String folder, int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            tileImages[ids[i]] = loadImage(new StringBuffer(folder).append(ids[i]).append(".png").toString());
        }
    }

    private static void loadTanks(int[] kinds) {
        for (int i = 0; i < kinds.length; i++) {
            tankImages[kinds[i]] = new Image[tankPaths[kinds[i]].length];
            for (int j = 0; j < tankPaths[kinds[i]].length; j++) {
                tankImages[kinds[i]][j] = loadImage(tankPaths[kinds[i]][j]);
            }
        }
    }

    // Each level loads the object images its placements name (49 is the type-18 sheet) and the
    // tank kinds it builds.
    static void loadLevelOneAssets() {
        loadObjects("/level1/", new int[] { 0, 1, 2, 3, 4, 5, 7, 11, 12, 14, 15, 16, 18, 19, 20, 21, 22, 23,
                26, 28, 29, 33, 34, 44, 47, 49, 63, 64, 67 });
    }

    static void loadLevelOneSprites() {
        loadTanks(new int[] { 0, 1, 5 });
    }

    /**
     * The smoking target (type 14) of level 1.
     */
    static void loadLevelOneExtras() {
        smokeImage = loadImage("/building/smoke0.png");
        smokeAltImage = loadImage("/building/smoke1.png");
    }

    static void loadLevelTwoAssets() {
        loadObjects("/level2/", new int[] { 1, 2, 4, 7, 9, 16, 17, 18, 19, 23, 26, 27, 28, 29, 38, 39, 40, 42,
                43, 44, 45, 47, 48, 49, 50, 65 });
    }

    /**
     * The dome with the gate (type 17) of level 2.
     */
    static void loadLevelTwoExtras() {
        domeImage = loadImage("/building/dome0.png");
        domeAltImage = loadImage("/building/dome1.png");
    }

    static void loadLevelTwoSprites() {
        loadTanks(new int[] { 0, 1, 2, 3, 4, 5 });
    }

    static void loadLevelThreeAssets() {
        loadObjects("/level3/", new int[] { 0, 1, 2, 7, 15, 19, 34, 37, 38, 39, 40, 41, 42, 47, 48, 49, 51, 52,
                53, 54, 55, 56, 57, 58, 59, 60, 61, 66 });
    }

    static void loadLevelThreeSprites() {
        loadTanks(new int[] { 2, 3, 5, 6, 7 });
    }
}
