/*
 * Projectile fired by an actor. The constructors place it at or beyond the shooter's edge in its
 * facing direction. tick refreshes its tile, advances it and kills it once it leaves an enlarged
 * view, and render draws it relative to the player. Movement is either a straight step along
 * Layout's direction tables or, after computeStepDirection with stepped set, a line-stepping walk
 * toward the player. On a hit it backs off one move, is marked not alive, and cuts the target's
 * healthWidth, clamped at 0. Images are static and shared, and are loaded and released as a set.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Each move checks map objects, then the player, then ProjectileManager tanks, then ProjectilePool
 * tanks; the first hit ends the checks.
 */
public class Bullet extends Actor {
	private static Image altBulletImage;
	private static Image bigBulletImage;
	/**
	 * Incremented by each constructor that takes an actor; nothing in this class decrements it.
	 */
	private static int bulletCount;
	private static Image bulletImage;
	private static Image rocketImage;
	private static Image smallRocketImage;
	private int damage;
	/**
	 * Selects the image in render; set through setFrame, default 0.
	 */
	private int frameType;
	/**
	 * Pixels per axis advanced each straight move; codes other than 2, 4, 6 and 8 use one less.
	 */
	int moveSteps;
	boolean stepped;
	boolean fromPlayer;
	private int majorLength;
	private int minorLength;
	private int minorStepX;
	private int minorStepY;
	private int scanIndex;
	private int stepError;
	private int stepX;
	private int stepY;
	private int hitIndex;

	static {
		Bullet.bulletCount = 0;
	}

	{
		this.stepped = false;
		this.moveSteps = 6;
		this.damage = 8;
		this.fromPlayer = true;
	}

	public static void loadImages() {
		Bullet.bulletImage = Resources.loadImage("/bullet/bullet0.png");
		Bullet.rocketImage = Resources.loadImage("/bullet/rmbullet.png");
		Bullet.smallRocketImage = Resources.loadImage("/bullet/rsbullet.png");
		Bullet.bigBulletImage = Resources.loadImage("/bullet/bmbullet.png");
		Bullet.altBulletImage = Resources.loadImage("/bullet/bullet1.png");
	}

	public static void releaseImages() {
		Bullet.bulletImage = null;
		Bullet.rocketImage = null;
		Bullet.smallRocketImage = null;
		Bullet.bigBulletImage = null;
		Bullet.altBulletImage = null;
	}

	Bullet() {
	}

	Bullet(final Actor actor) {
		++Bullet.bulletCount;
		width = 16;
		height = 16;
		worldY = actor.worldY;
		worldX = actor.worldX;
		direction = actor.direction;
		// Shifts the bullet half the shooter's size along the facing direction as (step * width)
		// >> 1, so a step of 1 and width 32 move it 16 pixels.
		worldX += Layout.stepX[direction] * actor.width >> 1;
		worldY += Layout.stepY[direction] * actor.height >> 1;
	}

	Bullet(final Actor actor, final int offsetX, final int offsetY, final byte marker) {
		++Bullet.bulletCount;
		width = 16;
		height = 16;
		// Unlike the other constructors, this one applies no half-size shift, so the bullet starts
		// exactly at the offset point.
		worldY = actor.worldY + offsetY;
		worldX = actor.worldX + offsetX;
		direction = actor.direction;
	}

	Bullet(final Actor actor, final int offsetX, final int offsetY) {
		++Bullet.bulletCount;
		width = 16;
		height = 16;
		worldY = actor.worldY + offsetY;
		worldX = actor.worldX + offsetX;
		direction = actor.direction;
		worldX += Layout.stepX[direction] * actor.width >> 1;
		worldY += Layout.stepY[direction] * actor.height >> 1;
	}

	Bullet(final int extraX, final int extraY, final Actor actor) {
		++Bullet.bulletCount;
		width = 16;
		height = 16;
		worldY = actor.worldY;
		worldX = actor.worldX;
		direction = actor.direction;
		// The shift is extraX plus half the width, scaled by the direction step: width 32, extraX
		// 10 and step 1 move it 26 pixels.
		worldX += Layout.stepX[direction] * (extraX + (actor.width >> 1));
		worldY += Layout.stepY[direction] * (extraY + (actor.height >> 1));
	}

	public final void move() {
		if (stepped) {
			// Each of moveSteps unit steps adds minorLength to stepError. Reaching majorLength
			// takes a stepX/stepY step on both axes; otherwise it takes a minorStepX/minorStepY
			// step on one axis. With dx 10 and dy 4 from computeStepDirection, six steps move x by
			// 6 and y by 2.
			for (int i = 0; i < moveSteps; ++i) {
				stepError += minorLength;
				if (stepError >= majorLength) {
					stepError -= majorLength;
					worldX += stepX;
					worldY += stepY;
				} else {
					worldX += minorStepX;
					worldY += minorStepY;
				}
			}
		} else {
			switch (direction) {
			case 2:
			case 4:
			case 6:
			case 8: {
				worldX += Layout.stepX[direction] * moveSteps;
				worldY += Layout.stepY[direction] * moveSteps;
				break;
			}
			default: {
				// Codes other than 2, 4, 6 and 8 advance moveSteps - 1 per axis, so the default 6
				// gives 5.
				worldX += Layout.stepX[direction] * (moveSteps - 1);
				worldY += Layout.stepY[direction] * (moveSteps - 1);
				break;
			}
			}
		}
		// When driven by tick, tileRow and tileCol still hold the tile from before this move.
		final boolean inMap = (this.tileRow >= 0
				&& this.tileRow < MapView.instance.tilesDown
				&& this.tileCol >= 0 
				&& this.tileCol < MapView.instance.tilesAcross);
		// tileMap values 1000 and 500 count as open; any other value is an index into
		// GameScreen.indexedSprites.
		boolean hitTile = false;
		if (inMap) {
			this.hitIndex = TileCollision.tileMap[this.tileRow][this.tileCol];
			hitTile = (TileCollision.tileMap[this.tileRow][this.tileCol] != 1000 && TileCollision.tileMap[this.tileRow][this.tileCol] != 500);
		}
		if (hitTile) {
			// Backs off by one straight move using the direction tables, also for stepped bullets.
			worldX -= Layout.stepX[direction] * moveSteps;
			worldY -= Layout.stepY[direction] * moveSteps;
			alive = false;
			// Enemy shots do not damage sturdier map objects.
			if (!fromPlayer && GameScreen.indexedSprites.items[hitIndex] != null
					&& GameScreen.indexedSprites.items[hitIndex].type > 10) {
				return;
			}
			// Only the first drop to zero health sets cooldown and clears alive.
			if (GameScreen.indexedSprites.items[hitIndex] != null) {
				GameScreen.indexedSprites.items[hitIndex].showHealth = true;
				GameScreen.indexedSprites.items[hitIndex].hitTimer = 70;
				GameScreen.indexedSprites.items[hitIndex].healthWidth -= this.damage;
				if (GameScreen.indexedSprites.items[hitIndex].healthWidth <= 0) {
					GameScreen.indexedSprites.items[hitIndex].healthWidth = 0;
					if (GameScreen.indexedSprites.items[hitIndex].alive) {
						GameScreen.indexedSprites.items[hitIndex].cooldown = 30;
						GameScreen.indexedSprites.items[hitIndex].alive = false;
					}
				}
			}
			return;
		}
		boolean hitPlayer;
		// Only enemy bullets can hit the player, within 16 pixels on both axes.
		if (!fromPlayer && Game.instance.alive
				&& Math.abs(worldX - Game.instance.worldX) <= 16
				&& Math.abs(worldY - Game.instance.worldY) <= 16) {
			hitPlayer = true;
		} else {
			hitPlayer = false;
		}
		if (hitPlayer) {
			worldX -= Layout.stepX[direction] * moveSteps;
			worldY -= Layout.stepY[direction] * moveSteps;
			alive = false;
			// While the screen is ending the player takes no damage, but the health check below
			// still runs.
			if (!GameScreen.instance.ending) {
				Game.instance.healthWidth -= damage;
			}
			if (Game.instance.healthWidth <= 0) {
				Game.instance.healthWidth = 0;
				Game.instance.alive = false;
				return;
			}
		} else {
			boolean hitEnemy = false;
			scanEnemies: {
				if (fromPlayer) {
					// The first alive enemy in array order wins; hitIndex then holds its index.
					for (scanIndex = 0; scanIndex < ProjectileManager.tanks.length; ++scanIndex) {
						if (ProjectileManager.tanks[scanIndex] != null && ProjectileManager.tanks[scanIndex].alive) {
							// Kind 7 has a larger hit box.
							if (ProjectileManager.tanks[scanIndex].kind == 7) {
								if (Math.abs(worldX - ProjectileManager.tanks[scanIndex].worldX) <= 60
										&& Math.abs(worldY
												- ProjectileManager.tanks[scanIndex].worldY) <= 35) {
									hitIndex = scanIndex;
									hitEnemy = true;
									break scanEnemies;
								}
							} else if (Math.abs(worldX - ProjectileManager.tanks[scanIndex].worldX) <= 16
									&& Math.abs(worldY
											- ProjectileManager.tanks[scanIndex].worldY) <= 16) {
								hitIndex = scanIndex;
								hitEnemy = true;
								break scanEnemies;
							}
						}
					}
				}
			}
			if (hitEnemy) {
				worldX -= Layout.stepX[direction] * moveSteps;
				worldY -= Layout.stepY[direction] * moveSteps;
				alive = false;
				if (fromPlayer) {
					ProjectileManager.tanks[hitIndex].showHealth = true;
					ProjectileManager.tanks[hitIndex].healthWidth -= damage;
					if (ProjectileManager.tanks[hitIndex].healthWidth <= 0) {
						ProjectileManager.tanks[hitIndex].healthWidth = 0;
						// These tanks get no cooldown, unlike map objects, and hitTimer is set to
						// 70 on every hit after the health check.
						ProjectileManager.tanks[hitIndex].alive = false;
					}
					ProjectileManager.tanks[hitIndex].hitTimer = 70;
				}
				return;
			}
			boolean hitTarget = false;
		scanTargets:
			{
				if (fromPlayer) {
					for (scanIndex = 0; scanIndex < ProjectilePool.tanks.length; ++scanIndex) {
						if (ProjectilePool.tanks[scanIndex] != null && ProjectilePool.tanks[scanIndex].alive) {
							// Hit box is elongated along the travel direction.
							if (direction == 2 || direction == 8) {
								if (Math.abs(worldX - ProjectilePool.tanks[scanIndex].worldX) <= 8
										&& Math.abs(worldY
												- ProjectilePool.tanks[scanIndex].worldY) <= 30) {
									hitIndex = scanIndex;
									hitTarget = true;
									break scanTargets;
								}
							} else if (Math.abs(worldX - ProjectilePool.tanks[scanIndex].worldX) <= 30
									&& Math.abs(worldY
											- ProjectilePool.tanks[scanIndex].worldY) <= 8) {
								hitIndex = scanIndex;
								hitTarget = true;
								break scanTargets;
							}
						}
					}
				}
			}
			if (hitTarget) {
				worldX -= Layout.stepX[direction] * moveSteps;
				worldY -= Layout.stepY[direction] * moveSteps;
				if (fromPlayer) {
					ProjectilePool.tanks[hitIndex].showHealth = true;
					ProjectilePool.tanks[hitIndex].healthWidth -= damage;
					if (ProjectilePool.tanks[hitIndex].healthWidth <= 0) {
						ProjectilePool.tanks[hitIndex].healthWidth = 0;
						ProjectilePool.tanks[hitIndex].alive = false;
					}
					ProjectilePool.tanks[hitIndex].hitTimer = 70;
				}
				alive = false;
				return;
			}
		}
	}

	public void render(final Graphics graphics) {
		// Screen position is the player's screen position plus the world offset from the player:
		// player world x 200 at screen x 88 and bullet world x 230 give screenX 118.
		screenX = Game.instance.screenX
				+ (worldX - Game.instance.worldX);
		screenY = Game.instance.screenY
				+ (worldY - Game.instance.worldY);
		// Types 0 and 4 cut a 16x16 frame by direction row, and unknown types draw nothing.
		switch (frameType) {
		case 0: {
			graphics.drawRegion(Bullet.bulletImage, 0,
					Actor.frameOffsets[direction] << 4, 16, 16, Sprite.TRANS_NONE, screenX,
					screenY, Graphics.HCENTER | Graphics.VCENTER);
			break;
		}
		case 1: {
			graphics.drawImage(Bullet.rocketImage, screenX, screenY,
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		}
		case 2: {
			graphics.drawImage(Bullet.smallRocketImage,
					screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
			break;
		}
		case 3: {
			graphics.drawImage(Bullet.bigBulletImage, screenX,
					screenY, Graphics.HCENTER | Graphics.VCENTER);
			break;
		}
		case 4: {
			graphics.drawRegion(Bullet.altBulletImage, 0,
					Actor.frameOffsets[direction] << 4, 16, 16, Sprite.TRANS_NONE, screenX,
					screenY, Graphics.HCENTER | Graphics.VCENTER);
			break;
		}
		}
	}

	public final void updateTile() {
		tileRow = worldY >> 4;
		tileCol = worldX >> 4;
	}

	/**
	 * Allows two tiles beyond the view so bullets survive slightly off screen; it uses the current
	 * tileRow and tileCol without recomputing them.
	 */
	public final boolean isInView() {
		return Geometry.contains(tileRow, tileCol,
				MapView.instance.viewY - 2,
				MapView.instance.viewX - 2,
				MapView.instance.viewBottom + 2,
				MapView.instance.viewRight + 2);
	}
	
	/**
	 * The tile is refreshed before moving, so the checks in move and isInView use the pre-move
	 * tile.
	 */
	public void tick() {
		updateTile();
		move();
		if (!isInView()) {
			alive = false;
		}
	}
	
	final void setFrame(final int frameType) {
		this.frameType = frameType;
	}

	final void setDamage(final int damage) {
		this.damage = damage;
	}

	// Sets up a line-stepping path from this bullet toward the player.
	final void computeStepDirection() {
		// Needs the bullet's world position set first. It aims at the player's position at call
		// time only, and takes effect only when stepped is true, which this method does not set.
		final int dx = Game.instance.worldX - worldX;
		final int dy = Game.instance.worldY - worldY;
		stepX = 0;
		stepY = 0;
		minorStepX = 0;
		minorStepY = 0;
		if (dx < 0) {
			stepX = -1;
		} else if (dx > 0) {
			stepX = 1;
		}
		if (dy < 0) {
			stepY = -1;
		} else if (dy > 0) {
			stepY = 1;
		}
		if (dx < 0) {
			minorStepX = -1;
		} else if (dx > 0) {
			minorStepX = 1;
		}
		majorLength = Math.abs(dx);
		minorLength = Math.abs(dy);
		// When |dy| is at least |dx| the lengths swap and the one-axis step becomes vertical;
		// equal distances take this branch too.
		if (majorLength <= minorLength) {
			majorLength = Math.abs(dy);
			minorLength = Math.abs(dx);
			if (dy < 0) {
				minorStepY = -1;
			} else if (dy > 0) {
				minorStepY = 1;
			}
			minorStepX = 0;
		}
		// Starting the error at half the major length spreads the two-axis steps evenly. If the
		// bullet sits on the player, both lengths are 0 and every step is zero, so it stays put.
		stepError = majorLength >> 1;
	}
}
