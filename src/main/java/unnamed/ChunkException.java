package unnamed;

/**
 * An Exception resulting from the loading of game chunks.
 */
public final class ChunkException extends GameException {

  /**
   * Thrown by ChunkLoader.fail() with the chunk name placed in front of the message.
   */
  public ChunkException(final String message) {
    super(message);
  }

  public ChunkException(final String message, final Exception ex) {
    super(message, ex);
  }
}
