package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The player's tank. worldX/worldY and screenX/screenY are its centre; worldY - screenY stays
 * equal to the map's scroll offset, because the map scrolls and the tank moves by the same step.
 */
public final class Game extends Actor {
	static Game instance;
	static int lives;
	/**
	 * Upgrade level 0-4: picks the gun and the HUD medals.
	 */
	static int gunLevel;
	private static Image tankImage;
	/**
	 * The tile row (tileRow) the tank is on; the bomber flies only while it lies in its range.
	 */
	int mapRow;
	/**
	 * Set by the cheat code: health is kept full.
	 */
	boolean resetHealthFlag;
	private int fireDelay;
	private int respawnDelay;

	public Game() {
		instance = this;
		width = 32;
		height = 32;
		// The map scrolls by MapView's 3-pixel step, so the tank moves by the same.
		speed = 3;
		reset();
	}

	public static void loadImages() {
		tankImage = Resources.loadImage("/tank/mytank0.png");
		HudInfoBar.loadImages();
	}

	/**
	 * A new game: three lives, health 50 of 50, the first gun.
	 */
	void reset() {
		lives = 3;
		gunLevel = 0;
		healthTotal = 50;
		healthWidth = 50;
		resetHealthFlag = false;
		alive = true;
		deathHandled = false;
		direction = 2;
	}

	/**
	 * True when the tank's body at this centre reaches outside the map, onto a map object or
	 * blocked area (a tileMap cell other than 1000), or onto a blocked map tile. The body is
	 * sampled every 9 pixels, so no 16-pixel cell slips between two samples.
	 */
	boolean isBlocked(int x, int y) {
		for (int dy = -14; dy <= 13; dy += 9) {
			for (int dx = -14; dx <= 13; dx += 9) {
				if (blockedAt(x + dx, y + dy)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean blockedAt(int x, int y) {
		if (x < 0 || y < 0 || x >= MapView.instance.mapWidth || y >= MapView.instance.mapHeight) {
			return true;
		}
		return TileCollision.tileMap[y >> 4][x >> 4] != 1000
				|| TileCollision.blockedTiles[MapView.instance.tiles[y >> 4][x >> 4]];
	}

	void tick() {
		if (resetHealthFlag) {
			healthWidth = healthTotal;
			alive = true;
		}
		if (fireDelay > 0) {
			fireDelay--;
		}
		if (!alive) {
			// deathHandled marks a death already counted; the tank comes back after a pause while lives
			// remain.
			if (!deathHandled) {
				EffectFactory.addLargeEffect(worldX, worldY, ImageAssets.explosionLarge, 1);
				lives--;
				deathHandled = true;
				respawnDelay = 60;
			} else if (lives > 0 && --respawnDelay <= 0) {
				deathHandled = false;
				alive = true;
				healthWidth = healthTotal;
			}
			return;
		}
		int key = 0;
		if (Screen.keyStates[2]) {
			key = 2;
		} else if (Screen.keyStates[8]) {
			key = 8;
		} else if (Screen.keyStates[4]) {
			key = 4;
		} else if (Screen.keyStates[6]) {
			key = 6;
		}
		if (key != 0) {
			direction = key;
		} else if (Screen.touched && !GameScreen.instance.leftPressed && !GameScreen.instance.rightPressed) {
			// A touch held on the field drives the tank the way GameScreen turned it.
			key = direction;
		}
		// The map scrolls while the tank is past the middle of the screen and the map can follow;
		// otherwise the tank moves on the screen.
		switch (key) {
		case 2:
			if (screenY <= Layout.halfHeight && MapView.instance.canScrollUp()) {
				MapView.instance.tryMoveUp();
			} else {
				step(0, -speed);
			}
			break;
		case 8:
			if (screenY >= Layout.halfHeight && MapView.instance.canScrollDown()) {
				MapView.instance.tryMoveDown();
			} else {
				step(0, speed);
			}
			break;
		case 4:
			if (screenX <= Layout.halfWidth && MapView.instance.canScrollLeft()) {
				MapView.instance.tryMoveLeft();
			} else {
				step(-speed, 0);
			}
			break;
		case 6:
			if (screenX >= Layout.halfWidth && MapView.instance.canScrollRight()) {
				MapView.instance.tryMoveRight();
			} else {
				step(speed, 0);
			}
			break;
		}
		updateTile();
		mapRow = tileRow;
		if ((Screen.keyStates[5] || Screen.keyStates[10] || Screen.keyStates[11] || ValueCycle.instance.autofire)
				&& fireDelay == 0) {
			switch (gunLevel) {
			case 0:
				EffectPool.addBlast(this);
				break;
			case 1:
				EffectPool.addLargeBlast(this);
				break;
			case 2:
				EffectPool.addOffsetPair(this);
				break;
			case 3:
				EffectPool.addSpreadPair(this);
				break;
			default:
				ShotPool.addPlayerShot(this);
				break;
			}
			fireDelay = 8;
		}
	}

	/**
	 * Moves the tank on the screen and in the world together, and undoes the step when it leaves
	 * the screen, is blocked or runs into a tank.
	 */
	private void step(int dx, int dy) {
		screenX += dx;
		screenY += dy;
		worldX += dx;
		worldY += dy;
		if (screenX < width / 2 || screenX > Layout.screenWidth - width / 2 || screenY < height / 2
				|| screenY > Layout.screenHeight - height / 2 || isBlocked(worldX, worldY)
				|| ProjectileManager.anyHitting()) {
			screenX -= dx;
			screenY -= dy;
			worldX -= dx;
			worldY -= dy;
		}
	}

	void draw(Graphics g) {
		if (alive) {
			// The sheet holds one 32x32 frame per facing.
			g.drawRegion(tankImage, 0, frameOffsets[direction] << 5, 32, 32, Sprite.TRANS_NONE, screenX, screenY,
					Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
