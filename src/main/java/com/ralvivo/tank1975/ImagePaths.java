package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * A bonus on the map, taken when the player drives over it: 0 repairs the tank, 1 gives one more
 * life, 2 raises the health limit (50, 66, 82) and 3 upgrades the gun (gunLevel up to 4).
 */
public final class ImagePaths extends Actor {
	/**
	 * One row of 16x16 animation frames per bonus type; ImageAssets loads them row by row.
	 */
	static String[][] bonusPaths = {
			{ "/bonus/repair0.png", "/bonus/repair1.png" },
			{ "/bonus/life0.png", "/bonus/life1.png" },
			{ "/bonus/power0.png", "/bonus/power1.png" },
			{ "/bonus/upgrade0.png", "/bonus/upgrade1.png" } };
	private int type;
	private AnimatedSprite sprite;

	/**
	 * tileY is the tile row from the top of the map and tileX the tile column; the bonus sits in the
	 * middle of that tile.
	 */
	ImagePaths(int tileY, int tileX, int type) {
		worldY = (tileY << 4) + 8;
		worldX = (tileX << 4) + 8;
		this.type = type;
		sprite = new AnimatedSprite(ImageAssets.bonusImages[type], -1, true);
	}

	void update() {
		sprite.update();
		if (Game.instance.alive && Geometry.near(worldX, worldY, Game.instance.worldX, Game.instance.worldY)) {
			switch (type) {
			case 0:
				Game.instance.healthWidth = Game.instance.healthTotal;
				break;
			case 1:
				Game.lives++;
				break;
			case 2:
				if (Game.instance.healthTotal < 82) {
					Game.instance.healthTotal += 16;
					Game.instance.healthWidth += 16;
				}
				break;
			case 3:
				if (Game.gunLevel < 4) {
					Game.gunLevel++;
				}
				break;
			}
			alive = false;
		}
	}

	void draw(Graphics g) {
		sprite.paintAt(g, worldX, worldY);
	}
}
