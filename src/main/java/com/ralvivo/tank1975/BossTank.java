package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * A tank that drives on the map. kind picks its sprites (Resources.tankImages[kind]), size, speed,
 * health and gun: 0-3 the plain tanks, 4 the boss of level 2, 5 the large EnemyTank, 6 the bomber
 * and 7 the boss of level 3. worldX/worldY is its centre.
 */
public class BossTank extends Actor {
	static int[] directions = { 2, 4, 6, 8 };
	private static final int[] WIDTHS = { 32, 32, 32, 32, 48, 72, 96, 128 };
	private static final int[] HEIGHTS = { 32, 32, 32, 32, 48, 72, 96, 72 };
	private static final int[] SPEEDS = { 1, 1, 2, 2, 2, 1, 4, 1 };
	private static final int[] HEALTH = { 30, 40, 50, 60, 160, 100, 1000, 200 };
	int kind;
	/**
	 * The tank's own slot in ProjectileManager.tanks.
	 */
	int slot;
	AnimatedSprite sprite;
	/**
	 * Cleared once the dead tank's explosion has been started; the pools then skip it.
	 */
	boolean active;

	/**
	 * tileY counts tile rows from the top of the map and tileX tile columns, as in the placements.
	 */
	BossTank(int tileY, int tileX, int direction, int kind) {
		worldY = tileY << 4;
		worldX = tileX << 4;
		this.direction = direction;
		this.kind = kind;
		width = WIDTHS[kind];
		height = HEIGHTS[kind];
		speed = SPEEDS[kind];
		healthTotal = HEALTH[kind];
		healthWidth = healthTotal;
		active = true;
		sprite = new AnimatedSprite(Resources.tankImages[kind], -1, true);
		sprite.width = width;
		sprite.height = height;
		sprite.copyPositionFrom(this);
		updateTile();
	}

	/**
	 * True while the tank's body overlaps the player's.
	 */
	boolean hitsPlayer() {
		return Math.abs(worldX - Game.instance.worldX) < (width + Game.instance.width) >> 1
				&& Math.abs(worldY - Game.instance.worldY) < (height + Game.instance.height) >> 1;
	}

	void shoot() {
		// One volley every 45 frames, phased by slot so the tanks do not fire together.
		if (Geometry.timestamp % 45 != slot % 45) {
			return;
		}
		switch (kind) {
		case 0:
			EffectPool.addQuickShot(this);
			break;
		case 1:
			EffectPool.addPlainShot(this);
			break;
		case 2:
			EffectPool.addDoubleShot(this);
			break;
		case 3:
			EffectPool.addWideDoubleShot(this);
			break;
		case 4:
			EffectPool.addRingBurst(this);
			break;
		case 7:
			EffectPool.addQuadShot(this);
			break;
		}
	}

	/**
	 * One time in three a patrol direction (the level 2 boss only turns left or right), otherwise
	 * towards the player.
	 */
	int pickDirection() {
		if (RandomUtil.nextBounded(3) == 1) {
			if (kind == 4) {
				return directions[1 + RandomUtil.nextBounded(2)];
			}
			return directions[RandomUtil.nextBounded(4)];
		}
		return chooseChaseDirection();
	}

	/**
	 * Along the axis on which the player is farther away.
	 */
	final int chooseChaseDirection() {
		int dx = Game.instance.worldX - worldX;
		int dy = Game.instance.worldY - worldY;
		if (Math.abs(dx) > Math.abs(dy)) {
			return dx > 0 ? 6 : 4;
		}
		return dy > 0 ? 8 : 2;
	}

	public void update() {
		if (hitTimer > 0) {
			hitTimer--;
		} else {
			showHealth = false;
		}
		// Only tanks within 20 tile rows of the player (about a screen) move and fire.
		if (!alive || Math.abs(tileRow - Game.instance.tileRow) > 20) {
			return;
		}
		if (Geometry.timestamp % 40 == 0) {
			direction = pickDirection();
		}
		move();
		sprite.update();
		sprite.copyPositionFrom(this);
		screenX = sprite.screenX;
		screenY = sprite.screenY;
		updateTile();
		shoot();
	}

	/**
	 * A step that leaves the map, ends on a map object, blocked area or blocked tile (under the
	 * centre), touches the player or another tank is undone, and the tank turns.
	 */
	public void move() {
		worldX += Layout.stepX[direction] * speed;
		worldY += Layout.stepY[direction] * speed;
		if (worldX <= 0 || worldX >= MapView.instance.mapWidth || worldY <= 0
				|| worldY >= MapView.instance.mapHeight
				|| TileCollision.tileMap[worldY >> 4][worldX >> 4] != 1000
				|| TileCollision.blockedTiles[MapView.instance.tiles[worldY >> 4][worldX >> 4]]
				|| hitsPlayer() || !ProjectileManager.isPositionFree(slot)) {
			worldX -= Layout.stepX[direction] * speed;
			worldY -= Layout.stepY[direction] * speed;
			direction = pickDirection();
		}
	}

	public void draw(Graphics g) {
		if (alive) {
			sprite.paint(g);
			screenX = sprite.screenX;
			screenY = sprite.screenY;
			drawHealthBarByOffset(g, 0, -(height >> 1));
			return;
		}
		if (!deathHandled) {
			EffectFactory.addLargeEffect(worldX, worldY, ImageAssets.explosionLarge, 1);
			deathHandled = true;
			active = false;
		}
	}
}
