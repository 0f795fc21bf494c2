package com.ralvivo.tank1975;

/** Drops the shared static images before exit. */
final class ResourceManager {
    static void releaseAll() {
        Resources.releaseImages();
        ImageAssets.unloadBuildings();
        ImageAssets.unloadEffects();
        ImageAssets.unloadBossLeds();
        HudInfoBar.releaseImages();
        Bullet.releaseImages();
    }
}
