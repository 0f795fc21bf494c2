/*
 * Reads four strings with readCString and logs them, the first as author and the other three as
 * description lines; the game map is not touched.
 */
package unnamed;

public final class AuthorChunk extends ChunkLoader {
    private final Logger log = Logger.forClass(this.getClass());

    public final void load(GameMap gameMap) {
        final String[] comments = new String[4];
        for (int index = 0; index < comments.length; index++) {
            comments[index] = readCString();
        }

        log.info("Author      :: " + comments[0]);
        log.info("Description :: " + comments[1]);
        log.info("            :: " + comments[2]);
        log.info("            :: " + comments[3]);
    }
}
