/*
 * Builds small IFF-style map files in memory with Out, a FORM chunk of type FMAP holding header,
 * block, animation and layer chunks, and passes them to MapLoader.load to check the parsed GameMap
 * in both byte orders and all three layer encodings. Other tests check the loader's error messages
 * on broken input, draw a loaded layer through LayerViewport into a MIDP image and read back pixel
 * colours, and capture System.out to check Logger. The drawing test needs an emulated device and a
 * tile sheet on the classpath, which it creates itself before loading the map.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.EmulatorContext;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;

/** The map library on small maps written here in memory. */
public class MapLibraryTest {

	/** Chunk writer: data big-endian, or little-endian once le is set; chunk lengths stay big-endian. */
	static final class Out extends ByteArrayOutputStream {
		/**
		 * Affects only s and i; b, t and the chunk length header always write bytes as given.
		 */
		boolean le;

		Out b(int... v) {
			// ByteArrayOutputStream keeps the low 8 bits, so b(0x1234) writes 0x34 and negative
			// values become their low byte.
			for (int x : v) write(x);
			return this;
		}

		Out s(int... v) {
			for (int x : v) if (le) b(x, x >> 8); else b(x >> 8, x);
			return this;
		}

		Out i(int... v) {
			// For example i(-32) little-endian writes E0 FF FF FF; big-endian writes FF FF FF E0.
			for (int x : v) if (le) b(x, x >> 8, x >> 16, x >> 24); else b(x >> 24, x >> 16, x >> 8, x);
			return this;
		}

		Out t(String s) {
			// Each char becomes its low byte, so only ASCII ids and text come out as written.
			for (char c : s.toCharArray()) write(c);
			return this;
		}

		Out chunk(String id, Out data) {
			// The four-character id, then the data length as four big-endian bytes, then the data;
			// the length leaves out the eight header bytes.
			t(id).b(data.size() >> 24, data.size() >> 16, data.size() >> 8, data.size());
			write(data.toByteArray(), 0, data.size());
			return this;
		}

		InputStream form() {
			// Whatever was written so far becomes the body of a FORM chunk whose data starts with
			// the type "FMAP", so the FORM length counts those four type bytes too.
			Out data = new Out().t("FMAP");
			data.write(toByteArray(), 0, size());
			return in(new Out().chunk("FORM", data));
		}
	}

	static InputStream in(Out o) {
		return new ByteArrayInputStream(o.toByteArray());
	}

	/** MPHD: version 1.0, byte order, map type, cols x rows, square tiles, 8-bit, 32-byte blocks. */
	static Out mphd(boolean le, int type, int cols, int rows, int tile, int blocks, int images) {
		// Version 1.0, the byte-order flag and the map type are single bytes, so le is switched on
		// only after them.
		Out o = new Out().b(1, 0, le ? 1 : 0, type);
		o.le = le;
		return o.s(cols, rows, 0, 0, tile, tile, 8, 32, blocks, images);
	}

	/** BKDT: block i draws tile i (scaled by the pixel size for map type 0); the last block gets flags. */
	static Out bkdt(boolean le, int n, int scale, int lastFlags) {
		Out o = new Out();
		o.le = le;
		// Six ints, two shorts and four bytes make each block 24 + 4 + 4 = 32 bytes, the size
		// declared in the header.
		for (int k = 0; k < n; k++) o.i(k * scale, 0, 0, 0, 0, 0).s(0, 0).b(0, 0, 0, k == n - 1 ? lastFlags : 0);
		return o;
	}

	/**
	 * The 3 x 2 grid that every encoding below must decode to, row by row.
	 */
	static final short[][] CELLS = { { 2, 0, 0 }, { -1, 1, 1 } };

	@Test
	public void loadsHeaderBlocksAnimationsAndLayersOfEachMapTypeInBothByteOrders() {
		// Values 0-2 are big-endian maps of types 0, 1 and 2; values 3-5 are the same types
		// little-endian.
		for (int v = 0; v < 6; v++) {
			boolean le = v >= 3;
			int type = v % 3;
			Out m = mphd(le, type, 3, 2, 2, 3, 0);
			// Only the little-endian maps carry these extra header fields, which is why stepX and
			// the colour key expected below differ by byte order.
			if (le) m.b(4, 1, 2, 3).s(6, 2, 0, 0, -1, 0); // both optional trailers
			Out andt = new Out();
			andt.le = le;
			// Frames 96 and 128 are block offsets: 96 / 32 = 3 and 128 / 32 = 4.
			if (type == 0) // frames 3, 4 as block offsets; start/end/current count back from the end
				andt.i(96, 128).b(255, 0, 0, 0).i(0, 0, 0).b(1, 2, 0, 0).i(-32, -36, -28);
			else // start/end/current count words from the chunk start
				andt.i(3, 4).b(255, 0, 0, 0).i(0, 0, 0).b(1, 2, 0, 0).i(2, 1, 3);
			Out body = new Out();
			body.le = le;
			// Type 0 stores cells as block byte offsets, so 64 is block 2 and 32 is block 1 at 32
			// bytes each.
			if (type == 0) body.s(64, 0, 0, -16, 32, 32);
			else if (type == 1) body.s(2, 0, 0, -1, 1, 1);
			else body.s(1, 2, -2, 0, 1, -1, -2, 1); // RLE: one literal, then a run of two
			// BODY and LYR1 carry the same cells, so the map has two identical layers.
			Out f = new Out().chunk("MPHD", m).chunk("BKDT", bkdt(le, 3, type == 0 ? 4 : 1, 0))
					.chunk("ANDT", andt).chunk("BODY", body).chunk("LYR1", body);

			GameMap map = MapLoader.load(f.form());

			LayerHeader h = map.getMapHeader();
			String c = "le=" + le + " type=" + type;
			assertEquals(c, 3, h.getColumnCount());
			assertEquals(c, 2, h.getRowCount());
			assertEquals(c, 6, h.getPixelWidth()); // 3 columns of 2 px
			assertEquals(c, type, h.getEncoding());
			assertEquals(c, le ? 6 : 2, h.getStepX());
			assertEquals(c, le ? 0xFF010203 : 0xFF000000, h.getColourKey());
			// Expected to be 2 in every type, so the 2 x 4 = 8 written for type 0 comes back as 2.
			assertEquals(c, 2, map.getBlocks()[2].getLayerValue(0));
			assertEquals(c, 2, map.getLayers().length);
			for (int l = 0; l < 2; l++)
				assertArrayEquals(c, CELLS, map.getLayers()[l].getLayerData());
			assertEquals(c, 4, map.getLayers()[0].getAnimBlocks()[0].getFrame());
		}
	}

	@Test
	public void loadsPaletteImagesTextObjectsAndSkipsUnknownChunks() {
		// The 16 header bytes plus four flag bytes put the objects 20 bytes in; the 19 ints after
		// them make up the 76 bytes named in the header.
		Out obdt = new Out().i(20, 1, 0, 76).b(0, 0, 0, 0); // objects start 20 bytes in
		for (int k = 0; k < 19; k++) obdt.i(k);
		// CMAP holds two RGB triples, read as the opaque palette entries checked below; XTRA is an
		// id the loader does not handle and must skip.
		Out f = new Out().chunk("MPHD", mphd(false, 1, 3, 2, 2, 3, 1)).chunk("ATHR", new Out().t("me\0a map\0\0\0"))
				.chunk("CMAP", new Out().b(0x10, 0x20, 0x30, 0x40, 0x50, 0x60)).chunk("BGFX", new Out().b(0, 1, 1, 0))
				.chunk("TSTR", new Out().i(16, 2, 0).b(0, 0, 0, 0).t("a\0b\0")).chunk("OBDT", obdt)
				.chunk("XTRA", new Out().b(1, 2, 3)).chunk("BKDT", bkdt(false, 3, 1, 0))
				.chunk("BODY", new Out().s(2, 0, 0, -1, 1, 1));

		GameMap map = MapLoader.load(f.form());

		assertArrayEquals(new int[] { 0xFF102030, 0xFF405060 }, map.getPalette());
		assertEquals(0, map.getMapHeader().getLayerIndex()); // index 0 read before BKDT
		assertArrayEquals(CELLS, map.getLayers()[0].getLayerData());
	}

	@Test
	public void rejectsBadInputWithItsOwnMessages() {
		Out m = new Out().chunk("MPHD", mphd(false, 1, 3, 2, 2, 3, 0));
		// A bare MPHD chunk with no FORM around it.
		fails("does not start with chunk [FORM]", in(m));
		fails("Chunk FORM> <Form type is not [FMAP]", in(new Out().chunk("FORM", new Out().t("ILBM"))));
		fails("Chunk MPHD> <Map version is unsupported :: version=[2.0]", new Out().chunk("MPHD", new Out().b(2, 0, 0, 1)).form());
		fails("Chunk MPHD> <Map type is unsupported :: type=[4]", new Out().chunk("MPHD", new Out().b(1, 0, 0, 4)).form());
		// BODY says 12 bytes and the stream ends after 4
		fails("Could not read the raw chunk data for Chunk ID [BODY]", m.t("BODY").i(12).s(2, 0).form());
		Out andt = new Out().b(255, 0, 0, 0).i(0, 0, 0).b(12, 0, 0, 0).i(0, 0, 0);
		fails("type should be less than or equal to 9", new Out().chunk("MPHD", mphd(false, 1, 3, 2, 2, 3, 0))
				.chunk("ANDT", andt).form());
	}

	static void fails(String message, InputStream in) {
		try {
			MapLoader.load(in);
			fail("loaded: " + message);
		} catch (GameException e) {
			// Contains rather than equals, since the loader's messages carry extra text around the
			// part checked.
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void layerRendererDrawsTheScrolledWindowAndRestoresTheClip() throws Exception {
		// Headless keeps its emulator context private; reflection gets it so a J2SE device can be
		// created without any window.
		Field context = Headless.class.getDeclaredField("context");
		context.setAccessible(true);
		DeviceFactory.setDevice(DeviceImpl.create((EmulatorContext) context.get(new Headless()),
				getClass().getClassLoader(), DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
		new MIDlet() { // a MIDlet on this thread: the device loads images through its class
			protected void startApp() {}
			protected void pauseApp() {}
			protected void destroyApp(boolean unconditional) {}
		};
		int[] colours = { 0xFF0000, 0x00FF00, 0x0000FF };
		BufferedImage sheet = new BufferedImage(24, 8, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 24; x++) for (int y = 0; y < 8; y++) sheet.setRGB(x, y, colours[x / 8]);
		// A 24 x 8 sheet makes three 8 px tiles, red, green and blue, written beside the test
		// class so the resource path /unnamed/tiles.png finds it.
		ImageIO.write(sheet, "png", new File(new File(getClass().getResource("MapLibraryTest.class").toURI()).getParent(), "tiles.png"));

		// 4 x 4 cells of 8 px, cell (r, c) = block (r + c) % 3; the last block is flagged 0x20 (stacked)
		Out body = new Out();
		// Cell k lies in row k / 4 and column k % 4; for example k = 5 is cell (1, 1), block 2.
		for (int k = 0; k < 16; k++) body.s((k / 4 + k % 4) % 3);
		GameMap map = MapLoader.load(new Out().chunk("MPHD", mphd(false, 1, 4, 4, 8, 3, 0))
				.chunk("BKDT", bkdt(false, 3, 1, 0x20)).chunk("BODY", body).form());
		LayerViewport view = new LayerViewport(map, new ImageTileSet(map, "/unnamed/tiles.png", true), 16, 16);
		LayerRenderer layer = view.getLayerViewports()[0];

		Image img = Image.createImage(32, 32);
		Graphics g = img.getGraphics();
		// A clip smaller than the image shows whether draw puts the caller's clip back afterwards.
		g.setClip(1, 2, 30, 29);
		layer.draw(g, false);
		assertArrayEquals(new int[] { 1, 2, 30, 29 }, new int[] { g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight() });
		// The 16 x 16 view covers cells (0,0), (0,1), (1,0) and (1,1), giving blocks 0, 1, 1 and
		// 2; pixels at x 20 or y 20 lie outside it and stay white.
		assertPixels(img, 4, 4, 0, 12, 4, 1, 4, 12, 1, 12, 12, 2, 20, 4, -1, 4, 20, -1);

		view.scrollX(4);
		view.setPixelY(8);
		img = Image.createImage(32, 32);
		layer.draw(img.getGraphics(), false);
		// map pixel (4 + x, 8 + y): cell (1, 0) for x < 4, then (1, 1); row 2 from y = 8
		assertPixels(img, 0, 0, 1, 3, 7, 1, 4, 0, 2, 0, 8, 2, 15, 15, 1);
		try {
			// The map is 4 x 8 = 32 px wide and the view 16 px, so 16 is the largest allowed
			// pixelX.
			view.setPixelX(17);
			fail("pixelX past the map");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("pixelX should be less than or equal to 16"));
		}

		// a sheet without a blank tile: tile 0 is not drawn and tile 1 takes the sheet's first tile
		layer = new LayerViewport(map, new ImageTileSet(map, "/unnamed/tiles.png", false), 16, 16).getLayerViewports()[0];
		img = Image.createImage(32, 32);
		layer.draw(img.getGraphics(), false);
		assertPixels(img, 4, 4, -1, 12, 4, 0, 4, 12, 0);
	}

	/** Triples x, y, tile (-1: untouched white). */
	static void assertPixels(Image img, int... p) {
		int[] rgb = new int[1];
		// Index (tile + 4) % 4 maps tile -1 to white and tiles 0-2 to red, green and blue.
		int[] colours = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF };
		for (int k = 0; k < p.length; k += 3) {
			img.getRGB(rgb, 0, 1, p[k], p[k + 1], 1, 1);
			assertEquals("pixel " + p[k] + "," + p[k + 1], Integer.toHexString(colours[(p[k + 2] + 4) % 4]), Integer.toHexString(rgb[0]));
		}
	}

	@Test
	public void loggerPrintsByNameOnlyWhileEnabled() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush so every printed line reaches the buffer before System.out is restored.
		System.setOut(new PrintStream(printed, true));
		try {
			Logger.setEnabled(true);
			Logger.forClass(MapLoader.class).info("on");
			Logger.setEnabled(false);
			Logger.forName("Map").warn("off");
		} finally {
			System.setOut(out);
		}
		// Only the line printed while enabled appears; forClass tags it with the class's simple
		// name.
		assertEquals("<INFO>  <MapLoader> <on>", printed.toString().trim());
	}
}
