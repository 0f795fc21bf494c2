/*
 * Parses the map header chunk: a version, a byte-order flag, the map type, ten shorts of size and
 * count data, then an optional colour key and an optional block-layout section. Each optional part
 * is read only when enough bytes remain. An unsupported version or type goes to fail. All values
 * are logged and copied onto the header object owned by the game map, where later chunks and
 * renderers read them.
 */
package unnamed;

public final class MapHeaderChunk extends ChunkLoader {
    private final Logger log = Logger.forClass(this.getClass());

    public final void load(GameMap gameMap) {
        final byte versionHigh = readByte();
        final byte versionLow = readByte();
        // Only the high version byte is checked, so 0.x and 1.x pass while 2.x goes to fail; the
        // low byte is only logged.
        if (versionHigh > 1)
            fail( "Map version is unsupported :: version=[" + versionHigh + "."
                    + versionLow + "]");

        boolean swapBytes;
        // The byte-order flag is true only for a byte equal to 1, and it is set before the ten
        // readShort calls below.
        setSwapBytes(swapBytes = readByte() == 1);

        final byte mapType = readByte();
        // Types 0 to 3 are accepted and stored later as the header encoding.
        if (mapType > 3)
            fail("Map type is unsupported :: type=[" + mapType + "]");

        final short columnCount = readShort();
        final short rowCount = readShort();
        // The reserved shorts are read so the position stays in step with the data; they are only
        // logged, as is the click mask below.
        final short reserved1 = readShort();
        final short reserved2 = readShort();
        final short tileWidth = readShort();
        final short tileHeight = readShort();
        final short bitDepth = readShort();
        final short divisor = readShort();
        final short blockCount = readShort();
        final short imageCount = readShort();

        int colourKeyIndex = 0;
        int colourKeyRed = 0;
        int colourKeyGreen = 0;
        int colourKeyBlue = 0;
        // The colour key is optional. With fewer than four bytes left, the index and components
        // stay 0, giving a colour key of 0xFF000000.
        if (remaining() >= 4) {
            // Read actual values...
            colourKeyIndex = readUnsignedByte();
            colourKeyRed = readUnsignedByte();
            colourKeyGreen = readUnsignedByte();
            colourKeyBlue = readUnsignedByte();
        }

        // These defaults are used when the twelve-byte layout section is missing.
        short stepX = tileWidth; // Block gap X, defaults to the block width
        short stepY = tileHeight; // Block gap Y, defaults to the block height
        short offsetX = 0; // Block stagger X
        short offsetY = 0; // Block stagger Y
        short clickMask = -1; // Click mask
        short pillars = -1; // Pillars

        // Six shorts, twelve bytes, are read only when all of them are present.
        if (remaining() >= 12) {
            // Read actual values...
            stepX = readShort();
            stepY = readShort();
            offsetX = readShort();
            offsetY = readShort();
            clickMask = readShort();
            pillars = readShort();
        }

        log.debug("FMP Version     = [" + versionHigh + "." + versionLow + "]");
        log.debug("LSB             = [" + swapBytes     + "]");
        log.debug("Map Type        = [" + mapType       + "]");
        log.debug("Map Width       = [" + columnCount   + "]");
        log.debug("Map Height      = [" + rowCount      + "]");
        log.debug("Reserved 1      = [" + reserved1     + "]");
        log.debug("Reserved 2      = [" + reserved2    + "]");
        log.debug("Block Width     = [" + tileWidth     + "]");
        log.debug("Block Height    = [" + tileHeight    + "]");
        log.debug("Colour Depth    = [" + bitDepth   + "]");
        log.debug("Block Size      = [" + divisor       + "]");
        log.debug("No. Of Blocks   = [" + blockCount   + "]");
        log.debug("No. Of Images   = [" + imageCount         + "]");
        log.debug("CKey 8 Bit      = [" + colourKeyIndex  + "]");
        log.debug("CKey Red        = [" + colourKeyRed   + "]");
        log.debug("CKey Green      = [" + colourKeyGreen   + "]");
        log.debug("CKey Blue       = [" + colourKeyBlue   + "]");
        log.debug("Block Gap X     = [" + stepX + "]");
        log.debug("Block Gap Y     = [" + stepY + "]");
        log.debug("Block Stagger X = [" + offsetX + "]");
        log.debug("Block Stagger Y = [" + offsetY + "]");
        log.debug("Click Mask      = [" + clickMask + "]");
        log.debug("Pillars         = [" + pillars + "]");

        // The header is updated in place rather than replaced.
        final LayerHeader header = gameMap.getMapHeader();
        header.setEncoding(mapType);
        header.setColumnCount(columnCount);
        header.setRowCount(rowCount);
        header.setTileWidth(tileWidth);
        header.setTileHeight(tileHeight);
        header.setBitDepth(bitDepth);
        header.setDivisor(divisor);
        header.setBlockCount(blockCount);
        header.setImageCount(imageCount);
        header.setColourKeyIndex(colourKeyIndex);
        // Packs the key as opaque ARGB; for example, 255, 0, 255 gives 0xFFFF00FF.
        header.setColourKey(0xFF000000 | colourKeyRed << 16 | colourKeyGreen << 8 | colourKeyBlue);
        header.setStepX(stepX);
        header.setStepY(stepY);
        header.setOffsetX(offsetX);
        header.setOffsetY(offsetY);
        // Only a positive value sets this. The -1 default leaves headers without the 12-byte block
        // without pillars.
        header.setPillars(pillars > 0);
    }
}
