package unnamed;

/**
 * Loads chunks that have no registered loader: their data is skipped.
 */
public final class DefaultChunk extends ChunkLoader {

  public final void load(final GameMap map) {
    skip(remaining());
  }
}
