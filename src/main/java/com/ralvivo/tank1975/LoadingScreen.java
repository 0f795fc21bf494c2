package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LoadingScreen extends Screen {
	
	private int frame = 0;
	private static Image loadImage = null;
	private static LoadingScreen instance;
	
	public static LoadingScreen getInstance() {
		return instance;
	}
	
	public LoadingScreen() {
		instance = this;
		loadImage = Resources.loadImage("/load.png");
	}

	@Override
	public final void paint(Graphics g) {
		Geometry.clearBackground(g);
		// load.png is a vertical strip of 24x24 frames. Frame n is read at y = n*24 and drawn
		// centred, stepping through frames 0 to 7 once per paint.
		g.drawRegion(loadImage, 0, this.frame * 24, 24, 24, Sprite.TRANS_NONE, Layout.screenWidth / 2,
				Layout.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		this.frame = (this.frame + 1) < 8 ? this.frame + 1 : 0;
	}
	
	@Override
	public final void update() {
	}
}
