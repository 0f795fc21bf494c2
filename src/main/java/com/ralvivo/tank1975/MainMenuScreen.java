/*
 * Two-button screen: command picks what the first button does and nextScreen is where the second
 * returns to, and neither is set in this class. Touches in a fixed box select a button, and
 * keyStates flags carry up, down and select into paint, which draws and acts on the choice. Button
 * images load lazily and are dropped when leaving through the second button.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class MainMenuScreen extends Screen {
	static MainMenuScreen	instance;
	/**
	 * Indexed [button][language folder]; the hover set draws the highlighted state.
	 */
	private Image[][]		idleButtonImages		= null;
	private Image[][]		hoverButtonImages		= null;
	/**
	 * -1 means nothing is selected; it is reset on each first paint.
	 */
	private int				selectedIndex			= -1;
	Screen					nextScreen				= null;
	String					command					= null;

	public MainMenuScreen() {
		instance = this;
	}

	private void loadButtonImages() {
		Image[][] hoverImages = {
				{ Resources.loadImage("/menu/vn/yes1.png"),
						Resources.loadImage("/menu/en/yes1.png") },
				{ Resources.loadImage("/menu/vn/no1.png"),
						Resources.loadImage("/menu/en/no1.png") } };
		Image[][] idleImages = {
				{ Resources.loadImage("/menu/vn/yes0.png"),
						Resources.loadImage("/menu/en/yes0.png") },
				{ Resources.loadImage("/menu/vn/no0.png"),
						Resources.loadImage("/menu/en/no0.png") } };
		this.hoverButtonImages = hoverImages;
		this.idleButtonImages = idleImages;
	}

	@Override
	protected final void pointerPressed(int x, int y) {
		x -= TankCanvas.offsetX;
		y -= TankCanvas.offsetY;
		// Cleared first, so a press outside the buttons leaves no highlight; paint reads touched as
		// "pointer over a button".
		Screen.touched = false;
		if (Geometry.contains(x, y, 25, 40, 105, 79)) {
			// Buttons are stacked 20 pixels apart starting at y = 40.
			this.selectedIndex = (y - 40) / 20;
			Screen.touched = true;
		}
	}

	@Override
	protected final void pointerReleased(int x, int y) {
		if (Geometry.contains(x - TankCanvas.offsetX, y
				- TankCanvas.offsetY, 25, 40, 105, 79)) {
			// A release inside the box only raises the select flag; the button acted on is
			// whichever the last press or drag selected.
			Screen.keyStates[5] = true;
		}
	}

	@Override
	protected final void pointerDragged(int x, int y) {
		this.pointerPressed(x, y);
	}

	@Override
	public final void paint(Graphics g) {
		// firstPaint marks the first paint after entry: a full redraw with no selection. Later paints
		// redraw only the changed buttons.
		if (this.firstPaint) {
			if (this.idleButtonImages == null) {
				this.loadButtonImages();
			}
			this.selectedIndex = -1;
			MainMenu.drawBackground(g);
			MainMenu.drawItems(g, this.selectedIndex, 40, 80, 41, 0, 1,
					this.idleButtonImages);
			this.firstPaint = false;
			return;
		}
		if (Screen.touched && this.selectedIndex != -1) {
			PauseMenu.drawItem(g, this.selectedIndex, 80, 41, 0, 1,
					this.idleButtonImages, this.hoverButtonImages);
		}
		if (Screen.keyStates[2]) {
			// Each key flag is cleared after handling, so one press moves the selection once.
			this.selectedIndex = PauseMenu.moveUp(g, this.selectedIndex, 40,
					80, 41, 0, 1, this.idleButtonImages, this.hoverButtonImages);
			Screen.keyStates[2] = false;
		}
		if (Screen.keyStates[8]) {
			this.selectedIndex = PauseMenu.moveDown(g, this.selectedIndex, 80,
					41, 0, 1, this.idleButtonImages, this.hoverButtonImages);
			Screen.keyStates[8] = false;
		}
		if (Screen.keyStates[5]) {
			// Select with nothing chosen (-1) does nothing but still clears the flag.
			switch (this.selectedIndex) {
			case 0: {
				// command must be set before the first button is chosen; values other than the
				// three below do nothing.
				if (this.command.equals("exit")) {
					ResourceManager.releaseAll();
					// Exit path: release resources, start ExitTask on a new thread, then quit,
					// save settings and tell the MIDlet it is destroyed.
					final Thread thread = new Thread(
							new ExitTask(this));
					thread.start();
					TankCanvas.quit();
					TankCanvas.saveSettings();
					((MIDlet) CMidlet.instance).notifyDestroyed();
					break;
				}
				if (this.command.equals("mainMenuScrNewGame")) {
					// New game: switch to GameLoop with a full first paint and a reset, apply the
					// cheat code, then free the main-menu images.
					TankCanvas.currentScreen = GameLoop.instance;
					GameLoop.instance.firstPaint = true;
					GameLoop.instance.reset();
					MainMenu.applyCheatCode();
					MainMenu.releaseImages();
					break;
				}
				if (this.command.equals("returnMainMenufromGameMenu")) {
					TankCanvas.currentScreen = MainMenu.instance;
					TankCanvas.saveSettings();
					MainMenu.instance.firstPaint = true;
					GameScreen.resetScene();
					PauseMenu.instance.releaseImages();
					break;
				}
				break;
			}
			case 1: {
				TankCanvas.currentScreen = this.nextScreen;
				this.nextScreen.firstPaint = true;
				// Both image sets are dropped here; update or the next first paint reloads them.
				this.hoverButtonImages = (this.idleButtonImages = null);
				break;
			}
			}
			Screen.keyStates[5] = false;
		}
	}

	@Override
	public final void update() {
		if (this.idleButtonImages == null) {
			this.loadButtonImages();
		}
	}
}
