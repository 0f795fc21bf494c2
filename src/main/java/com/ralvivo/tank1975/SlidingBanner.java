/*
 * Moves a centred panel image vertically by 8 pixels per slide call toward targetY, which extend
 * or retract sets. atTarget is true only after a slide that finds the banner at or past the
 * extended target. Until extend or retract is called, targetY is 0 and slide moves nothing.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

// Banner that slides down to its target position and back up out of view.
public final class SlidingBanner {
	private static int currentY = -48;
	private static int targetY;
	private static int slideSpeed;
	static boolean atTarget;

	static {
		atTarget = false;
		slideSpeed = 8;
	}

	public static void drawBanner(Graphics graphics) {
		graphics.drawImage(ImageAssets.panel, Layout.halfWidth, currentY, Graphics.HCENTER | Graphics.VCENTER);
	}

	public static void slide() {
		atTarget = false;
		if (targetY == -48) {
			if (currentY > targetY) {
				currentY -= slideSpeed;
			}
			return;
		}
		if (targetY == Layout.halfHeight + 10) {
			if (currentY < targetY) {
				currentY += slideSpeed;
				return;
			}
			atTarget = true;
			return;
		}
	}

	public static void retract() {
		targetY = -48;
	}

	public static void extend() {
		targetY = Layout.halfHeight + 10;
	}
}
