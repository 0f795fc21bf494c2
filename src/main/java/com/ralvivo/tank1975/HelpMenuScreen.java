/*
 * Shows a four-page help screen over a star field and changes pages with keys or with three touch
 * buttons along the bottom. paint draws the page and the button labels, then reads
 * Screen.keyStates to turn the page or return to MainMenu, while update steps the bonus sprites.
 * Touch only sets highlight flags on press or drag, and turns them into keyStates 4, 5 or 6 on
 * release, so a tap takes effect on the next paint. Leaving the screen releases the star field,
 * the texts and the sprites, and paint or update rebuilds them through initData.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class HelpMenuScreen extends Screen {

	/**
	 * Holds the most recently constructed screen.
	 */
	public static HelpMenuScreen instance;

	/**
	 * Copied from GameConfig.variant. A value of 1 selects the wide button positions (middle at
	 * 114, right at 206), and any other value selects the narrow ones (82, 143). pointerReleased
	 * acts only on 0 or 1.
	 */
	private int layoutMode;
	/**
	 * Shared loop counter for paint, update and initData.
	 */
	private int loopIndex;
	private boolean pendingUp;
	private boolean pendingDown;

	/**
	 * Set by the touch handlers. paint reads these flags to fill a green box and pointerReleased
	 * reads them to choose which key to raise.
	 */
	private boolean leftHighlighted;
    private boolean middleHighlighted;
    private boolean rightHighlighted;

	/**
	 * Current page, which the key handling at the end of paint keeps within 0..3.
	 */
	private int pageIndex = 0;
	private StarField background;

	/**
	 * Rows are the menu, Next and Back labels.
	 */
	private final String[][] menuLabels = { { "Menu", "Main" },
			{ "Tiếp", "Next" }, { "Trở lại", "Back" } };

	private String[][] pageTexts;
	// chú thích vật phẩm
	private String[][] upgradeTexts;
	// vật phẩm
	private AnimatedSprite[] upgradeItems;

	public HelpMenuScreen() {
		this.leftHighlighted = false;
		this.middleHighlighted = false;
		this.rightHighlighted = false;
		instance = this;
		this.layoutMode = GameConfig.variant;
		initData();
	}

	@Override
	public final void paint(Graphics g) {
		// firstPaint marks the first paint after entering. That frame resets to page 0, rebuilds data
		// released on exit, clears the screen and returns, so content appears from the next paint.
		if (this.firstPaint) {
			this.pageIndex = 0;
			if (this.upgradeItems == null) {
				this.initData();
			}

			Geometry.clearBackground(g);
			this.firstPaint = false;
			return;
		}

		Geometry.clearBackground(g);

		this.background.draw(g);
		// 65280 is 0x00FF00, pure green, used for the pressed-button boxes.
		g.setColor(65280);
		// Each box is 11 pixels tall starting 15 above the bottom, matching the touch band tested
		// in pointerPressed.
		if (this.leftHighlighted) {
			g.fillRect(11, Layout.screenHeight - 15, 36, 11);
		}

		if (this.middleHighlighted) {
			int x = this.layoutMode == 1 ? 114 : 82;
			g.fillRect(x, Layout.screenHeight - 15, 32, 11);
		}

		if (this.rightHighlighted) {
			int x = this.layoutMode == 1 ? 206 : 143;
			g.fillRect(x, Layout.screenHeight - 15, 27, 11);
		}

		// Page 0 omits Back, pages 1 and 2 show all three labels, and page 3 omits Next, matching
		// where pointerPressed allows left and right highlights.
		if (this.pageIndex <= 0) {
			// The column of each text pair comes from ValueCycle.instance.language: 0 gives the
			// Vietnamese text, 1 the English.
			Resources.font.drawText(this.menuLabels[1][ValueCycle.instance.language],
					Layout.screenWidth - 20,
					Layout.screenHeight - 15,
					0, g);

			Resources.font.drawText(this.menuLabels[0][ValueCycle.instance.language],
					Layout.halfWidth + 10, Layout.screenHeight - 15,
					0, g);

		} else if (this.pageIndex < 3) {
			Resources.font.drawText(this.menuLabels[2][ValueCycle.instance.language], 30,
					Layout.screenHeight - 15, 0, g);

			Resources.font.drawText(this.menuLabels[1][ValueCycle.instance.language],
					Layout.screenWidth - 20, Layout.screenHeight - 15,
					0, g);

			Resources.font.drawText(this.menuLabels[0][ValueCycle.instance.language],
					Layout.halfWidth + 10, Layout.screenHeight - 15,
					0, g);

		} else {
			Resources.font.drawText(this.menuLabels[2][ValueCycle.instance.language], 30,
					Layout.screenHeight - 15, 0, g);

			Resources.font.drawText(this.menuLabels[0][ValueCycle.instance.language],
					Layout.halfWidth + 10, Layout.screenHeight - 15,
					0, g);
		}

		switch (this.pageIndex) {
		case 0: {
			Resources.font.drawWrapped(this.pageTexts[this.pageIndex][ValueCycle.instance.language],
					Layout.halfWidth, 20, 0, GameConfig.variant == 0 ? 15 : 30, 165, g);
			break;
		}
		case 1:
		case 3: {
			Resources.font.drawWrapped(this.pageTexts[this.pageIndex][ValueCycle.instance.language],
					Layout.halfWidth,
					20,
					0,
					GameConfig.variant == 0 ? 25 : 30, 165, g);

			break;
		}
		// The pageTexts entry for page 2 is empty. This page draws the bonus list instead, with
		// sprite i at y = 70 + i*30 and its caption at 65 + i*30, so item 3 sits at 160 and 155.
		case 2: {
			Resources.font.drawText(ValueCycle.instance.language == 0 ?
						"VẬT PHẨM" : "BONUS:",
					30,
					30,
					2,
					g);

			this.loopIndex = 0;
			while(this.loopIndex < this.upgradeItems.length) {
				// A sprite is drawn while it loops or has not finished, but its caption is drawn
				// in every case. The frame is picked by the sprite's own frameIndex.
				if(this.upgradeItems[this.loopIndex].looping || !this.upgradeItems[this.loopIndex].finished) {
					int index = this.loopIndex;

					g.drawRegion(this.upgradeItems[index].frames[this.upgradeItems[index].frameIndex],
							0,
							0,
							this.upgradeItems[index].width,
							this.upgradeItems[index].height,
							Sprite.TRANS_NONE,
							this.upgradeItems[index].screenX,
							this.upgradeItems[index].screenY,
							Graphics.HCENTER | Graphics.VCENTER);
				}
				// upgradeTexts needs at least as many rows as ImageAssets.bonusImages has, or
				// this indexing throws. It holds four.
				Resources.font.drawWrapped(this.upgradeTexts[this.loopIndex][ValueCycle.instance.language], 45,
						65 + this.loopIndex * 30, 2, 25, 150,
					g);

				++this.loopIndex;
			}
			break;
		}
		default: {
			break;
		}
		}

		// Index 5, which the middle touch button raises, returns to MainMenu. The flag is cleared
		// and menu assets are loaded, then this screen's data is dropped so that paint or update
		// rebuilds it on the next visit.
		if(Screen.keyStates[5]) {
			Screen.keyStates[5] = false;
			TankCanvas.currentScreen = MainMenu.instance;
			Resources.loadMenuAssets();
			MainMenu.instance.firstPaint = true;
			this.pageIndex = 0;
			this.background = null;
			this.upgradeTexts = null;
			this.pageTexts = null;
			this.upgradeItems = null;
			return;
		}
		else if(Screen.keyStates[13] || Screen.keyStates[6]) {
			// Clearing both flags on use makes one press move exactly one page.
			Screen.keyStates[13] = Screen.keyStates[6] = false;
			this.pendingDown = false;
			// On page 3 the increment gives 4, which is clamped back to 3, so Next on the last
			// page does nothing.
			++this.pageIndex;
			if(this.pageIndex <= 3) {
				return;
			}

			this.pageIndex = 3;
		}
		else if(Screen.keyStates[12] || Screen.keyStates[4]) {
			Screen.keyStates[12] = Screen.keyStates[4] = false;
			this.pendingUp = false;
			// On page 0 the decrement gives -1, which is clamped back to 0.
			--this.pageIndex;
			if(this.pageIndex >= 0) {
				return;
			}

			this.pageIndex = 0;
		}
	}

	@Override
	public final void update() {
		// Rebuilding released data first keeps the loop below from reading a null array.
		if(this.upgradeItems == null) {
			this.initData();
		}

		this.loopIndex = 0;
		// Every bonus sprite advances one step per update call, whichever page is showing.
		while(this.loopIndex < this.upgradeItems.length) {
			this.upgradeItems[this.loopIndex].update();
			++this.loopIndex;
		}
	}

	/**
	 * Creates one looping 16x16 sprite per ImageAssets.bonusImages row, stacked 30 pixels apart
	 * starting at y = 70.
	 */
	private void initData() {
		// A new StarField is created on every rebuild, so the background restarts each time the
		// screen is re-entered.
		this.background = new StarField();
		this.upgradeItems = new AnimatedSprite[ImageAssets.bonusImages.length];
		this.loopIndex = 0;
		while(this.loopIndex < this.upgradeItems.length) {
			this.upgradeItems[this.loopIndex] = new AnimatedSprite(ImageAssets.bonusImages[this.loopIndex], -1, true);
			this.upgradeItems[this.loopIndex].screenX = 30;
			this.upgradeItems[this.loopIndex].screenY = 70 + this.loopIndex * 30;
			// paint draws each frame region using these width and height fields, so forcing 16x16
			// fixes the drawn size.
			this.upgradeItems[this.loopIndex].height = 16;
			this.upgradeItems[this.loopIndex].width = 16;
			++this.loopIndex;
		}

		// Row i captions sprite i, with the language columns in the same order as menuLabels.
		this.upgradeTexts = new String[][]{ { "Tăng máu", "Repair your tank" },
				{ "Thêm mạng", "Supply one more life" },
				{ "Tăng giới hạn máu", "Increase the power" },
				{ "Nâng cấp xe tăng", "Upgrade your tank " } };
		// Indexed by pageIndex. Page 2 has an empty pair because that page draws the bonus list
		// instead.
		this.pageTexts = new String[][]{ {
				"NHIỆM VỤ CỦA NGƯỜI CHƠI:\n"
						+ "điều khiển xe tăng, vượt wa\n"
						+ "các chướng ngại vật,\n"
						+ "bắn phá các xe tăng\n"
						+ "và máy bay địch để tiến đến\n"
						+ "giải phóng các tỉnh thành.\n"
						+ "Người chơi chiến thắng khi\n"
						+ "hoàn thành hết nhiệm vụ\n"
						+ "và giải phóng Sài Gòn,\n"
						+ "kết thúc thành công\n"
						+ "chiến dịch Hồ Chí Minh.",
				"THE MISSION:\nThe player controls tank\n"
						+ "to pass the obstacles and\n"
						+ "fire the enemy's base.\n"
						+ "The winner is one who\n"
						+ "completes all the target,\n"
						+ "liberate Sai Gon successfully." },
				{ "ĐIỀU KHIỂN:\n"
						+ "Dùng các phím 2, 4, 6, 8\n"
						+ "(hoặc các phím mũi tên)\n"
						+ "để di chuyển xe tăng\n"
						+ "Dùng phím 5, #, * (hoặc enter)\n"
						+ "để bắn các chướng ngại vật",
				"HOW TO PLAY:\nUsing button 2, 4, 6, 8\n"
						+ "(or use the arrow buttons)\n"
						+ "to move your tank.\n"
						+ "Using button 5, #, * to fire\n"
						+ "(or use the OK button)." },
				{ "", "" }, { "Chúc các bạn có những giờ\n"
						+ "thư giãn thật thoải mái.",
						"Have a good time!" } };
	}

	@Override
	protected final void pointerPressed(int x, int y) {
		// Removing the canvas offsets gives screen-local coordinates that match the drawing
		// positions in paint.
		x -= TankCanvas.offsetX;
		y -= TankCanvas.offsetY;

		// Only the 10-pixel band from screenHeight-15 to screenHeight-5 counts, and a touch
		// outside it leaves the flags unchanged.
		if(y < Layout.screenHeight - 15 || y > Layout.screenHeight - 5) {
			return;
		}

		if (this.layoutMode == 1) {
			if (x >= 11 && x <= 46) {
				// Left lights only from page 1 on, and right only below page 3. A tap on a
				// disabled button therefore clears all highlights, and a touch in a gap between
				// buttons changes nothing.
				this.leftHighlighted = this.pageIndex > 0;
				this.middleHighlighted = false;
				this.rightHighlighted = false;
			} else if (x >= 114 && x <= 145) {
				this.leftHighlighted = false;
				this.middleHighlighted = true;
				this.rightHighlighted = false;
			} else if (x >= 206 && x <= 232) {
				this.leftHighlighted = false;
				this.middleHighlighted = false;
				this.rightHighlighted = this.pageIndex < 3;
			}
		} else {
			if (x >= 11 && x <= 46) {
				this.leftHighlighted = this.pageIndex > 0;
				this.middleHighlighted = false;
				this.rightHighlighted = false;
			} else if (x >= 82 && x <= 113) {
				this.leftHighlighted = false;
				this.middleHighlighted = true;
				this.rightHighlighted = false;
			} else if (x >= 143 && x <= 168) {
				this.leftHighlighted = false;
				this.middleHighlighted = false;
				this.rightHighlighted = this.pageIndex < 3;
			}
		}
	}

	@Override
	protected final void pointerDragged(int x, int y) {
		// Dragging reruns the press test, so the highlight follows the finger onto another button
		// and stays put over a gap.
		this.pointerPressed(x, y);
	}

	@Override
	protected final void pointerReleased(int x, int y) {
		x -= TankCanvas.offsetX;
		y -= TankCanvas.offsetY;
		// A release outside the band returns before the flags are cleared, so any highlight stays
		// lit.
		if(y < Layout.screenHeight - 15 || y > Layout.screenHeight - 5) {
			return;
		}

		if (this.layoutMode == 1) {
			// A release over any button raises the key of whichever button is highlighted, which
			// may not be the one under the finger. For example, press Next, slide to a gap, then
			// release over Back: Next stays highlighted and keyStates[6] is set.
			if (x >= 11 && x <= 46 || x >= 114 && x <= 145
					|| x >= 206 && x <= 232) {
				if (this.leftHighlighted) {
					keyStates[4] = true;
				}

				if (this.middleHighlighted) {
					keyStates[5] = true;
				}

				if (this.rightHighlighted) {
					keyStates[6] = true;
				}
			}
		} else if (this.layoutMode == 0) {
			if (x >= 11 && x <= 46 || x >= 82 && x <= 113 || x >= 143
					&& x <= 168) {
				if (this.leftHighlighted) {
					keyStates[4] = true;
				}

				if (this.middleHighlighted) {
					keyStates[5] = true;
				}

				if (this.rightHighlighted) {
					keyStates[6] = true;
				}
			}
		}

		// Every release inside the band clears the highlights, so the next paint draws no box.
		this.leftHighlighted = false;
		this.middleHighlighted = false;
		this.rightHighlighted = false;
	}

}
