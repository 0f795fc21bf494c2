package unnamed;

import com.ralvivo.tank1975.CharFont;

/**
 * Stores the raw pixel data of a tile set image as found in the map file.
 */
public final class RawImage {

    /** Pixel data as stored in the file */
	private int[] pixels;

  public RawImage(final int[] pixels, final boolean isBitmask) {
    // Passes an empty cmap array, which only has to be non-null.
    this(pixels, new byte[0], isBitmask);
  }

  public RawImage(final int[] pixels, final byte[] cmapPixels, final boolean isBitmask) {
    CharFont.checkNotNull(pixels, "rawPixelData");
    CharFont.checkNotNull(cmapPixels, "cmapPixelData");
    // The array is stored, not copied.
    this.pixels = pixels;
  }
}
