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

  private int frameCount;

  private int frameDelay;

  private int tilesPerRow;

  private int paletteSize;

  private int flags;

  /** Set if this layer is transparent. */
  private boolean transparent;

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

  public final int getFrameCount() {
    return frameCount;
  }

  public final int getFrameDelay() {
    return frameDelay;
  }

  public final int getTilesPerRow() {
    return tilesPerRow;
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

  public final int getPaletteSize() {
    return paletteSize;
  }

  public final int getFlags() {
    return flags;
  }

  public final boolean isTransparent() {
    return transparent;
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

  public final void setFrameCount(final int frameCount) {
    this.frameCount = frameCount;
  }

  public final void setFrameDelay(final int frameDelay) {
    this.frameDelay = frameDelay;
  }

  public final void setTilesPerRow(final int tilesPerRow) {
    this.tilesPerRow = tilesPerRow;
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

  public final void setPaletteSize(final int paletteSize) {
    this.paletteSize = paletteSize;
  }

  public final void setFlags(final int flags) {
    this.flags = flags;
  }

  public final void setTransparent(final boolean transparent) {
    this.transparent = transparent;
  }

  public final void setLayerIndex(final int layerIndex) {
    this.layerIndex = layerIndex;
  }
}
