/*
 * Decodes the animation records of a map chunk into Animation objects and hands them to the
 * GameMap. Two backward passes over 16-byte records, ending at one whose first byte is -1, first
 * count the records and then decode them. Frame lists are read through readIntAt, and the whole
 * chunk is then skipped.
 */
package unnamed;

import com.ralvivo.tank1975.CharFont;

/**
 * The AnimationChunkLoader decodes the animation blocks of a map file 
 * into Animation objects.
 */
public final class AnimationChunkLoader extends ChunkLoader {
  
  private final Logger log = Logger.forClass(getClass());

  public final void load(final GameMap map) {
    // Animation blocks are 16 byte records read backwards from the end of the chunk
    int position = super.length() - 16;
    int animCount = 0;

    while (super.readByteAt(position) != -1) {
      animCount++;
      position -= 16;
    }

    // With encoding 0 the stored offsets are byte offsets, so one frame is 4 bytes and frame
    // values are divided by the header divisor; other encodings use 4-byte units and leave frames
    // unscaled.
    int strideFactor = 1;
    int divisionFactor = 1;

    if (map.getMapHeader().getEncoding() == 0) {
      divisionFactor = map.getMapHeader().getDivisor();
      strideFactor = 4;
    }

    log.info(new StringBuffer()
        .append("Reading [")
        .append(animCount)
        .append("] AniBlock properties...")
        .toString());

    Animation[] anims = new Animation[animCount];

    position = super.length() - 16;

    int index = 0;

    while (super.readByteAt(position) != -1) {
      Animation animation = new Animation();

      byte type = super.readByteAt(position);
      CharFont.checkRange(type, "type", 0, 9);
      byte delay = super.readByteAt(position + 1);
      CharFont.checkMin(delay, "delay", 0);
      byte repeatCount = super.readByteAt(position + 2);
      CharFont.checkMin(repeatCount, "count", 0);

      int blockStart = this.readIntAt(position + 8);
      int blockEnd = this.readIntAt(position + 12);

      int frameCount = (blockEnd - blockStart) / strideFactor;
      int[] frames = new int[frameCount];

      int frameOffset = (this.readIntAt(position + 4) - blockStart) / strideFactor;

      // Frames are set first because setCurrentFrame checks against the frame count; an empty
      // sequence skips that check, whose range would be 0 to -1.
      animation.setFrames(frames);

      if (frameCount > 0) {
        animation.setCurrentFrame(frameOffset);
      }

      // For other encodings the start becomes start*4 - length, so the read below at length +
      // blockStart - 4 lands at byte start*4 - 4; with encoding 0 the start is used as it is
      // stored.
      if (map.getMapHeader().getEncoding() != 0) {
        blockStart <<= 2;
        blockStart = blockStart - super.length();
      }

      StringBuffer sbFrames = new StringBuffer(frameCount << 2);

      for (int i = 0; i < frameCount; i++) {
        frames[i] = this.readIntAt(super.length() + blockStart - 4);
        frames[i] /= divisionFactor;
        blockStart += 4;
        sbFrames.append(frames[i]);

        if (i != frameCount - 1) {
          sbFrames.append(", ");
        }
      }

      position -= 16;

      log.debug(new StringBuffer()
          .append("AniBlock [")
          .append(index)
          .append("] sequence = [")
          .append((Object) sbFrames)
          .append("]")
          .toString());

      anims[index++] = animation;
    }

    map.setAnimBlocks(anims);
    super.skip(super.remaining());
  }

  /**
   * Builds a big-endian int from four bytes at an absolute offset, reversed first when swapping is
   * on; it leaves the data and read position unchanged. Example: 00 00 01 02 gives 258.
   */
  private int readIntAt(final int offset) {
    int value = 0;

    byte[] array = new byte[4];
    array[0] = super.readByteAt(offset);
    array[1] = super.readByteAt(offset + 1);
    array[2] = super.readByteAt(offset + 2);
    array[3] = super.readByteAt(offset + 3);

    if (ChunkLoader.isSwapBytes()) {
      byte bt0 = array[0];
      byte bt1 = array[1];

      array[0] = array[3];
      array[1] = array[2];
      array[2] = bt1;
      array[3] = bt0;
    }

    for (int i = 0; i < 4; i++) {
      value <<= 8;
      value |= array[i] & 0x000000FF;
    }

    return value;
  }
}
