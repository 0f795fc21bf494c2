/*
 * Models a stationary map enemy that one of the init methods places. The init method sets its
 * type, pixel size, tile footprint and health, and stamps its cells into TileCollision.tileMap
 * with this instance's tileValue. Each call to update counts down timers and, while alive and in
 * view, aims gun types at the player's tile and fires through EffectPool on fixed timestamp
 * phases; type 17 instead steps through a patrol pattern that rewrites MapView tiles. draw places
 * the enemy relative to the player's screen position. Once the enemy is dead, draw spawns a single
 * explosion and overwrites its footprint cells. An init method must run before update or draw,
 * because both read the position, type and cell arrays it sets; the static scratch fields are
 * shared by every instance.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * A map enemy whose footprint is stamped into TileCollision.tileMap. type selects drawing, aiming
 * and firing: 11 to 18 for the built-in kinds, anything else for a plain image from
 * Resources.tileImages.
 */
public final class Enemy extends Actor
{
	/**
	 * Position in Layout.patrolDirections for type 17. update moves it forward by one and wraps it
	 * to 0 after the last entry.
	 */
	private int patternIndex;

	/**
	 * Index into Resources.tileImages, drawn for type 18 and the default type; initFromImage also
	 * uses it to choose the footprint shape.
	 */
	private int imageIndex;

	/**
	 * Copied from spawnCount in the constructor, so each instance writes its own value into the
	 * tileMap cells it occupies.
	 */
	private short tileValue;

	int type;

	/**
	 * Footprint in tiles: tilesH is added to tileRow and tilesW to tileCol.
	 */
	private int tilesH, tilesW;

	/**
	 * update lowers it by one per call while it is positive, so it stops at zero.
	 */
	int cooldown;

	/**
	 * Starts true; draw clears it after it has handled a dead enemy that is in view.
	 */
	boolean active;

	private int cellCount; // used while allocation tiles in the cluster

	static short spawnCount = 0; // track tile value for collision maps

	/**
	 * Static scratch shared by every instance; values hold only within a single update or draw
	 * call.
	 */
	private static int dy, dx, halfWidth, halfHeight;

	/**
	 * Parallel to tileYs: entry i is the cell (tileYs[i], tileXs[i]) in tileMap.
	 */
	private int[] tileXs;

	/**
	 * Row half of the footprint, kept in step with tileXs; stays null until an init method or the
	 * type 17 rebuild fills it.
	 */
	private int[] tileYs;

	/**
	 * Sets only defaults and the identifying tileValue; position, type and footprint come from an
	 * init method called afterwards.
	 */
	public Enemy()
	{
		active = true;
		cooldown = 0;
		// Start of the Layout.patrolDirections cycle for type 17, and default facing 8.
		patternIndex = 6;
		imageIndex = 0;

		// The value is read before the counter is incremented, so the first instance gets the
		// starting count and each later instance gets one more.
		tileValue = spawnCount;
		spawnCount++;

		direction = 8;
	}

	/**
	 * Does nothing when no footprint corner is in view; otherwise draws by type while alive, or
	 * handles death once the enemy is dead.
	 */
	public final void draw(Graphics g)
	{
		if (isInView())
		{
			// Shift binds looser than minus, so this is (player row - enemy row) << 4: tileRow
			// drives screen Y and tileCol drives screen X. Example: player tileRow 10, enemy 8,
			// player worldY & 15 = 4 gives player.screenY - 32 - 4.
			this.screenY = Game.instance.screenY
					- (Game.instance.tileRow - tileRow << 4)
					- (Game.instance.worldY & 15);
			this.screenX = Game.instance.screenX
					- (Game.instance.tileCol - tileCol << 4)
					- (Game.instance.worldX & 15);

			if (this.alive)
			{
				switch (this.type)
				{
				// Draws a 96x96 frame taken from column 0 of the sheet; frameOffsets[direction]
				// chooses the row, so offset 2 reads from y 192.
				case 18: // sprite
					g.drawRegion(
							Resources.tileImages[imageIndex],
							0,
							frameOffsets[direction] * 96, 96,
							96, Sprite.TRANS_NONE,
							this.screenX, this.screenY, Graphics.TOP | Graphics.LEFT);
					return;

				case 17: // big tank
					// Even and odd directions use separate sheets, and frameOffsets picks the
					// frame within the sheet.
					if ((direction & 1) == 0)
					{
						// The centre point +88,+80 is half of the 176x160 size set by initLarge.
						// Masking with 1 limits the source y to 0 or 142.
						g.drawRegion(Resources.domeImage, 0,
								((frameOffsets[direction] & 1) * 142), 142,
								142, Sprite.TRANS_NONE, screenX + 88, screenY + 80, Graphics.HCENTER | Graphics.VCENTER);
					}
					else
					{
						g.drawRegion(Resources.domeAltImage, 0,
								(frameOffsets[direction] & 1) * 142, 142, 142,
								Sprite.TRANS_NONE, screenX + 88, screenY + 80, Graphics.HCENTER | Graphics.VCENTER);
					}

					return;

				case 16: // small quad
					drawSmallHealthBarByOffset(g, -16, -16);

					if ((direction & 1) == 0)
					{
						// Shifting left by 4 multiplies by 16, so frame n starts at source y 16n
						// in the 16-pixel strip.
						g.drawRegion(ImageAssets.shipSGun1, 0, frameOffsets[direction]
								<< 4, 16, 16, Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						g.drawRegion(ImageAssets.shipSGun2, 0, frameOffsets[direction]
								<< 4, 16, 16, Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					}

					return;

				case 15: // quad
					drawSmallHealthBarByOffset(g, -8, -8);

					if ((direction & 1) == 0)
					{
						// Shifting left by 5 multiplies by 32; for example, frame 3 reads the
						// 32x32 region at y 96.
						g.drawRegion(ImageAssets.shipLGun1, 0, frameOffsets[direction]
								<< 5, 32, 32, Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						g.drawRegion(ImageAssets.shipLGun2, 0, frameOffsets[direction]
								<< 5, 32, 32, Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					}

					return;

				case 14: // blob medium
					drawSmallHealthBar(g);

					if ((direction & 1) == 0)
					{
						// The centre +24,+24 is half of the 48x48 body set by initBlock3, so the
						// frame lines up with the top-left anchor used elsewhere.
						g.drawRegion(Resources.smokeImage,
								0,
								frameOffsets[direction] * 48,
								48,
								48,
								Sprite.TRANS_NONE,
								screenX + 24,
								screenY + 24,
								Graphics.HCENTER | Graphics.VCENTER);
					}
					else
					{
						g.drawRegion(Resources.smokeAltImage,
								0,
								frameOffsets[direction] * 48,
								48,
								48,
								Sprite.TRANS_NONE,
								screenX + 24,
								screenY + 24,
								Graphics.HCENTER | Graphics.VCENTER);
					}

					return;

				case 13: // blob
					// Where the health bar goes depends on facing; any direction other than 2, 4,
					// 6 or 8 draws no bar.
					switch (direction)
					{
					case 2:
					case 8:
						drawSmallHealthBar(g);
						break;

					case 4:
						drawSmallHealthBarByOffset(g, 8, 0);
						break;

					case 6:
						drawSmallHealthBarByOffset(g, -8, 0);
						break;
					}

					g.drawRegion(ImageAssets.blockhouse, 0, frameOffsets[direction]
							* 48, 48, 48, Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					return;

				case 12: // alternative canon
					drawSmallHealthBarByOffset(g, 0, 0);

					// The base is drawn before the turret region, so the turret appears on top of
					// it.
					g.drawImage(ImageAssets.locoBaseAlt, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					if ((direction & 1) == 0)
					{
						g.drawRegion(ImageAssets.locoGunAlt1, 0, frameOffsets[direction]
								<< 5, 32, 32, Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						g.drawRegion(ImageAssets.locoGunAlt2, 0, frameOffsets[direction]
								<< 5, 32, 32, Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					}

					return;

				case 11: // simple canon
					drawSmallHealthBarByOffset(g, 0, 0);

					g.drawImage(ImageAssets.canonBase, screenX, screenY, Graphics.TOP | Graphics.LEFT);

					if ((direction & 1) == 0)
					{
						g.drawRegion(ImageAssets.canonGun1, 0, frameOffsets[direction]
								<< 5, 32, 32, Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					}
					else
					{
						g.drawRegion(ImageAssets.canonGun2, 0, frameOffsets[direction]
								<< 5, 32, 32, Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					}

					return;

				default:
					// Compares health with pixel width: a 32-wide image with health 64 gets the
					// small bar, and a 64-wide image with health 64 gets the full bar.
					if (healthTotal > width)
					{
						drawSmallHealthBar(g);
					}
					else
					{
						drawHealthBar(g);
					}

					// The source region is the whole image, so the drawn size always matches the
					// image.
					g.drawRegion(Resources.tileImages[imageIndex], 0, 0, Resources.tileImages[imageIndex]
							.getWidth(), Resources.tileImages[imageIndex].getHeight(), Sprite.TRANS_NONE, screenX, screenY, Graphics.TOP | Graphics.LEFT);
					return;
				}
			}

			// deathHandled makes the death explosion spawn only once while the dead enemy stays on
			// screen. Example: 48x48 at tileCol 2, tileRow 5 centres the effect at (56, 104).
			if (!deathHandled)
			{
				// worldX/worldY also hold firing points in update, so they are reset to the
				// top-left tile here before the centre is added.
				worldX = tileCol << 4;
				worldY = tileRow << 4;

				halfWidth = width / 2;
				halfHeight = height / 2;

				// Only bodies no larger than 32 in both dimensions get the small explosion; 48x48
				// blocks and larger get the large one.
				if (width <= 32 && height <= 32)
				{
					EffectFactory.addSmallEffect(worldX + halfWidth, worldY
							+ halfHeight, ImageAssets.explosionSmall, 1);
				}
				else
				{
					EffectFactory.addLargeEffect(worldX + halfWidth, worldY
							+ halfHeight, ImageAssets.explosionLarge, 1);
				}

				deathHandled = true;
			}

			// Runs on every in-view draw while the enemy is dead and overwrites each footprint
			// cell with 1000; tileYs must be non-null at this point.
			for (int i = 0; i < tileYs.length; i++)
			{
				TileCollision.tileMap[tileYs[i]][tileXs[i]] = 1000;
			}

			active = false;
		}
	}

	public final boolean isInView()
	{
		// True when any of the four corners of the tileRow/tileCol footprint, offset by tilesH and
		// tilesW, overlaps the current view. draw and update do nothing otherwise.
		return (Geometry.contains(tileRow, tileCol, MapView.instance.viewY, MapView.instance.viewX, MapView.instance.viewBottom, MapView.instance.viewRight)
				|| Geometry.contains(tileRow + tilesH, tileCol, MapView.instance.viewY, MapView.instance.viewX, MapView.instance.viewBottom, MapView.instance.viewRight)
				|| Geometry.contains(tileRow + tilesH, tileCol + tilesW, MapView.instance.viewY, MapView.instance.viewX, MapView.instance.viewBottom, MapView.instance.viewRight) || Geometry.contains(tileRow, tileCol
				+ tilesW, MapView.instance.viewY, MapView.instance.viewX, MapView.instance.viewBottom, MapView.instance.viewRight));
	}

	/**
	 * Same four-corner test as isInView, against a rectangle given by the caller.
	 */
	public final boolean anyCornerIn(int y0, int x0, int y1, int x1)
	{
		// The rectangle arguments follow the order Geometry.contains takes after the point: top,
		// left, bottom, right.
		return (Geometry.contains(tileRow, tileCol, y0, x0, y1, x1)
				|| Geometry.contains(tileRow + tilesH, tileCol, y0, x0, y1, x1)
				|| Geometry.contains(tileRow + tilesH, tileCol + tilesW, y0, x0, y1, x1) || Geometry.contains(
				tileRow, tileCol + tilesW, y0, x0, y1, x1));
	}

	/**
	 * Each call runs the timers first and always runs them. Aiming, patrol and firing happen only
	 * while the enemy is alive and isInView holds.
	 */
	final void update()
	{
		if (cooldown > 0)
		{
			cooldown--;
		}

		// showHealth is cleared only once hitTimer has counted down to zero, so the bar stays
		// visible for as many ticks as hitTimer held.
		if (hitTimer > 0)
		{
			hitTimer--;
		}
		else
		{
			showHealth = false;
		}

		if (this.alive && isInView())
		{
			switch (this.type)
			{
			case 17: // tank
				if (Geometry.timestamp % 20 == 0)
				{
					// The pattern advances only every 20 ticks and only while the player's tileRow
					// is outside 29..36.
					if (Game.instance.tileRow > 36 || Game.instance.tileRow < 29)
					{
						// Wraps to 0 after the last entry, so the pattern repeats for as long as
						// the rule above lets it advance.
						patternIndex = (patternIndex + 1 < Layout.patrolDirections.length ? patternIndex + 1
								: 0);

						direction = Layout.patrolDirections[patternIndex];

						// Direction 2 restamps the cells recorded by the last rebuild. Any other
						// direction rebuilds an 8x3 block at rows tileRow+1..+8 and the fixed
						// columns 6..8, which is 24 cells, and stamps those.
						if (direction == 2)
						{
							for (int i = 0; i < tileYs.length; i++)
							{
								// Writes into MapView.instance.tiles, not TileCollision.tileMap,
								// using the cells saved by the last rebuild.
								MapView.instance.tiles[tileYs[i]][tileXs[i]] = 0x0015;
							}
						}
						else
						{
							// New arrays are allocated on each rebuild, so the rows follow the
							// current tileRow while the columns stay at 6..8 whatever tileCol is.
							tileXs = new int[8 * 3];
							tileYs = new int[8 * 3];

							cellCount = 0;

							for (int i = 0; i < 8; i++)
							{
								for (int j = 0; j < 3; j++)
								{
									tileYs[cellCount] = (tileRow + 1 + i);
									tileXs[cellCount] = ((j) + 6);
									cellCount++;
								}
							}

							for (int i = 0; i < tileYs.length; i++)
							{
								MapView.instance.tiles[tileYs[i]][tileXs[i]] = 0x0016;
							}
						}
					}
				}
				break;

			case 16: // small quad
			case 15: // quad
			case 14: // medium blob
			case 12: // canon
			case 11: // canon
				// Facing is recalculated only every 20 ticks, so between those ticks the turret
				// keeps its previous direction.
				if (Geometry.timestamp % 20 == 0)
				{
					// Distances are counted in whole tiles, so pixel offsets within a tile play no
					// part in aiming.
					dy = Math.abs(Game.instance.tileRow - tileRow);
					dx = Math.abs(Game.instance.tileCol - tileCol);

					// Ties on row or column go to the first branch that matches. For example, with
					// the player on the same row and to the right, dy is 0, both halving tests use
					// 0, and the direction is 6.
					if (tileRow <= Game.instance.tileRow
							&& tileCol <= Game.instance.tileCol)
					{
						// Sector test on tile distances: dx below dy/2 gives the straight
						// direction, up to 3*(dy/2) gives the diagonal, beyond that the cross
						// direction. Example: dy 10 with dx 4 gives 8, dx 7 gives 9 and dx 16
						// gives 6. On the player's own tile (0,0) the first branch yields 6.
						if (dx < (dy >> 1))
						{
							// Because the threshold is halved with a shift, an odd dy rounds down:
							// dy 5 gives the limits 2 and 6, not 2.5 and 7.5.
							direction = 8;
						}
						else if (dx >= (dy >> 1) && dx < (3 * (dy >> 1)))
						{
							direction = 9;
						}
						else if (dx >= (3 * (dy >> 1)))
						{
							direction = 6;
						}
					}
					else if (tileRow <= Game.instance.tileRow
							&& tileCol >= Game.instance.tileCol)
					{
						// The player is at or below this row and at or left of this column; the
						// sector order is 8, then 7, then 4.
						if (dx < (dy >> 1))
						{
							direction = 8;
						}
						else if (dx >= (dy >> 1) && dx < (3 * (dy >> 1)))
						{
							direction = 7;
						}
						else if (dx >= (3 * (dy >> 1)))
						{
							direction = 4;
						}
					}
					else if (tileRow >= Game.instance.tileRow
							&& tileCol >= Game.instance.tileCol)
					{
						// The player is at or above this row and at or left of this column; the
						// sector order is 2, then 1, then 4.
						if (dx < (dy >> 1))
						{
							direction = 2;
						}
						else if (dx >= (dy >> 1) && dx < (3 * (dy >> 1)))
						{
							direction = 1;
						}
						else if (dx >= (3 * (dy >> 1)))
						{
							direction = 4;
						}
					}
					else if (tileRow >= Game.instance.tileRow
							&& tileCol <= Game.instance.tileCol)
					{
						// The player is at or above this row and at or right of this column; the
						// sector order is 2, then 3, then 6.
						if (dx < (dy >> 1))
						{
							direction = 2;
						}
						else if (dx >= (dy >> 1) && dx < (3 * (dy >> 1)))
						{
							direction = 3;
						}
						else if (dx >= (3 * (dy >> 1)))
						{
							direction = 6;
						}
					}
				}

				// worldX/worldY are set to the firing point just before the spawn call, which is
				// passed this enemy. Each type uses its own period and phase so volleys do not
				// line up. Example: type 15 at tileCol 3 gives worldX 64, the middle of its
				// 32-pixel body.
				switch (type)
				{
				case 16:
					if (Geometry.timestamp % 35 == 31)
					{
						// Adding 8 to the top-left pixel puts the shot at the centre of the 16x16
						// body.
						worldX = ((tileCol << 4) + (8));
						worldY = ((tileRow << 4) + (8));
						EffectPool.addSmallShot(this);
					}
					break;

				case 15:
					if (Geometry.timestamp % 45 == 11)
					{
						worldX = ((tileCol + 1) << 4);
						worldY = ((tileRow + 1) << 4);
						EffectPool.addMediumShot(this);
					}
					break;

				case 14:
					if (Geometry.timestamp % 40 == 17)
					{
						// This type fires from its top-left corner and not from its centre.
						worldX = (tileCol << 4);
						worldY = (tileRow << 4);
						EffectPool.addTripleShot(this);
					}
					break;

				case 12:
					if (Geometry.timestamp % 30 == 3)
					{
						// (tileCol + 1) << 4 is 16 pixels in, which is the middle of the 32-pixel
						// body; tileCol 2 gives worldX 48.
						worldX = ((tileCol + 1) << 4);
						worldY = ((tileRow + 1) << 4);
						EffectPool.addAltBullet(this);
					}
					break;

				case 11:
					if (Geometry.timestamp % 40 == 7)
					{
						worldX = ((tileCol + 1) << 4);
						worldY = ((tileRow + 1) << 4);
						EffectPool.addBullet(this);
					}
					break;
				}
				break;

			case 13: // blob
				// The blob fires only while the player is inside a band in line with its facing.
				// Any direction other than 2, 4, 6 or 8 never fires.
				boolean playerInBand = false;

				switch (direction)
				{
				case 8:
				case 2:
					// The band runs from 3 tiles before the enemy to 6 after it; for example,
					// tileCol 10 accepts player columns 7 through 16.
					playerInBand = (Game.instance.tileCol >= (tileCol - 3) && Game.instance.tileCol <= (tileCol + 6));
					break;

				case 4:
				case 6:
					playerInBand = (Game.instance.tileRow >= (tileRow - 3) && Game.instance.tileRow <= (tileRow + 6));
					break;

				default:
					playerInBand = false;
				}

				// Shots come from the top-left tile corner every 20 ticks while the player stays
				// in the band.
				if (playerInBand && Geometry.timestamp % 20 == 0)
				{
					worldX = (tileCol << 4);
					worldY = (tileRow << 4);
					EffectPool.addSpreadShot(this);
				}

				break;
			}
		}
	}

	/**
	 * Sets up a 3x3, 48-pixel block but stamps only six cells chosen by facing. Facing 2 uses rows
	 * +1 and +2, facing 8 uses rows 0 and 1, facing 6 uses columns 0 and 1, and facing 4 uses
	 * columns 1 and 2.
	 */
	final void initBlock(int tileY, int tileX, int direction)
	{
		tilesH = 3;
		tilesW = 3;
		height = 48;
		width = 48;
		this.direction = direction;
		this.tileRow = tileY;
		this.tileCol = tileX;
		this.type = 13;

		tileXs = new int[2 * 3];
		tileYs = new int[2 * 3];

		switch (this.direction)
		{
		case 2:
			tileYs[0] = tileRow + 1;
			tileXs[0] = tileCol;
			tileYs[1] = tileRow + 1;
			tileXs[1] = tileCol + 1;
			tileYs[2] = tileRow + 1;
			tileXs[2] = tileCol + 2;

			tileYs[3] = tileRow + 2;
			tileXs[3] = tileCol;
			tileYs[4] = tileRow + 2;
			tileXs[4] = tileCol + 1;
			tileYs[5] = tileRow + 2;
			tileXs[5] = tileCol + 2;
			break;

		case 6:
			tileYs[0] = tileRow;
			tileXs[0] = tileCol;
			tileYs[1] = tileRow;
			tileXs[1] = tileCol + 1;
			tileYs[2] = tileRow + 1;
			tileXs[2] = tileCol;
			tileYs[3] = tileRow + 1;
			tileXs[3] = tileCol + 1;
			tileYs[4] = tileRow + 2;
			tileXs[4] = tileCol;
			tileYs[5] = tileRow + 2;
			tileXs[5] = tileCol + 1;
			break;

		case 4:
			tileYs[0] = tileRow;
			tileXs[0] = tileCol + 1;
			tileYs[1] = tileRow;
			tileXs[1] = tileCol + 2;
			tileYs[2] = tileRow + 1;
			tileXs[2] = tileCol + 1;
			tileYs[3] = tileRow + 1;
			tileXs[3] = tileCol + 2;
			tileYs[4] = tileRow + 2;
			tileXs[4] = tileCol + 1;
			tileYs[5] = tileRow + 2;
			tileXs[5] = tileCol + 2;
			break;

		case 8:
			tileYs[0] = tileRow;
			tileXs[0] = tileCol;
			tileYs[1] = tileRow;
			tileXs[1] = tileCol + 1;
			tileYs[2] = tileRow;
			tileXs[2] = tileCol + 2;
			tileYs[3] = tileRow + 1;
			tileXs[3] = tileCol;
			tileYs[4] = tileRow + 1;
			tileXs[4] = tileCol + 1;
			tileYs[5] = tileRow + 1;
			tileXs[5] = tileCol + 2;
			break;
		}

		for (int j = 0; j < tileYs.length; j++)
		{
			// Stamping happens after the switch has filled all six entries for the given facing.
			TileCollision.tileMap[tileYs[j]][tileXs[j]] = tileValue;
		}

		healthWidth = 64;
		healthTotal = healthWidth;
	}

	/**
	 * Reads tileRow and tileCol, so callers must set the position first. It stamps four cells from
	 * the top-left and sets health to 48.
	 */
	private void setupSquare()
	{
		tileXs = new int[2 * 2];
		tileYs = new int[2 * 2];

		cellCount = 0;

		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 2; j++)
			{
				tileYs[cellCount] = (tileRow + i);
				tileXs[cellCount] = ((tileCol + j));
				cellCount++;
			}
		}

		for (int i = 0; i < tileYs.length; i++)
		{
			TileCollision.tileMap[tileYs[i]][tileXs[i]] = tileValue;
		}

		healthWidth = 48;
		healthTotal = healthWidth;
	}

	/**
	 * Stamps the two stacked cells of column tileCol, at rows 0 and 1, and sets health to 16.
	 */
	private void setupVertical()
	{
		tileXs = new int[2 * 1];
		tileYs = new int[2 * 1];

		tileYs[0] = tileRow;
		tileXs[0] = tileCol;
		tileYs[1] = tileRow + 1;
		tileXs[1] = tileCol;

		for (int i = 0; i < tileYs.length; i++)
		{
			TileCollision.tileMap[tileYs[i]][tileXs[i]] = tileValue;
		}

		healthWidth = 16;
		healthTotal = healthWidth;
	}

	/**
	 * Stamps the two left cells of the third row, (tileRow+2, tileCol) and (tileRow+2, tileCol+1).
	 */
	private void setupHorizontalThirdRow()
	{
		tileXs = new int[2 * 1];
		tileYs = new int[2 * 1];

		tileYs[0] = tileRow + 2;
		tileXs[0] = tileCol;
		tileYs[1] = tileRow + 2;
		tileXs[1] = tileCol + 1;

		for (int i = 0; i < tileYs.length; i++)
		{
			TileCollision.tileMap[tileYs[i]][tileXs[i]] = tileValue;
		}

		healthWidth = 16;
		healthTotal = healthWidth;
	}

	/**
	 * Same as the third-row variant but one row higher, at tileRow+1.
	 */
	private void setupHorizontalSecondRow()
	{
		tileXs = new int[2 * 1];
		tileYs = new int[2 * 1];

		tileYs[0] = tileRow + 1;
		tileXs[0] = tileCol;
		tileYs[1] = tileRow + 1;
		tileXs[1] = tileCol + 1;

		for (int i = 0; i < tileYs.length; i++)
		{
			TileCollision.tileMap[tileYs[i]][tileXs[i]] = tileValue;
		}

		healthWidth = 16;
		healthTotal = healthWidth;
	}

	/**
	 * Stamps the full 3x3 square of nine cells in row-major order and gives it 256 health.
	 */
	final void initBlock3(int tileY, int tileX)
	{
		tilesH = 3;
		tilesW = 3;
		height = 48;
		width = 48;
		this.tileRow = tileY;
		this.tileCol = tileX;
		this.type = 14;

		tileXs = new int[3 * 3];
		tileYs = new int[3 * 3];

		this.cellCount = 0;

		for (int j = 0; j < 3; j++)
		{
			for (int k = 0; k < 3; k++)
			{
				tileYs[cellCount] = (tileRow + j);
				tileXs[cellCount] = ((tileCol + k));
				cellCount++;
			}
		}

		for (int j = 0; j < tileYs.length; j++)
		{
			TileCollision.tileMap[tileYs[j]][tileXs[j]] = tileValue;
		}

		healthWidth = 256;
		healthTotal = 256;
	}

	final void initSmall(int tileY, int tileX)
	{
		tilesH = 2;
		tilesW = 2;
		height = 32;
		width = 32;
		this.tileRow = tileY;
		this.tileCol = tileX;
		this.type = 11;
		// Position is assigned before this call because setupSquare reads tileRow and tileCol.
		setupSquare();
	}

	final void initSmallAlt(int tileY, int tileX)
	{
		tilesH = 2;
		tilesW = 2;
		height = 32;
		width = 32;
		this.tileRow = tileY;
		this.tileCol = tileX;
		this.type = 12;
		setupSquare();
		// This must follow setupSquare, which sets health to 48; the assignment here lowers it to
		// 32.
		healthWidth = 32;
		healthTotal = healthWidth;
	}

	/**
	 * The tile span comes from the image size divided by 16, rounded down, so a 48x32 image gives
	 * tilesH 2 and tilesW 3. The position is set before the switch because the helpers read it. An
	 * index with no case leaves the cell arrays and health as they were.
	 */
	final void initFromImage(int index, int tileY, int tileX)
	{
		imageIndex = index;
		tilesH = Resources.tileImages[imageIndex].getHeight() >> 4;
		tilesW = Resources.tileImages[imageIndex].getWidth() >> 4;

		width = Resources.tileImages[imageIndex].getWidth();
		height = Resources.tileImages[imageIndex].getHeight();

		this.tileRow = tileY;
		this.tileCol = tileX;

		// store the tiles that this occupies, for collision detection
		switch (imageIndex)
		{
		case 57:
			// Four rows of three cells each, twelve in all, with 96 health.
			fillRect(4, 3, 96);
			break;

		case 59:
			fillRect(3, 4, 96);
			break;

		case 7:
		case 19:
			setupHorizontalThirdRow();
			break;

		case 58:
			fillRect(4, 3, 96);
			break;

		case 39:
			// Two cells on the anti-diagonal: top-right (r, c+1) and bottom-left (r+1, c).
			tileXs = new int[2 * 1];
			tileYs = new int[2 * 1];

			tileYs[0] = tileRow;
			tileXs[0] = tileCol + 1;
			tileYs[1] = tileRow + 1;
			tileXs[1] = tileCol;

			for (int j = 0; j < tileYs.length; j++)
			{
				TileCollision.tileMap[tileYs[j]][tileXs[j]] = tileValue;
			}

			healthWidth = 16;
			healthTotal = healthWidth;
			break;

		case 41:
			// Two cells on the main diagonal: (r, c) and (r+1, c+1).
			tileXs = new int[2 * 1];
			tileYs = new int[2 * 1];

			tileYs[0] = tileRow;
			tileXs[0] = tileCol;
			tileYs[1] = tileRow + 1;
			tileXs[1] = tileCol + 1;

			for (int l = 0; l < tileYs.length; l++)
			{
				TileCollision.tileMap[tileYs[l]][tileXs[l]] = tileValue;
			}

			healthWidth = 16;
			healthTotal = healthWidth;
			break;

		case 28:
			setupVertical();
			break;

		case 67:
			// Fills an 11-row by 7-column block of 77 cells with the fixed value instead of
			// tileValue.
			fillRectBlocked(11, 7, 64, 500);
			break;

		case 63:
			fillRectBlocked(8, 7, 64, 500);
			break;

		case 20:
			fillRectBlocked(8, 7, 64, 500);
			break;

		case 64:
			fillRectBlocked(9, 7, 64, 500);
			break;

		case 22:
			fillRectBlocked(11, 8, 64, 500);
			break;

		case 51:
			// Twenty-one cells in five rows whose spans shift right as the rows go down: columns
			// 2-3, 0-4, 0-6, 2-6 and 4-5.
			tileXs = new int[21 * 1];
			tileYs = new int[21 * 1];

			tileYs[0] = tileRow;
			tileXs[0] = tileCol + 2;
			tileYs[1] = tileRow;
			tileXs[1] = tileCol + 3;

			tileYs[2] = tileRow + 1;
			tileXs[2] = tileCol;
			tileYs[3] = tileRow + 1;
			tileXs[3] = tileCol + 1;
			tileYs[4] = tileRow + 1;
			tileXs[4] = tileCol + 2;
			tileYs[5] = tileRow + 1;
			tileXs[5] = tileCol + 3;
			tileYs[6] = tileRow + 1;
			tileXs[6] = tileCol + 4;

			tileYs[7] = tileRow + 2;
			tileXs[7] = tileCol;
			tileYs[8] = tileRow + 2;
			tileXs[8] = tileCol + 1;
			tileYs[9] = tileRow + 2;
			tileXs[9] = tileCol + 2;
			tileYs[10] = tileRow + 2;
			tileXs[10] = tileCol + 3;
			tileYs[11] = tileRow + 2;
			tileXs[11] = tileCol + 4;
			tileYs[12] = tileRow + 2;
			tileXs[12] = tileCol + 5;
			tileYs[13] = tileRow + 2;
			tileXs[13] = tileCol + 6;

			tileYs[14] = tileRow + 3;
			tileXs[14] = tileCol + 2;
			tileYs[15] = tileRow + 3;
			tileXs[15] = tileCol + 3;
			tileYs[16] = tileRow + 3;
			tileXs[16] = tileCol + 4;
			tileYs[17] = tileRow + 3;
			tileXs[17] = tileCol + 5;
			tileYs[18] = tileRow + 3;
			tileXs[18] = tileCol + 6;

			tileYs[19] = tileRow + 4;
			tileXs[19] = tileCol + 4;
			tileYs[20] = tileRow + 4;
			tileXs[20] = tileCol + 5;

			for (int j = 0; j < tileYs.length; j++)
			{
				TileCollision.tileMap[tileYs[j]][tileXs[j]] = tileValue;
			}

			healthWidth = 1000;
			healthTotal = healthWidth;
			break;

		case 40:
			fillRect(1, 2, 16);
			break;

		case 21:
			fillRect(2, 2, 32);
			break;

		case 48:
			// A 3x2 block plus the middle cell of the third row, seven cells in all.
			tileXs = new int[7 * 1];
			tileYs = new int[7 * 1];

			tileYs[0] = tileRow;
			tileXs[0] = tileCol;
			tileYs[1] = tileRow;
			tileXs[1] = tileCol + 1;
			tileYs[2] = tileRow;
			tileXs[2] = tileCol + 2;

			tileYs[3] = tileRow + 1;
			tileXs[3] = tileCol;
			tileYs[4] = tileRow + 1;
			tileXs[4] = tileCol + 1;
			tileYs[5] = tileRow + 1;
			tileXs[5] = tileCol + 2;
			tileYs[6] = tileRow + 2;
			tileXs[6] = tileCol + 1;

			for (int l = 0; l < tileYs.length; l++)
			{
				TileCollision.tileMap[tileYs[l]][tileXs[l]] = tileValue;
			}

			healthWidth = 32;
			healthTotal = healthWidth;
			break;

		case 43:
			// Twelve cells in four rows covering columns 1-2, 0-3, 1-4 and 2-3.
			tileXs = new int[12 * 1];
			tileYs = new int[12 * 1];

			tileYs[0] = tileRow;
			tileXs[0] = tileCol + 1;
			tileYs[1] = tileRow;
			tileXs[1] = tileCol + 2;

			tileYs[2] = tileRow + 1;
			tileXs[2] = tileCol;
			tileYs[3] = tileRow + 1;
			tileXs[3] = tileCol + 1;
			tileYs[4] = tileRow + 1;
			tileXs[4] = tileCol + 2;
			tileYs[5] = tileRow + 1;
			tileXs[5] = tileCol + 3;

			tileYs[6] = tileRow + 2;
			tileXs[6] = tileCol + 1;
			tileYs[7] = tileRow + 2;
			tileXs[7] = tileCol + 2;
			tileYs[8] = tileRow + 2;
			tileXs[8] = tileCol + 3;
			tileYs[9] = tileRow + 2;
			tileXs[9] = tileCol + 4;

			tileYs[10] = tileRow + 3;
			tileXs[10] = tileCol + 2;
			tileYs[11] = tileRow + 3;
			tileXs[11] = tileCol + 3;

			for (int j = 0; j < tileYs.length; j++)
			{
				TileCollision.tileMap[tileYs[j]][tileXs[j]] = tileValue;
			}

			healthWidth = 64;
			healthTotal = healthWidth;
			break;

		case 53:
			fillRect(6, 5, 1000);
			break;

		case 52:
			fillRect(6, 6, 1000);
			break;

		case 26:
			fillRect(1, 2, 16);
			break;

		case 42:
			fillRect(1, 2, 16);
			break;

		case 16:
			fillRect(2, 2, 64);
			break;

		case 44:
			fillRect(2, 2, 32);
			break;

		case 2:
			fillRect(4, 4, 64);
			break;

		case 37:
			fillRect(2, 3, 32);
			break;

		case 18:
			fillRect(2, 4, 96);
			break;

		case 45:
			// The same row-major 6-row by 5-column fill as fillRect(6, 5, 96), written out inline;
			// it covers 30 cells.
			tileXs = new int[6 * 5];
			tileYs = new int[6 * 5];

			cellCount = 0;

			for (int i = 0; i < 6; i++)
			{
				for (int j = 0; j < 5; j++)
				{
					tileYs[cellCount] = (tileRow + i);
					tileXs[cellCount] = ((tileCol + j));
					cellCount++;
				}
			}

			for (int i = 0; i < tileYs.length; i++)
			{
				TileCollision.tileMap[tileYs[i]][tileXs[i]] = tileValue;
			}

			healthWidth = 96;
			healthTotal = healthWidth;
			break;

		case 1:
			fillRect(2, 4, 32);
			break;

		case 4:
			fillRect(1, 2, 32);
			break;

		case 30:
			fillRect(2, 2, 64);
			break;

		case 34:
			fillRect(1, 1, 16);
			break;

		case 47:
			fillRect(1, 1, 16);
			break;

		case 33:
			fillRect(1, 1, 16);
			break;

		case 32:
			fillRect(2, 2, 16);
			break;

		case 31:
			fillRect(1, 1, 16);
			break;

		case 29:
			fillRect(6, 2, 64);
			break;

		case 12:
			// A single cell, one tile down and one tile right of the top-left corner.
			tileXs = new int[1 * 1];
			tileYs = new int[1 * 1];

			tileYs[0] = tileRow + 1;
			tileXs[0] = tileCol + 1;

			for (int j = 0; j < tileYs.length; j++)
			{
				TileCollision.tileMap[tileYs[j]][tileXs[j]] = tileValue;
			}

			healthWidth = 16;
			healthTotal = healthWidth;
			break;

		case 9:
		case 14:
		case 11:
			setupHorizontalSecondRow();
			break;

		case 15:
			// The three cells of the second row, columns 0 through 2.
			tileXs = new int[3 * 1];
			tileYs = new int[3 * 1];

			tileYs[0] = tileRow + 1;
			tileXs[0] = tileCol;
			tileYs[1] = tileRow + 1;
			tileXs[1] = tileCol + 1;
			tileYs[2] = tileRow + 1;
			tileXs[2] = tileCol + 2;

			for (int l = 0; l < tileYs.length; l++)
			{
				TileCollision.tileMap[tileYs[l]][tileXs[l]] = tileValue;
			}

			healthWidth = 16;
			healthTotal = healthWidth;
			break;

		case 17:
			fillRect(4, 4, 128);
			break;

		case 27:
			fillRect(10, 5, 128);
			break;

		case 25:
			fillRect(4, 5, 128);
			break;

		case 5:
			fillRect(8, 3, 96);
			break;

		case 38:
			setupVertical();
			break;

		case 0:
			fillRect(2, 3, 64);
			break;

		case 3:
			fillRect(6, 4, 64);
			break;

		case 23:
			// Two rows (tileRow+2 and +3) of three cells each, at columns 1 through 3.
			tileXs = new int[2 * 3];
			tileYs = new int[2 * 3];

			tileYs[0] = tileRow + 2;
			tileXs[0] = tileCol + 1;
			tileYs[1] = tileRow + 2;
			tileXs[1] = tileCol + 2;
			tileYs[2] = tileRow + 2;
			tileXs[2] = tileCol + 3;

			tileYs[3] = tileRow + 3;
			tileXs[3] = tileCol + 1;
			tileYs[4] = tileRow + 3;
			tileXs[4] = tileCol + 2;
			tileYs[5] = tileRow + 3;
			tileXs[5] = tileCol + 3;

			for (int j = 0; j < tileYs.length; j++)
			{
				TileCollision.tileMap[tileYs[j]][tileXs[j]] = tileValue;
			}

			healthWidth = 64;
			healthTotal = healthWidth;
			break;
		}
	}

	/**
	 * Marks maxRow x maxCol cells row by row in tileMap[row][col] and sets both health
	 * fields. Example: fillRect(2, 3, h) covers (r,c), (r,c+1), (r,c+2), (r+1,c) and so on, six
	 * cells.
	 */
	private void fillRect(int maxRow, int maxCol, int health)
	{
		// Both arrays are sized rows times columns, so cellCount ends equal to their length after
		// the loops.
		tileXs = new int[maxCol * maxRow];
		tileYs = new int[maxCol * maxRow];

		cellCount = 0;

		for (int i = 0; i < maxRow; i++)
		{
			for (int j = 0; j < maxCol; j++)
			{
				tileYs[cellCount] = (tileRow + i);
				tileXs[cellCount] = ((tileCol + j));
				cellCount++;
			}
		}

		for (int i = 0; i < tileYs.length; i++)
		{
			TileCollision.tileMap[tileYs[i]][tileXs[i]] = tileValue;
		}

		healthWidth = health;
		healthTotal = health;
	}

	// marks the covered cells with the fixed value 500 instead of this enemy's tile value
	private void fillRectBlocked(int maxRow, int maxCol, int health, int value)
	{
		// Uses the same row-major layout as fillRect; for example, 8 rows by 7 columns gives 56
		// cells.
		tileXs = new int[maxCol * maxRow];
		tileYs = new int[maxCol * maxRow];

		cellCount = 0;

		for (int i = 0; i < maxRow; i++)
		{
			for (int j = 0; j < maxCol; j++)
			{
				tileYs[cellCount] = (tileRow + i);
				tileXs[cellCount] = ((tileCol + j));
				cellCount++;
			}
		}

		for (int i = 0; i < tileYs.length; i++)
		{
			TileCollision.tileMap[tileYs[i]][tileXs[i]] = 500;
		}

		healthWidth = 64;
		healthTotal = healthWidth;
	}

	/**
	 * The 176x160 pixel size equals the 11x10 tile span, and draw centres the dome at half of it.
	 */
	final void initLarge(int tileY, int tileX)
	{
		tilesH = 10;
		tilesW = 11;
		height = 160;
		width = 176;
		this.tileRow = tileY;
		this.tileCol = tileX;
		this.type = 17;

		// No collision cells are written here. For type 17, update builds tileYs when the pattern
		// leaves direction 2.
		healthTotal = 1000;
		healthWidth = 1000;
	}

	/**
	 * Sets size and facing but writes no collision cells and no health; the 6x3 tile span gives
	 * 96x48 pixels.
	 */
	final void initSprite(int tileY, int tileX, int direction)
	{
		this.direction = direction;
		this.imageIndex = 0x31;
		this.type = 18;
		tilesH = 3;
		tilesW = 6;
		width = (tilesW) << 4;
		height = (tilesH) << 4;
		this.tileRow = tileY;
		this.tileCol = tileX;
	}

	/**
	 * Stamps a 2x2 block of cells from the top-left and gives the 32x32 body 64 health.
	 */
	final void initQuad(int tileY, int tileX)
	{
		tilesH = 1;
		tilesW = 1;
		height = 32;
		width = 32;
		this.tileRow = tileY;
		this.tileCol = tileX;
		this.type = 15;

		tileXs = new int[2 * 2];
		tileYs = new int[2 * 2];

		cellCount = 0;

		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < 2; j++)
			{
				tileYs[cellCount] = (tileRow + i);
				tileXs[cellCount] = ((tileCol + j));
				cellCount++;
			}
		}

		for (int j = 0; j < tileYs.length; j++)
		{
			TileCollision.tileMap[tileYs[j]][tileXs[j]] = tileValue;
		}

		healthWidth = 64;
		healthTotal = 64;
	}

	final void initSmallQuad(int tileY, int tileX)
	{
		tilesH = 1;
		tilesW = 1;
		height = 16;
		width = 16;
		this.tileRow = tileY;
		this.tileCol = tileX;
		this.type = 16;

		// Stamps the single top-left cell; fillRect sets health to 16, and the lines below then
		// raise it to 32.
		fillRect(1, 1, 16);

		healthWidth = 32;
		healthTotal = 32;
	}
}
