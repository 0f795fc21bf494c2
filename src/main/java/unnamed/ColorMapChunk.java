/*
 * Reads the rest of the chunk as RGB byte triples, turns each into an opaque ARGB int, stores the
 * array as the map palette, and logs the values eight per debug line.
 */
package unnamed;

public final class ColorMapChunk extends ChunkLoader {
    private final Logger log = Logger.forClass(this.getClass());

    public final void load(GameMap gameMap) {
        // The entry count is the remaining bytes divided by three, rounded down; for example, 770
        // bytes give 256 entries.
        final int[] palette = new int[(remaining() / 3)];

        StringBuffer sb = new StringBuffer();
        log.info("Reading " + palette.length + " CMAP entries.");

        for (int index = 0; index < palette.length; index++) {
            palette[index] = 0xFF000000 | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
            sb.append("0x");
            sb.append(Integer.toHexString(palette[index]).toUpperCase());
            sb.append(" ");

            if ((index+1) % 8 == 0) {
                log.debug(sb.toString());
                sb = new StringBuffer();
            }
        }

        gameMap.setPalette(palette);

        // Flushes a last partial line, for example entries 9 and 10 when there are 10.
        if (!sb.toString().equals("")) {
            log.debug(sb.toString());
        }
    }
}
