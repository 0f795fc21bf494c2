package unnamed;

/**
 * The ChunkLoader loads all the data for one chunk of a map input file 
 * and stores it into the GameMap via the load() method.
 * <p>
 * ChunkLoader maintains a seperate read offset for the data it contains.
 */
public abstract class ChunkLoader {

  /**
   * The name of the ChunkLoader.
   */
  private String name = "";

  /**
   * The data portion of the chunky block.
   */
  private byte[] data = new byte[0];

  /**
   * The current index in the Chunkloader - the next byte in Data to be read.
   */
  private int position;

  /**
   * A single byte order setting is shared by all loaders, so it must be set before any chunk is
   * read.
   */
  private static boolean swapBytes;

  /**
   * Load the contents handled by this ChunkLoader and store them into the supplied GameMap object.
   * 
   * @param map The GameMap to store the chunk's data contents in.
   */
  public abstract void load(final GameMap map);

  /**
   * Returns the Length value, which gives the size of the data buffer (number of bytes) not taking into 
   * account the current index into the buffer.
   */
  public final int length() {
    return data.length;
  }

  /**
   * Returns the name of the ChunkLoader
   */
  public final String getName() {
    return name;
  }

  /**
   * Returns the number of bytes not yet read (i.e. the end of the data buffer 
   * less the current index).
   */
  public final int remaining() {
    return data.length - position;
  }

  /**
   * Returns a string representation of the object.
   */
  public String toString() {
    StringBuffer message = new StringBuffer();

    message.append("ChunkLoader");
    message.append(" :: ");
    message.append("Name=[").append(name).append("]");
    message.append(", ");
    message.append("Length=[").append(data.length).append("]");

    return message.toString();
  }

  protected static boolean isSwapBytes() {
    return swapBytes;
  }

  /**
   * Read the byte value at the specified index position in the data buffer owned by this Chunkloader.
   * 
   * @param index Specifies the desired position, in the Chunkloader's data buffer.
   */
  protected final byte readByteAt(final int index) {
    // Absolute read: it does not check or move the position. An index outside the data throws
    // ArrayIndexOutOfBoundsException.
    return data[index];
  }

  /**
   * Throw a ChunkException with the specified status message 
   * and ensure it is prepended with this ChunkLoader's name.
   */
  protected final void fail(final Object message) {
    // Always throws, so code after a fail() call runs only if the check passed. An example message
    // is "Chunk BODY> <No more bytes left in Chunk!".
    StringBuffer sb = new StringBuffer();
    sb.append("Chunk ");
    sb.append(name);
    sb.append("> <");
    sb.append(message.toString());
    
    throw new ChunkException(sb.toString());
  }

  /**
   * Read a four byte ascii sequence at the current read position. 
   * The position argument is not used.
   * 
   * @see #readByte()
   */
  protected final String readFourCC(final int position) {
    if (4 > remaining()) {
      fail("No more bytes left in Chunk!");
    }
    // Uses the platform default charset.
    String fourCC = new String(data, this.position, 4);
    this.position += 4;
    return fourCC;
  }

  /**
   * Read a zero terminated Ascii string at the current read position, 
   * and move the index beyond the terminating zero byte.
   */
  protected final String readCString() {
    StringBuffer sb = new StringBuffer();
    byte r;

    do {
      r = readByte();
      if (r != 0) {
        sb.append((char)r);
      }
    } while (r != 0);

    return sb.toString();
  }

  /**
   * Read one byte from the current read position.
   * 
   * @see #readByteAt(int)
   */
  protected final byte readByte() {
    if (1 > remaining()) {
      fail("No more bytes left in Chunk!");
    }
    return data[position++];
  }

  /**
   * Read an unsigned byte from the current read position.
   */
  protected final int readUnsignedByte() {
    // For example, byte -1 gives 255.
    return readByte() & 0xFF;
  }

  /**
   * Read a two byte signed short value from the current read position.
   */
  protected final short readShort() {
    if (2 > remaining()) {
      fail("No more bytes left in Chunk!");
    }
    int value = 0;
    final int start = position;

    if (swapBytes) {
      // swap the bytes in place before reading
      byte tmp = data[start];
      data[start] = data[start + 1];
      data[start + 1] = tmp;
    }

    // Big-endian: bytes 0x12 0x34 give 0x1234. The short cast keeps the sign, so 0xFF 0xFE gives
    // -2.
    while (position < start + 2) {
      value <<= 8;
      value |= data[position++] & 0xFF;
    }
    return (short)value;
  }

  /**
   * Read a four byte signed integer value from the current read position.
   */
  protected final int readInt() {
    if (4 > remaining()) {
      fail("No more bytes left in Chunk!");
    }
    int value = 0;
    final int start = position;

    if (swapBytes) {
      // reverse the bytes in place before reading
      byte tmp = data[start];
      data[start] = data[start + 3];
      data[start + 3] = tmp;
      tmp = data[start + 1];
      data[start + 1] = data[start + 2];
      data[start + 2] = tmp;
    }

    // Big-endian, as in readShort(). Swapping reverses all four bytes in the buffer.
    while (position < start + 4) {
      value <<= 8;
      value |= data[position++] & 0xFF;
    }

    return value;
  }

  protected final void skip(final int noOfBytes) {
    if (noOfBytes < 0) {
      throw new IllegalArgumentException(new StringBuffer()
          .append("Input parameter [noOfBytes] can not be less than zero :: lngNoOfBytes=[")
          .append(noOfBytes)
          .append("]")
          .toString());
    }
    // skip(remaining()) is always allowed and moves the position to the end.
    if (noOfBytes > remaining()) {
      fail("No more bytes left in Chunk!");
    }
    position += noOfBytes;
  }

  /**
   * Set the name and data of this chunk and reset the read position.
   */
  final void init(final String chunkyName, final byte[] rawChunkyData) {
    if (this.name == null) {
      throw new IllegalArgumentException("Input parameter [chunkyName] was null.");
    }
    if (rawChunkyData == null) {
      throw new IllegalArgumentException("Input parameter [rawChunkyData] was null.");
    }
    // The array is kept by reference, and readShort() and readInt() swap bytes inside it, so the
    // caller's array can change.
    position = 0;
    this.name = chunkyName;
    this.data = rawChunkyData;
  }

  static void setSwapBytes(final boolean swapBytes) {
    ChunkLoader.swapBytes = swapBytes;
  }
}
