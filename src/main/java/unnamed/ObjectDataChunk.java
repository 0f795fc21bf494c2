/*
 * Reads the object properties chunk into a TileProperties array on the game map. A 16-byte head
 * gives the offset to the records, their count, an ignored int and each record's size. Every
 * record yields value slots 1 to 7, eight flags and, when non-negative, the header's layer index,
 * which TextChunk sets.
 */
package unnamed;

public final class ObjectDataChunk extends ChunkLoader {
    private final Logger log = Logger.forClass(this.getClass());

    public final void load(GameMap gameMap) {
        final LayerHeader mapHeader = gameMap.getMapHeader();
        final int layerIndex = mapHeader.getLayerIndex();
        final int skip = readInt();
        if (skip < 16)
            throw new ChunkException("Offset to objstr was less than 16.");

        final int objCount = readInt();
        if (objCount < 0 || objCount > remaining())
            throw new ChunkException("Object count was out of range :: count=[" + objCount + "]");
        readInt();
        final int dataSize = readInt();

        // The offset counts from the start of the chunk, including the 16 bytes just read; for
        // example, 24 skips 8 bytes.
        skip(skip - 16);

        TileProperties[] tileProperties = new TileProperties[objCount];

        log.info("Reading [" + objCount + "] Object properties...");
        for (int index = 0; index < objCount; index ++) {
            TileProperties data = new TileProperties();
            // The bytes read per record are mark minus remaining(): 19 ints, or 76 bytes, so a
            // record size of 80 skips 4.
            final int mark = remaining();
            // fields not used here
            readInt();
            readInt();
            readInt();
            readInt();
            readInt();
            readInt();
            readInt();
            readInt();
            readInt();
            readInt();
            readInt();
            for (int slot = 1; slot < 8; slot ++) {
                data.setValue(slot, readInt());
            }
            // The low eight bits map to flags 0 to 7; for example, 0x05 sets flags 0 and 2.
            int flags = readInt();
            data.setFlag(0, (flags & 0x0001) != 0);
            data.setFlag(1, (flags & 0x0002) != 0);
            data.setFlag(2, (flags & 0x0004) != 0);
            data.setFlag(3, (flags & 0x0008) != 0);
            data.setFlag(4, (flags & 0x0010) != 0);
            data.setFlag(5, (flags & 0x0020) != 0);
            data.setFlag(6, (flags & 0x0040) != 0);
            data.setFlag(7, (flags & 0x0080) != 0);

            if (layerIndex >= 0)
                data.setLayerIndex(layerIndex);

            tileProperties[index] = data;
            // skip whatever is left of this record
            skip(dataSize - (mark - remaining()));
        }
        gameMap.setTileProperties(tileProperties);
    }
}
