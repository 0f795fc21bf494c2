/*
 * Reads the text chunk: a 12-byte head with the offset to the strings, their count and a layer
 * index, followed by the strings. The index goes onto the shared header for ObjectDataChunk, and
 * the strings go onto the game map.
 */
package unnamed;

public final class TextChunk extends ChunkLoader {
    private final Logger log = Logger.forClass(this.getClass());

    public final void load(GameMap gameMap) {
        final LayerHeader header = gameMap.getMapHeader();

        final int skip = readInt();
        final int strings = readInt();
        final int index = readInt();
        if (strings < 0 || strings > remaining())
            throw new ChunkException("Text string count was out of range :: count=[" + strings + "]");
        final String[] textStrings = new String[strings];
        // The offset includes the 12 head bytes; for example, 20 skips 8.
        skip(skip - 12);

        if (Logger.isEnabled())
            log.info("Reading [" + strings + "] Text Strings...");

        for (int j = 0; j < strings; j++) {
            textStrings[j] = readCString();
            log.debug("TextString [" + j + "] :: " + textStrings[j]);
        }

        header.setLayerIndex(index);
        gameMap.setTextStrings(textStrings);
        // Consumes any bytes left after the strings.
        skip(remaining());
    }
}
