package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * A rocket: a bullet drawn with the rocket sprite. Once a hit has stopped it, it stays where it
 * hit and plays one explosion; ShotPool frees it when the explosion has finished.
 */
public final class Projectile extends Bullet {
	AnimatedSprite sprite;

	Projectile(Actor actor) {
		super(actor);
		sprite = new AnimatedSprite(ImageAssets.rocketFrames, -1, true);
		sprite.width = 16;
		sprite.height = 16;
	}

	public final void tick() {
		if (alive) {
			super.tick();
			if (alive) {
				return;
			}
			sprite = new AnimatedSprite(ImageAssets.explosionSmall, 1, false);
		}
		sprite.update();
	}

	public final void render(Graphics graphics) {
		if (alive) {
			sprite.copyPositionFrom(this);
			sprite.paint(graphics);
		} else {
			sprite.paintAt(graphics, worldX, worldY);
		}
	}
}
