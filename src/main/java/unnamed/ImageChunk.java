/*
 * Reads tile images and converts each tile's pixels, row by row, to packed ARGB ints, which are
 * wrapped in RawImage objects and stored on the map. The header's bit depth picks the decoding:
 * 8-bit indices go through the map's palette, and 15, 16, 24 and 32-bit pixels are unpacked from
 * the data. The palette and header must be loaded first. A pixel equal to the colour key loses its
 * alpha, and any such pixel or any partial alpha marks the image transparent.
 */
package unnamed;

public final class ImageChunk extends ChunkLoader
{
	private final Logger log = Logger.forClass(getClass());

	public final void load(final GameMap map)
	{
		// Get the layer header
		final LayerHeader header = map.getMapHeader();

		final int palette[] = map.getPalette();
		final int bitDepth = header.getBitDepth();
		final RawImage images[] = new RawImage[header.getImageCount()];

		int alpha = 0;
		int red = 0;
		int green = 0;
		int blue = 0;

		final int tileHeight = header.getTileHeight();
		final int tileWidth = header.getTileWidth();
		int transparentColour;

		// In 8-bit mode the colour key is a palette index, so it is resolved to the full ARGB
		// entry that decoded pixels are compared with.
		if (header.getBitDepth() == 8)
			transparentColour = palette[header.getColourKeyIndex()];
		else
			transparentColour = header.getColourKey();

		log.info("Reading [" + header.getImageCount() + "] images...");
		
		for (int i = 0; i < header.getImageCount(); i++)
		{
			int pixelIndex = 0;
			boolean transparent = false;
			final int pixels[] = new int[header.getTileWidth() * header.getTileHeight()];
			final byte indices[] = new byte[header.getTileWidth() * header.getTileHeight()];

			for (int y = 0; y < tileHeight; y++)
			{
				for (int x = 0; x < tileWidth; x++)
				{
					switch (bitDepth)
					{
					case 8:
						int colourIndex = readUnsignedByte();

						// The unsigned shift keeps alpha within 0 to 255 even when the entry's top
						// bit is set.
						alpha = palette[colourIndex] >>> 24;
						red = (palette[colourIndex] >> 16) & 0xff;
						green = (palette[colourIndex] >> 8) & 0xff;
						blue = palette[colourIndex] & 0xff;

						indices[pixelIndex] = (byte) colourIndex;
						break;

					case 15:
					{
						// Each channel has five bits, shifted left to fill eight. A high byte of
						// 0x7C with a low byte of 0x00 gives red 0xF8, with green and blue 0.
						final int highByte = readUnsignedByte();
						final int lowByte = readUnsignedByte();

						// set the alpha value to 255
						alpha = 255;

						// extract the red
						red = (highByte & 0x7C) << 1;

						// extract the green
						green = ((highByte & 0x03) << 6) | ((lowByte & 0xE0) >> 2);

						// extract the blue
						blue = (lowByte & 0x1F) << 3;
						break;
					}

					case 16:
					{
						// Channels are packed five-six-five. A high byte of 0x07 with a low byte
						// of 0xE0 gives green 0xE0 | 0x1C = 0xFC, with red and blue 0.
						final int highByte = readUnsignedByte();
						final int lowByte = readUnsignedByte();

						// set the alpha value to 0xFF
						alpha = 255;

						// extract the red
						red = highByte & 0xF8;

						// extract the green
						green = ((highByte & 0x07) << 5) | ((lowByte & 0xE0) >> 3);

						// extract the blue
						blue = (lowByte & 0x1F) << 3;
						break;
					}

					case 24:
						// set the alpha value to 0xFF
						alpha = 255;

						// get the red
						red = readUnsignedByte();
						green = readUnsignedByte();
						blue = readUnsignedByte();
						break;

					case 32:
						// read the alpha value
						alpha = readUnsignedByte();

						red = readUnsignedByte();
						green = readUnsignedByte();
						blue = readUnsignedByte();

						// With a real alpha channel the key becomes 0, so only a pixel whose bytes
						// are all zero matches it.
						transparentColour = 0;
						break;
					}

					final int elementColour = alpha << 24 | (red << 16) | (green << 8) | blue;

					if (elementColour == transparentColour)
					{
						// Masking clears the alpha byte, so a keyed pixel becomes fully
						// transparent.
						pixels[pixelIndex] = (elementColour & 0xFFFFFF);
						transparent = true;
					}
					else
						pixels[pixelIndex] = elementColour;

					if (alpha != 255)
						transparent = true;

					pixelIndex++;
				}
			}

			final RawImage image;

			if (bitDepth == 8)
				image = new RawImage(pixels, indices, transparent);
			else
				image = new RawImage(pixels, transparent);

			images[i] = image;
		}

		map.setObjects(images);
	}
}
