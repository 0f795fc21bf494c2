package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws tiles of a map onto a target. beginDraw() keeps the target's clip and clips to the view;
 * finish() puts the kept clip back, so whatever is drawn after the map is not clipped by it.
 */
public abstract class TileSet {

  protected final int tileWidth;

  protected final int tileHeight;

  protected final int halfWidth;

  /** The target's clip kept by beginDraw() for finish(). */
  private int clipX, clipY, clipWidth, clipHeight;

  public TileSet(final GameMap map) {
    tileWidth = map.getMapHeader().getTileWidth();
    tileHeight = map.getMapHeader().getTileHeight();
    halfWidth = tileWidth >> 1;
  }

  public abstract void drawTile(Object target, int tileIndex, int x, int y, int tileFlags);

  public void beginDraw(final Object target, final int x, final int y, final int width, final int height) {
    Graphics graphics = (Graphics) target;
    clipX = graphics.getClipX();
    clipY = graphics.getClipY();
    clipWidth = graphics.getClipWidth();
    clipHeight = graphics.getClipHeight();
    graphics.setClip(x, y, width, height);
  }

  public void finish(final Object target) {
    ((Graphics) target).setClip(clipX, clipY, clipWidth, clipHeight);
  }
}
