/*
 * Loads a tile map from /map/<name>.fma with its .png tileset through the unnamed map library,
 * draws its first layer, and scrolls it in 3-px steps while moving Game.instance's world position
 * by the same amount. The tryMove methods step first and then undo both the scroll and the
 * position when the edge is reached, Game.instance.isBlocked reports a block, or
 * ProjectileManager.anyHitting is true. readMap also sizes TileCollision.tileMap from the map's
 * pixel size. If loading fails, layer stays null and the scroll, move and draw methods return
 * false or do nothing.
 */
package com.ralvivo.tank1975;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

import unnamed.GameMap;
import unnamed.ImageTileSet;
import unnamed.LayerRenderer;
import unnamed.LayerViewport;
import unnamed.Logger;
import unnamed.MapLoader;
import unnamed.TileLayer;

public final class MapView {
    static MapView instance;
    private String mapDataPath;
    private String mapImagePath;
    int viewY;
    int viewX;
    private int scrollX;
    /**
     * Map width in 16-px tiles, set by readMap.
     */
    int tilesAcross;
    int mapWidth;
    private LayerRenderer layer;
    private int stepY;
    /**
     * Taken from TankCanvas's screen size at construction, so that size must be known before
     * MapView is built.
     */
    private final int viewWidth;
    private int stepX;
    public short[][] tiles;
    int mapHeight;
    private int maxX;
    int tilesDown;
    int viewBottom;
    private int scrollY;
    private int maxY;
    private final int viewHeight;
    private LayerViewport world;
    int viewRight;
    
    public MapView() {
        stepY = 3;
        stepX = 3;
        viewWidth = TankCanvas.screenWidth;
        viewHeight = TankCanvas.screenHeight;
        instance = this;
    }
    
    /**
     * Load map from map name (without extension)
     */
    public final void load(String name) {
        mapDataPath = (new StringBuffer()).append("/map/").append(name).append(".fma").toString();
        mapImagePath = (new StringBuffer()).append("/map/").append(name).append(".png").toString();
        readMap();
    }
    
    private void readMap() {
        InputStream in = super.getClass().getResourceAsStream(mapDataPath);
        Logger.setEnabled(false);
        
        try {
            GameMap gameMap = MapLoader.load(in);
            ImageTileSet tileSet = new ImageTileSet(gameMap, mapImagePath, true);
            world = new LayerViewport(gameMap, tileSet, viewWidth, viewHeight);
            // Only viewport 0 is kept; any other layers of the map are neither drawn nor scrolled
            // here.
            layer = world.getLayerViewports()[0];
            in.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        
        // layer is still null when a first load threw an IOException, so the method stops before
        // reading sizes.
        if (layer == null) {
            return;
        }
        
        TileLayer tilemap = layer.getLayer();
        mapWidth = tilemap.getWidth();
        mapHeight = tilemap.getHeight();
        // maxX and maxY are the largest scroll offsets that keep the view inside the map; a
        // 480-px-high map on a 320-px screen gives maxY 160.
        maxX = tilemap.getWidth() - viewWidth;
        maxY = tilemap.getHeight() - viewHeight;
        scrollX = 0;
        scrollY = 0;
        // tilesDown comes from the height and tilesAcross from the width, each in 16-px tiles, so
        // a map 480 px high gives 30.
        tilesDown = mapHeight >> 4;
        tilesAcross = mapWidth >> 4;
        
        layer.setPixelX(0);
        // Starts the view at the bottom-left of the map; in the 480 and 320 example pixel Y is
        // 160, which equals maxY.
        layer.setPixelY(mapHeight - TankCanvas.screenHeight);
        
        tiles = layer.getLayer().getLayerData();
        // One spare row and column are allocated; only the first tilesDown by tilesAcross cells
        // are set to 1000.
        TileCollision.tileMap = new short[tilesDown + 1][tilesAcross + 1];
        
        for (int i = 0; i < tilesDown; i++) {
            for (int j = 0; j < tilesAcross; j++) {
                TileCollision.tileMap[i][j] = 1000;
            }
        }
    }
    
    /**
     * True if there is room to scroll up
     */
    final boolean canScrollUp() {
        if (layer == null) {
            return false;
        } else if (layer.getPixelY() - stepY > 0) {
            return true;
        }
        
        return false;
    }
    
    /**
     * True if there is room to scroll down
     */
    final boolean canScrollDown() {
        if (layer == null) {
            return false;
        } else if (layer.getPixelY() + stepY < maxY) {
            return true;
        }
        
        return false;
    }
    
    /**
     * True if there is room to scroll left
     */
    final boolean canScrollLeft() {
        if (layer == null) {
            return false;
        } else if (layer.getPixelX() - stepX > 0) {
            return true;
        }
        
        return false;
    }
    
    /**
     * True if there is room to scroll right
     */
    final boolean canScrollRight() {
        if (layer == null) {
            return false;
        } else if (layer.getPixelX() + stepX < maxX) {
            return true;
        }
        
        return false;
    }
    
    final boolean tryMoveUp() {
        if (layer == null) {
            return false;
        }
        
        // The scroll and the position change first so that isBlocked and anyHitting judge the new
        // spot; any failed test reverts both by the same step.
        layer.scrollY(-stepY);
        Game.instance.worldY -= stepY;
        // Reaching pixelY 0 counts as a failure, so from pixelY 3 the step to 0 is undone and
        // false is returned.
        if (layer.getPixelY() <= 0 || Game.instance.isBlocked(Game.instance.worldX, Game.instance.worldY) || ProjectileManager.anyHitting()) {
            layer.scrollY(stepY);
            Game.instance.worldY += stepY;
            return false;
        } else {
            return true;
        }
    }
    
    final boolean tryMoveDown() {
        if (layer == null) {
            return false;
        }
        
        layer.scrollY(stepY);
        Game.instance.worldY += stepY;
        // Mirrors tryMoveUp: with maxY 160, a step from 157 to 160 is undone.
        if (layer.getPixelY() >= maxY || Game.instance.isBlocked(Game.instance.worldX, Game.instance.worldY) || ProjectileManager.anyHitting()) {
            layer.scrollY(-stepY);
            Game.instance.worldY -= stepY;
            return false;
        } else {
            return true;
        }
    }
    
    final boolean tryMoveLeft() {
        if (layer == null) {
            return false;
        }
        
        layer.scrollX(-stepX);
        Game.instance.worldX -= stepX;
        if (layer.getPixelX() <= 0 || Game.instance.isBlocked(Game.instance.worldX, Game.instance.worldY) || ProjectileManager.anyHitting()) {
            layer.scrollX(stepX);
            Game.instance.worldX += stepX;
            return false;
        } else {
            return true;
        }
    }
    
    final boolean tryMoveRight() {
        if (layer == null) {
            return false;
        }
        
        layer.scrollX(stepX);
        Game.instance.worldX += stepX;
        if (layer.getPixelX() >= maxX || Game.instance.isBlocked(Game.instance.worldX, Game.instance.worldY) || ProjectileManager.anyHitting()) {
            layer.scrollX(-stepX);
            Game.instance.worldX -= stepX;
            return false;
        } else {
            return true;
        }
    }
    
    public final void draw(Graphics g) {
        if (layer != null) {
            layer.draw(g, false);
        }
    }
    
    public final void refresh() {
        updateView();
    }
    
    /**
     * Update viewport bounds from player position
     */
    public final void updateView() {
        // The top row viewY uses screenY and the left column viewX uses screenX, in 16-px tiles;
        // tileRow 20 with screenY 64 gives viewY 16.
        viewY = Game.instance.tileRow - Game.instance.screenY / 16;
        viewX = Game.instance.tileCol - Game.instance.screenX / 16;
        // The bottom and right bounds extend viewY and viewX by GameConfig's tile counts.
        viewBottom = viewY + GameConfig.tilesHigh;
        viewRight = viewX + GameConfig.tilesWide;
    }
}
