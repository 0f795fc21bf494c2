package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * Crosses left to right, dropping explosion pairs at fixed columns while the player's tile row
 * (Game.mapRow) is no higher than maxTileY.
 */
public final class BombDropper extends BossTank {
    private int minTileY;
    private int maxTileY;
    private int dropCount = 0;

    BombDropper(int tileY, int tileX, int minTileY, int maxTileY) {
        super(tileY, tileX, 6, 6);
        this.minTileY = minTileY;
        this.maxTileY = maxTileY;
        height = 96;
        width = 96;
    }

    public final void draw(Graphics g) {
        if (Game.instance.mapRow > maxTileY) return;
        if (alive) {
            screenX = Game.instance.screenX + (worldX - Game.instance.worldX);
            screenY = Game.instance.screenY + (worldY - Game.instance.worldY);
            g.drawImage(Resources.tankImages[6][0], screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public final void move() {
        worldX += speed;
        // Past x 272 it re-enters at -32, 48 above the camera, with the drop counter reset. Below
        // minTileY it dies here instead of making another pass.
        if (worldX > 272) {
            worldX = -32;
            worldY = Game.instance.worldY - 48;
            dropCount = 0;
            if (Game.instance.mapRow < minTileY) {
                alive = false;
            }
        }
    }

    public final void update() {
        if (Game.instance.mapRow > maxTileY) return;

        move();
        sprite.update();
        sprite.copyPositionFrom(this);
        screenX = sprite.screenX;
        screenY = sprite.screenY;
        updateTile();

        // Thresholds are 16, 83, 150 and 217 (16 + 67n). The next, 284, lies beyond the 272 wrap,
        // so there are at most four pairs per pass. Only one threshold counts per frame.
        if (worldX > 16 + dropCount * 67) {
            dropCount++;
            if (16 < worldX && worldX < 224) {
                ExplosionPool.spawn(worldX, worldY - 48);
                ExplosionPool.spawn(worldX, worldY + 48);
            }
        }

        if (sprite.finished) {
            alive = false;
        }
    }
}
