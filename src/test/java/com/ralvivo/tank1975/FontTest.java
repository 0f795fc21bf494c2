package com.ralvivo.tank1975;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The font: every text of the game can be drawn, and the placement rules text rests on. */
public class FontTest {

	@BeforeClass
	public static void boot() {
		Emulator.toMainMenu();
	}

	@Test
	public void everyCharacterOfTheTextsHasAGlyphInsideTheStrip() throws Exception {
		String chars = (String) Emulator.field(Resources.font, "chars");
		Pattern literal = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");
		File[] sources = new File("src/main/java/com/ralvivo/tank1975").listFiles();
		for (int f = 0; f < sources.length; f++) {
			String text = new String(Files.readAllBytes(sources[f].toPath()), StandardCharsets.UTF_8);
			Matcher m = literal.matcher(text.replaceAll("//[^\n]*", ""));
			while (m.find()) {
				String s = m.group(1);
				for (int i = 0; i < s.length(); i++) {
					char c = s.charAt(i);
					if (c == '\\' && s.charAt(i + 1) == 'u') {
						c = (char) Integer.parseInt(s.substring(i + 2, i + 6), 16);
						i += 5;
					} else if (c == '\\') {
						c = s.charAt(++i) == 'n' ? '\n' : s.charAt(i);
					}
					assertTrue(sources[f].getName() + ": " + s, chars.indexOf(c) >= 0);
				}
			}
		}
		// drawRegion throws for a glyph that lies outside the strip
		Graphics g = Image.createImage(40, 20).getGraphics();
		for (int i = 0; i < chars.length(); i++) {
			Resources.font.drawText(chars.substring(i, i + 1), 0, 0, 2, g);
		}
	}

	private static boolean lit(Image image, int x, int y) {
		int[] px = new int[1];
		image.getRGB(px, 0, 1, x, y, 1, 1);
		return (px[0] & 0xFFFFFF) != 0;
	}

	@Test
	public void textIsCentredByItsAdvanceAndWrapsAtNewlineAndWidth() {
		Image image = Image.createImage(240, 100);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 240, 100);
		// 'a' is 7 wide and advances 6: "aaaa" measures 24, so centred on 100 it spans 88..112
		Resources.font.drawText("aaaa", 100, 0, 0, g);
		assertEquals("87 88 112 113", (lit(image, 87, 5) ? "" : "87") + " " + (lit(image, 88, 5) ? "88" : "")
				+ " " + (lit(image, 112, 5) ? "112" : "") + " " + (lit(image, 113, 5) ? "" : "113"));
		// lines go 20 apart; the second breaks at '\n', the third once the line reaches 30 px
		Resources.font.drawWrapped("a\naaaaaaaa", 0, 20, 2, 20, 30, g);
		assertTrue(lit(image, 3, 25) && !lit(image, 3, 35) && lit(image, 3, 45) && lit(image, 3, 65));
		assertTrue(lit(image, 30, 45) && !lit(image, 40, 45));
	}
}
