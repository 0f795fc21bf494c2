/*
 * Base type for the game's moving objects. It holds world and screen positions, size, health as a
 * bar width (healthWidth filled out of healthTotal), the current tile cell and hit flags. move
 * shifts the screen position by speed. The draw methods paint a framed health bar near the object.
 * updateTile and isInView turn the world position into a tile cell and test it against the MapView
 * window. The canMove checks always allow movement here.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

public abstract class Actor {
	boolean alive;
	int direction;
	int height;
	int healthWidth;
	int screenX;
	int screenY;
	int speed;
	int width;
	int worldX;
	int worldY;
	int healthTotal;
	int tileRow;
	int tileCol;
	int hitTimer;
	boolean deathHandled;
	boolean showHealth;
	/**
	 * Indexed by direction code. Bullet.render shifts each entry left by 4 to pick a 16-pixel
	 * frame row, and entries not set below stay 0.
	 */
	public static int[] frameOffsets;

	{
		alive = true;
		deathHandled = false;
		showHealth = false;
		hitTimer = 0;
	}

	public Actor() {
		direction = 2;
	}

	public boolean canMoveUp() {
		return true;
	}

	public boolean canMoveDown() {
		return true;
	}

	public boolean canMoveLeft() {
		return true;
	}

	public boolean canMoveRight() {
		return true;
	}

	public void move() {
		// Direction codes: 2 moves up (y falls), 4 left, 6 right and 8 down, while other codes
		// leave the object still. New actors start at 2.
		switch (direction) {
		case 2: {
			screenY -= speed;
			break;
		}
		case 4: {
			screenX -= speed;
			break;
		}
		case 6: {
			screenX += speed;
			break;
		}
		case 8: {
			screenY += speed;
			break;
		}
		default:
			break;
		}
	}

	public final void drawHealthBar(Graphics graphics) {
		// Skipped when healthTotal is 1000 or more. The frame is healthTotal + 2 wide and the fill
		// healthWidth wide, both centred on the sprite: width 32, healthTotal 40 and screenX 100
		// put the frame at x 96 with width 42, and the fill from x 97.
		if (showHealth && healthTotal < 1000) {
			graphics.setColor(3355443);
			graphics.fillRect(screenX + width / 2 - healthTotal / 2, screenY
					- 10, healthTotal + 2, 4);
			graphics.setColor(65280);
			graphics.fillRect(screenX + width / 2 - healthTotal / 2 + 1,
					screenY - 9, healthWidth, 2);
		}
	}

	public final void drawSmallHealthBar(Graphics graphics) {
		// Half-scale bar: healthTotal 40 gives a frame 22 wide starting healthTotal / 4 left of
		// the centre, with a fill of healthWidth / 2.
		if (showHealth && healthTotal < 1000) {
			graphics.setColor(3355443);
			graphics.fillRect(screenX + width / 2 - healthTotal / 4, screenY
					- 10, healthTotal / 2 + 2, 6);
			graphics.setColor(65280);
			graphics.fillRect(screenX + width / 2 - healthTotal / 4 + 1,
					screenY - 9, healthWidth / 2, 4);
		}
	}

	public final void drawHealthBarAboveSprite(Graphics graphics, int offsetX,
			int offsetY) {
		if (showHealth && healthTotal < 1000) {
			graphics.setColor(3355443);
			graphics.fillRect(screenX + width / 2 - healthTotal / 2 - 16,
					screenY - 10 - 16, healthTotal + 2, 4);
			graphics.setColor(65280);
			graphics.fillRect(screenX + width / 2 - healthTotal / 2 + 1 - 16,
					screenY - 9 - 16, healthWidth, 2);
		}
	}

	/**
	 * Centres on screenX itself rather than the sprite middle, and adds only offsetY.
	 */
	public final void drawHealthBarByOffset(Graphics graphics, int offsetX, int offsetY) {
		if (showHealth && healthTotal < 1000) {
			graphics.setColor(3355443);
			graphics.fillRect(screenX - healthTotal / 2, screenY - 10 + offsetY,
					healthTotal + 2, 4);
			graphics.setColor(65280);
			graphics.fillRect(screenX - healthTotal / 2 + 1, screenY - 9 + offsetY,
					healthWidth, 2);
		}
	}

	public final void drawSmallHealthBarByOffset(Graphics graphics, int offsetX,
			int offsetY) {
		if (showHealth && healthTotal < 1000) {
			graphics.setColor(3355443);
			graphics.fillRect(screenX + width / 2 - healthTotal / 4 + offsetX,
					screenY - 10 + offsetY, healthTotal / 2 + 2, 6);
			graphics.setColor(65280);
			graphics.fillRect(screenX + width / 2 - healthTotal / 4 + 1 + offsetX,
					screenY - 9 + offsetY, healthWidth / 2, 4);
		}
	}

	/**
	 * The tileMap is indexed [y tile][x tile], so tileRow comes from worldY; 16-pixel tiles make
	 * worldX 37 give tileCol 2.
	 */
	public void updateTile() {
		tileRow = worldY >> 4;
		tileCol = worldX >> 4;
	}

	public boolean isInView() {
		updateTile();
		return Geometry.contains(tileRow, tileCol,
				MapView.instance.viewY,
				MapView.instance.viewX,
				MapView.instance.viewBottom,
				MapView.instance.viewRight);
	}

	static {
		(Actor.frameOffsets = new int[10])[1] = 3;
		Actor.frameOffsets[4] = 3;
		Actor.frameOffsets[6] = 1;
		Actor.frameOffsets[7] = 2;
		Actor.frameOffsets[8] = 2;
		Actor.frameOffsets[9] = 1;
	}
}
