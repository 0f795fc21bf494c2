/*
 * Explosion at a fixed point: it plays the boom animation, hurts the player once if within 30
 * pixels, and on each update records the map objects under its 32-pixel footprint. Once the
 * animation has finished, every recorded object with type below 10 loses damage health on each
 * further update. The static fields are scratch space shared by all instances and rewritten on
 * every update.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

public final class Turret extends Actor {
	private static int bottomLeftCol;
	private static int bottomLeftRow;
	private static int bottomRightCol;
	private static int bottomRightRow;
	private static int cellValue;
	private static int centerCol;
	private static int centerRow;
	private static boolean isNew;
	private static int topLeftCol;
	private static int topLeftRow;
	private static int topRightCol;
	private static int topRightRow;
	private static int turretCount;
	/**
	 * Cleared after the first player hit, so the blast damages the player at most once.
	 */
	private boolean canHit;
	private int damage;
	boolean finished;
	/**
	 * Distinct object indexes found under the footprint; each update samples five cells and
	 * records only values not already present.
	 */
	private int[] seenCells;
	private int seenCount;
	private int scanIndex;
	private AnimatedSprite sprite;

	static {
		Turret.turretCount = 0;
	}

	{
		this.damage = 32;
		this.finished = false;
		this.canHit = true;
		this.seenCells = new int[6];
		this.seenCount = 0;
	}

	Turret(final int worldX, final int worldY) {
		++Turret.turretCount;
		this.worldX = worldX;
		this.worldY = worldY;
		this.sprite = new AnimatedSprite(ImageAssets.boomFrames, 1,
				false);
		// The sprite copies this position once here; update does not re-sync it.
		this.sprite.copyPositionFrom(this);
		this.sprite.width = (this.sprite.height = 32);
		this.width = (this.height = 32);
	}

	public final void render(final Graphics graphics) {
		this.sprite.paint(graphics);
	}

	/**
	 * Call once per frame. The sprite advances first, so finished already reflects this frame's
	 * animation step.
	 */
	public final void update() {
		this.sprite.update();
		this.finished = this.sprite.finished;
		if (Game.instance.alive
				&& Math.abs(worldX - Game.instance.worldX) <= 30
				&& Math.abs(worldY - Game.instance.worldY) <= 30
				&& canHit) {
			// No ending check here, unlike bullet hits on the player.
			Game.instance.healthWidth -= damage;
			if (Game.instance.healthWidth <= 0) {
				Game.instance.healthWidth = 0;
				Game.instance.alive = false;
			}
			canHit = false;
		}
		// Collect the map objects under the centre and the four corners.
		Turret.centerCol = worldX >> 4;
		Turret.centerRow = worldY >> 4;
		Turret.topLeftCol = worldX - 15 >> 4;
		Turret.topLeftRow = worldY - 15 >> 4;
		Turret.topRightCol = worldX + 15 >> 4;
		Turret.topRightRow = worldY - 15 >> 4;
		Turret.bottomRightCol = worldX + 15 >> 4;
		Turret.bottomRightRow = worldY + 15 >> 4;
		Turret.bottomLeftCol = worldX - 15 >> 4;
		Turret.bottomLeftRow = worldY + 15 >> 4;
		// Cells holding 1000 or 500 are open ground. Other values are object indexes, added only
		// if not already in seenCells, so an object under several samples is hit once per update.
		if ((Turret.cellValue = TileCollision.tileMap[Turret.centerRow][Turret.centerCol]) != 1000) {
			if (Turret.cellValue != 500) {
				Turret.isNew = true;
				scanIndex = 0;
				while (scanIndex < seenCount) {
					if (seenCells[scanIndex] == Turret.cellValue) {
						Turret.isNew = false;
						break;
					}
					++scanIndex;
				}
				if (Turret.isNew) {
					seenCells[seenCount++] = Turret.cellValue;
				}
			}
		}
		if ((Turret.cellValue = TileCollision.tileMap[Turret.topLeftRow][Turret.topLeftCol]) != 1000) {
			if (Turret.cellValue != 500) {
				Turret.isNew = true;
				scanIndex = 0;
				while (scanIndex < seenCount) {
					if (seenCells[scanIndex] == Turret.cellValue) {
						Turret.isNew = false;
						break;
					}
					++scanIndex;
				}
				if (Turret.isNew) {
					seenCells[seenCount++] = Turret.cellValue;
				}
			}
		}
		if ((Turret.cellValue = TileCollision.tileMap[Turret.topRightRow][Turret.topRightCol]) != 1000) {
			if (Turret.cellValue != 500) {
				Turret.isNew = true;
				scanIndex = 0;
				while (scanIndex < seenCount) {
					if (seenCells[scanIndex] == Turret.cellValue) {
						Turret.isNew = false;
						break;
					}
					++scanIndex;
				}
				if (Turret.isNew) {
					seenCells[seenCount++] = Turret.cellValue;
				}
			}
		}
		if ((Turret.cellValue = TileCollision.tileMap[Turret.bottomRightRow][Turret.bottomRightCol]) != 1000) {
			if (Turret.cellValue != 500) {
				Turret.isNew = true;
				scanIndex = 0;
				while (scanIndex < seenCount) {
					if (seenCells[scanIndex] == Turret.cellValue) {
						Turret.isNew = false;
						break;
					}
					++scanIndex;
				}
				if (Turret.isNew) {
					seenCells[seenCount++] = Turret.cellValue;
				}
			}
		}
		if ((Turret.cellValue = TileCollision.tileMap[Turret.bottomLeftRow][Turret.bottomLeftCol]) != 1000) {
			if (Turret.cellValue != 500) {
				Turret.isNew = true;
				scanIndex = 0;
				while (scanIndex < seenCount) {
					if (seenCells[scanIndex] == Turret.cellValue) {
						Turret.isNew = false;
						break;
					}
					++scanIndex;
				}
				if (Turret.isNew) {
					seenCells[seenCount++] = Turret.cellValue;
				}
			}
		}
		// Runs on every update where finished is true, taking 32 from each recorded object.
		if (finished) {
			for (scanIndex = 0; scanIndex < seenCount; ++scanIndex) {
				final int cell = seenCells[scanIndex];
				// Only plain objects (type below 10, not the guns) are affected.
				if (GameScreen.indexedSprites.items[cell] != null
						&& GameScreen.indexedSprites.items[cell].type < 10) {
					GameScreen.indexedSprites.items[cell].showHealth = true;
					GameScreen.indexedSprites.items[cell].hitTimer = 70;
					GameScreen.indexedSprites.items[cell].healthWidth -= damage;
					if (GameScreen.indexedSprites.items[cell].healthWidth <= 0) {
						GameScreen.indexedSprites.items[cell].healthWidth = 0;
						if (GameScreen.indexedSprites.items[cell].alive) {
							// Objects killed here get cooldown 50 where a bullet kill gives 30,
							// and only the first drop to zero sets it.
							GameScreen.indexedSprites.items[cell].cooldown = 50;
							GameScreen.indexedSprites.items[cell].alive = false;
						}
					}
				}
			}
		}
	}
}
