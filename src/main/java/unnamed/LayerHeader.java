package unnamed;

/**
 * This class defines the properties for a tile layer on a tilemap.
 */
public final class LayerHeader {

  /** The horizontal distance between tiles, used to align tiles. */
  private int stepX;

  /** The vertical distance between tiles, used to align tiles. */
  private int stepY;

  /** The width of one tile. */
  private int tileWidth;

  /** The height of one tile, also the height of one level of stacked blocks. */
  private int tileHeight;

  /** 2 = run-length encoded cells; with 0 the tile ids are divided by the divisor. */
  private int encoding;

  /** Tile ids are divided by this value when the encoding is 0. */
  private int divisor;

  /** The horizontal offset of the shifted rows in offset layers. */
  private int offsetX;

  /** The vertical offset of the shifted rows in offset layers. */
  private int offsetY;

  /** The number of lines of tiles on this tile layer (so if it draws in 
   * rows - how many rows will we encounter). */
  private int rowCount;

  /** The number of tiles on each line of the this tile layer (so if it draws 
   * in rows - how wide is the layout). */
  private int columnCount;

  /** The transparent colour of true-colour block images, as 0xFFRRGGBB. */
  private int colourKey;

  /** The palette index of the transparent colour of 8-bit block images. */
  private int colourKeyIndex;

  private int bitDepth;

  private int blockCount;

  private int imageCount;

  /** Set when blocks stack into pillars (the header's pillars value is positive). */
  private boolean pillars;

  /** The layer number, -1 if not set. */
  private int layerIndex = -1;

  /**
   * LayerRenderer divides by stepX and stepY, so both must be non-zero.
   */
  public final int getStepX() {
    return stepX;
  }

  public final int getStepY() {
    return stepY;
  }

  public final int getTileHeight() {
    return tileHeight;
  }

  /**
   * Must be non-zero when the encoding is 0, otherwise the layer and animation loaders throw
   * ArithmeticException.
   */
  public final int getDivisor() {
    return divisor;
  }

  /**
   * A non-zero offsetX or offsetY makes LayerRenderer draw rows in shifted pairs.
   */
  public final int getOffsetX() {
    return offsetX;
  }

  public final int getOffsetY() {
    return offsetY;
  }

  public final int getTileWidth() {
    return tileWidth;
  }

  public final int getColourKey() {
    return colourKey;
  }

  public final int getColourKeyIndex() {
    return colourKeyIndex;
  }

  public final int getBitDepth() {
    return bitDepth;
  }

  /**
   * rowCount and columnCount size the cell grid that the layer loader fills.
   */
  public final int getRowCount() {
    return rowCount;
  }

  public final int getPixelHeight() {
    // With offsetY 8 and 10 rows this gives 8 * 10 - 8 = 72. With offsetY 0 and tileHeight 16 it
    // gives 160.
    return offsetY != 0 ? offsetY * rowCount - offsetY : rowCount * tileHeight;
  }

  public final int getEncoding() {
    return encoding;
  }

  public final int getColumnCount() {
    return columnCount;
  }

  public final int getPixelWidth() {
    // With offsetX 8 and 10 columns this gives 16 * 10 - 8 = 152. Otherwise it is columnCount *
    // tileWidth.
    return offsetX != 0 ? ((offsetX << 1) * columnCount - offsetX) : columnCount * tileWidth;
  }

  public final int getBlockCount() {
    return blockCount;
  }

  public final int getImageCount() {
    return imageCount;
  }

  public final boolean hasPillars() {
    return pillars;
  }

  public final int getLayerIndex() {
    return layerIndex;
  }

  /**
   * The setters do no checks. Values are only checked where they are used.
   */
  public final void setStepX(final int stepX) {
    this.stepX = stepX;
  }

  public final void setStepY(final int stepY) {
    this.stepY = stepY;
  }

  public final void setTileHeight(final int tileHeight) {
    this.tileHeight = tileHeight;
  }

  public final void setDivisor(final int divisor) {
    this.divisor = divisor;
  }

  public final void setOffsetX(final int offsetX) {
    this.offsetX = offsetX;
  }

  public final void setOffsetY(final int offsetY) {
    this.offsetY = offsetY;
  }

  public final void setTileWidth(final int tileWidth) {
    this.tileWidth = tileWidth;
  }

  public final void setColourKey(final int colourKey) {
    this.colourKey = colourKey;
  }

  public final void setColourKeyIndex(final int colourKeyIndex) {
    this.colourKeyIndex = colourKeyIndex;
  }

  public final void setBitDepth(final int bitDepth) {
    this.bitDepth = bitDepth;
  }

  public final void setRowCount(final int rowCount) {
    this.rowCount = rowCount;
  }

  public final void setEncoding(final int encoding) {
    this.encoding = encoding;
  }

  public final void setColumnCount(final int columnCount) {
    this.columnCount = columnCount;
  }

  public final void setBlockCount(final int blockCount) {
    this.blockCount = blockCount;
  }

  public final void setImageCount(final int imageCount) {
    this.imageCount = imageCount;
  }

  public final void setPillars(final boolean pillars) {
    this.pillars = pillars;
  }

  public final void setLayerIndex(final int layerIndex) {
    this.layerIndex = layerIndex;
  }
}
