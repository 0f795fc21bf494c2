/*
 * Decodes block records into one BlockProperties per block counted in the map header, then stores
 * the array on the map. Each record is read in a fixed order from the chunk data: four ints scaled
 * into layer values, seven index values of mixed width, and one flag byte split into eight
 * booleans. The map header must already be set, because its count, encoding and tile size drive
 * the loop.
 */
package unnamed;

public final class BlockDataChunk extends ChunkLoader
{
	private final Logger log = Logger.forClass(getClass());

	public final void load(final GameMap map)
	{
		final LayerHeader header = map.getMapHeader();
		final BlockProperties blockProperties[] = new BlockProperties[header.getBlockCount()];

		int divisor = 1;
		final int layerIndex = header.getLayerIndex();

		if (header.getEncoding() == 0)
		{
			final int entirePixels = header.getTileWidth() * header.getTileHeight();
			// Adding 1 rounds a 15-bit depth up to 2 bytes, and depths 8, 16, 24 and 32 give 1, 2,
			// 3 and 4. For a 16x16 tile at 16 bits the divisor is 256 * 2 = 512, so a stored 1024
			// becomes 2.
			final int bytesPerPixel = (header.getBitDepth() + 1) / 8;

			divisor = entirePixels * bytesPerPixel;
		}

		log.info("Reading [" + header.getBlockCount() + "] block properties...");
		
		for (int i = 0; i < header.getBlockCount(); i++)
		{
			final BlockProperties properties = new BlockProperties();

			properties.setLayerValue(0, (super.readInt()) / divisor);
			properties.setLayerValue(1, (super.readInt()) / divisor);
			properties.setLayerValue(2, (super.readInt()) / divisor);
			properties.setLayerValue(3, (super.readInt()) / divisor);
			properties.setIndexValue(1, super.readInt());
			properties.setIndexValue(2, super.readInt());
			properties.setIndexValue(3, super.readShort());
			properties.setIndexValue(4, super.readShort());
			properties.setIndexValue(5, super.readUnsignedByte());
			properties.setIndexValue(6, super.readUnsignedByte());
			properties.setIndexValue(7, super.readUnsignedByte());

			final int flags = super.readUnsignedByte();

			// The low four bits set the property flags through the four codes that BlockProperties
			// accepts, and the high four bits set layer flags 0 to 3.
			properties.setPropertyFlag(20, (flags & 0x01) != 0);
			properties.setPropertyFlag(24, (flags & 0x02) != 0);
			properties.setPropertyFlag(36, (flags & 0x04) != 0);
			properties.setPropertyFlag(40, (flags & 0x08) != 0);

			properties.setLayerFlag(0, (flags & 0x10) != 0);
			properties.setLayerFlag(1, (flags & 0x20) != 0);
			properties.setLayerFlag(2, (flags & 0x40) != 0);
			properties.setLayerFlag(3, (flags & 0x80) != 0);

			// The value is not used; the call only checks the layer index (0, like -1, has no slot)
			if (layerIndex > 0)
				properties.getIndexValue(layerIndex);

			blockProperties[i] = properties;
		}

		map.setBlocks(blockProperties);
	}
}
