/*
 * Draws the star field and a spark burst onto black 240x320 images and compares the set of
 * non-black colours left behind with the colours each effect may use.
 */
package com.ralvivo.tank1975;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The star field and the sparks of the ending draw in the colours their code computes. */
public class EffectsTest {

	/**
	 * The alpha byte is masked off and black is skipped, so the set holds only colours the effect
	 * drew.
	 */
	private static Set<Integer> colours(Image image) {
		int[] px = new int[image.getWidth() * image.getHeight()];
		image.getRGB(px, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		Set<Integer> set = new HashSet<Integer>();
		for (int i = 0; i < px.length; i++) {
			if ((px[i] & 0xFFFFFF) != 0) {
				set.add(px[i] & 0xFFFFFF);
			}
		}
		return set;
	}

	private static Image black() {
		// A new mutable image starts white in MIDP, so it is filled black to leave only drawn
		// pixels counted.
		Image image = Image.createImage(240, 320);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		return image;
	}

	@Test
	public void starsAndSparksDrawInTheirColours() {
		Emulator.toMainMenu();
		StarField stars = new StarField();
		Image image = black();
		stars.draw(image.getGraphics());
		Set<Integer> star = colours(image);
		star.removeAll(java.util.Arrays.asList(0xFFFFFF, 0x808080, 0x404040));
		assertTrue(star.toString(), star.isEmpty());

		// both waves of a burst take the one colour of their frame
		SparkEffect sparks = new SparkEffect(240, 320, 300);
		sparks.start(200, 10, 60);
		sparks.restart();
		for (int t = 0; t < 60; t++) {
			// A fresh image each frame keeps colours from earlier frames out of the count.
			image = black();
			sparks.draw(image.getGraphics());
			assertTrue("frame " + t, colours(image).size() <= 1);
		}
	}
}
