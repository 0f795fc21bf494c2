package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.ralvivo.tank1975.CharFont;

/**
 * The ImageTileSet TileSet implementation draws tiles from a native 
 * image loaded from a tile sheet file.
 */
public final class ImageTileSet extends TileSet {

  /** the image to be draw by this class */
  private final Image image;

  /** The image width in tiles, used to convert a tile index to a position in the horizontal grid. */
  private final int columns;

  /** When false, tile index 0 is not drawn and the other indices are shifted down by one. */
  private final boolean hasBlankTile;

  public ImageTileSet(final GameMap map, 
                      final String tileSheetFileName, 
                      final boolean hasBlankTile) throws IOException
  {
    super(map);
    CharFont.checkNotNull(tileSheetFileName, "tileSheetFileName");

    image = Image.createImage(tileSheetFileName); 
    // For example, a 160 pixel wide sheet with 16 pixel tiles has 10 columns. Indexes run left to
    // right, then top to bottom.
    columns = image.getWidth() / tileWidth;
    this.hasBlankTile = hasBlankTile;

    // The map's palette and raw images are set to null, and tiles are drawn only from the sheet
    // image.
    map.setPalette(null);
    map.setObjects(null);
  }

  public final void drawTile(final Object target, 
                             final int tileIndex, 
                             final int x, 
                             final int y, 
                             final int tileFlags)
  {
    Graphics graphics = ((Graphics)target);
    int sheetIndex = tileIndex;
    
    if (!hasBlankTile) {  
      if (tileIndex == 0) {
        return;
      }
      sheetIndex -= 1;
    }

    // Clip to the whole tile, its left half or its right half
    switch (tileFlags) {
      // Any other flag value leaves the previous clip in place.
      case 0:
        graphics.setClip(x, y, tileWidth, tileHeight);
        break;

      case 1:
        graphics.setClip(x, y, halfWidth, tileHeight);
        break;

      case 2:
        graphics.setClip(x + halfWidth, y, halfWidth, tileHeight);
        break;
    }

    // Draw from supplied image-store
    final int dx = x - ((sheetIndex % columns) * tileWidth);
    final int dy = y - ((sheetIndex / columns) * tileHeight);
    
    graphics.drawImage(image, dx, dy, Graphics.TOP | Graphics.LEFT);
  }
}
