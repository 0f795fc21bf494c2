/*
 * Draws one tile layer into the view through the tile set renderer, starting at the map cell under
 * pixelX, pixelY. The constructor finds the height of the tallest stack of blocks, so that draw
 * can extend its bottom clip bound and still show stacks rising from rows below the view. draw
 * walks rows and columns and turns negative cells into animation frames. It draws each block's
 * layer values rising by one tile height each, and a block with flag 1 continues into the next
 * block index. Offset layers draw a second, shifted map row in every step.
 */
package unnamed;

import com.ralvivo.tank1975.CharFont;

public final class LayerRenderer extends TileRenderer {

  private final Logger log = Logger.forClass(getClass());

  private final TileLayer layer;

  private final int stepX;

  private final int stepY;

  private final int offsetX;

  private final int offsetY;

  private final int tallestPillar;

  private final int rowCount;

  public LayerRenderer(final TileLayer layer, 
                       final LayerHeader header, 
                       final TileSet tileSet, 
                       final int width,
                       final int height, 
                       final int x, 
                       final int y)
  {
    super(header, tileSet, width, height, x, y);

    CharFont.checkNotNull(layer, "layer");
    this.layer = layer;

    stepX = header.getStepX();
    stepY = header.getStepY();
    offsetX = header.getOffsetX();
    offsetY = header.getOffsetY();
    rowCount = header.getRowCount();

    // Work out the height of the tallest pillar of blocks found 
    // in this layer (used for clipping)

    int tilePillarMaxHeight = 0;
    // For each block the highest non-zero layer value sets the height: values 0 and 1 give one
    // tile height, 2 gives two and 3 gives three.
    int tileHeight = this.mapHeader.getTileHeight();
    BlockProperties[] blockProperties = this.layer.getBlocks();
    
    for (int i=0; i < blockProperties.length; i++) {

      BlockProperties block = blockProperties[i];
      int pillarHeight = 0;
      
      if (block.getLayerValue(0) != 0) { 
        pillarHeight = tileHeight; 
      }

      if (block.getLayerValue(1) != 0) { 
        pillarHeight = tileHeight; 
      }

      if (block.getLayerValue(2) != 0) { 
        pillarHeight = (tileHeight * 2); 
      }

      if (block.getLayerValue(3) != 0) { 
        pillarHeight = (tileHeight * 3); 
      }
      
      // Each chained block sits four levels above the one before, so the height becomes (index +
      // layerValue - 1) tile heights. For example, a base with value 3 set and one chained block
      // with value 1 set gives (4 + 2 - 1) = 5. The loop advances i itself, so chained blocks are
      // not measured again as bases.
      int index = 0;
      // flag 1: the next block is stacked on top of this one
      while (blockProperties[i].getLayerFlag(1) && (++i < blockProperties.length)) {
        
        int layerValue = 0;
        block = blockProperties[i];
        if (block.getLayerValue(0) != 0) {
          layerValue = 1;
        }
        
        if (block.getLayerValue(1) != 0) {
          layerValue = 2;
        }
        
        if (block.getLayerValue(2) != 0) {
          layerValue = 3;
        }
        
        if (block.getLayerValue(3) != 0) {
          layerValue = 4;
        }
        
        index += 4;
        if (layerValue > 0) {
          pillarHeight = (index + layerValue - 1) * tileHeight;
        }
      }

      // update if this pillar is taller than the current max height
      if (tilePillarMaxHeight < pillarHeight) {
        tilePillarMaxHeight = pillarHeight;
      }
    }

    tallestPillar = tilePillarMaxHeight;
    log.debug(new StringBuffer()
        .append("tallestPiller=[")
        .append(tallestPillar)
        .append("]")
        .toString());
  }

  /**
   * Draw the tile layer
   * 
   * @param obj  The object supplied must be compatible with the TileSet specified in the constructor.
   */
  public final void draw(final Object obj, final boolean clear) {
    // Calculate the x,y topleft tile coords
    int scrX = pixelX;
    int scrY = pixelY;
    int currentTileCol = scrX / stepX;
    int currentTileRow = scrY / stepY;

    int clipX = viewOffsetX;
    int clipY = viewOffsetY;
    int clipBoundsRight = viewWidth + clipX;
    int clipBoundsBottom = viewHeight + clipY;
    int tileHeight = mapHeader.getTileHeight();

    renderer.beginDraw(obj, viewOffsetX, viewOffsetY, viewWidth, viewHeight);

    // Example: stepX 32 and pixelX 70 start at column 2, and startX moves 6 pixels left so the
    // partly hidden column is drawn.
    int startX = clipX - scrX % stepX;
    int drawY = clipY - scrY % stepY;

    // An offset layer draws two map rows per step, the second one shifted by the offset
    boolean staggered = (offsetX != 0) || (offsetY != 0);

    boolean skipEmpty = false;
    boolean secondLayer = false;
    boolean thirdLayer = false;
    boolean fourthLayer = false;
    if (staggered) {
      skipEmpty = true;
      startX -= offsetX;
      drawY -= offsetY;
      // Each step then covers two map rows, so the row index is doubled; the main row starts
      // offsetX further left, and the shifted row starts at the unshifted position.
      currentTileRow <<= 1;
      // Only offset layers draw layer values 1 to 3 and skip empty base tiles; other layers draw
      // only layer value 0 of each block, even when it is empty.
      secondLayer = true;
      thirdLayer = true;
      fourthLayer = true;
    }

    short[][] tiles = layer.getLayerData();
    BlockProperties[] properties = layer.getBlocks();
    Animation[] animations = layer.getAnimBlocks();

    // Clip mode passed to the tile set: 0 whole tile, 1 left half, 2 right half
    int clipMode = 0;
    int stackClipMode = 0;
    boolean skipEmptyTile = skipEmpty;
    // With property flags each layer value is drawn one tile height above the previous one;
    // without them all values share the same y.
    int incPixels = usePropertyFlags ? tileHeight : 0;
    if (usePropertyFlags) {
      // Make sure rows with pillars sticking up into view aren't clipped away
      clipBoundsBottom += tallestPillar;
    }

    for (; drawY < clipBoundsBottom; drawY += stepY) {
      int tileCol = currentTileCol;
      int tX = startX;

      while (tX < clipBoundsRight) {
        int currentTile;
        // Rows past the end of the map, which the pillar margin can reach, are drawn as block 0.
        if (usePropertyFlags && (currentTileRow >= rowCount)) {
          currentTile = 0;
        } else if ((currentTile = tiles[currentTileRow][tileCol]) < 0) {
          // A cell of -n uses the current frame of animation n-1; for example, -1 reads
          // animations[0].
          currentTile = animations[(-currentTile)-1].getFrame();
        }

        int tY = drawY;
        // The pre-decrement makes the first pass use the cell's block; each chained pass takes the
        // next block index, drawn higher because tY keeps falling.
        currentTile--;
        while (true) {
          currentTile++;
          BlockProperties blockProps = properties[currentTile];
          if (usePropertyFlags) {
            if (blockProps.getLayerFlag(2)) {
              stackClipMode = 1;
            } else if (blockProps.getLayerFlag(3)) {
              stackClipMode = 2;
            } else {
              stackClipMode = 0;
            }

            // The base block keeps whole-tile clipping and the layer's empty-tile rule; blocks
            // stacked above use the half clip from flag 2 (left) or 3 (right) and never draw empty
            // values.
            if (tY == drawY) {
              clipMode = 0;
              skipEmptyTile = skipEmpty;
            } else {
              clipMode = stackClipMode;
              skipEmptyTile = true;
            }
          }

          int currentLayer = blockProps.getLayerValue(0);
          if ((!skipEmptyTile) || (currentLayer != 0)) {
            renderer.drawTile(obj, currentLayer, tX, tY, clipMode);
          }

          tY -= incPixels;

          if ((secondLayer) && ((currentLayer = blockProps.getLayerValue(1)) != 0)) {
            renderer.drawTile(obj, currentLayer, tX, tY, stackClipMode);
          }

          tY -= incPixels;

          if ((thirdLayer) && ((currentLayer = blockProps.getLayerValue(2)) != 0)) {
            renderer.drawTile(obj, currentLayer, tX, tY, stackClipMode);
          }

          tY -= incPixels;

          if ((fourthLayer) && ((currentLayer = blockProps.getLayerValue(3)) != 0)) {
            renderer.drawTile(obj, currentLayer, tX, tY, stackClipMode);
          }

          tY -= incPixels;

          // flag 1: another block is stacked on top of this one
          if (!usePropertyFlags || !blockProps.getLayerFlag(1)) {
            tileCol++;
            tX += stepX;
            break;
          }
        }
      }

      // Draw the shifted row in between
      if (staggered) {
        // The shifted row repeats the loop above for the next map row, with the same columns,
        // offset by offsetX and offsetY.
        tileCol = currentTileCol;
        currentTileRow++;
        int rowY = drawY + offsetY;
        tX = startX + offsetX;

        while (tX < clipBoundsRight) {
          int currentTile;
          if (usePropertyFlags && (currentTileRow >= rowCount)) {
            currentTile = 0;
          } else if ((currentTile = tiles[currentTileRow][tileCol]) < 0) {
            currentTile = animations[(-currentTile)-1].getFrame();
          }

          int tY = rowY;
          currentTile--;
          while (true) {
            currentTile++;
            BlockProperties blockProps = properties[currentTile];
            if (usePropertyFlags) {
              if (blockProps.getLayerFlag(2)) {
                stackClipMode = 1;
              } else if (blockProps.getLayerFlag(3)) {
                stackClipMode = 2;
              } else {
                stackClipMode = 0;
              }

              if (tY == rowY) {
                clipMode = 0;
                skipEmptyTile = skipEmpty;
              } else {
                clipMode = stackClipMode;
                skipEmptyTile = true;
              }
            }

            int currentLayer = blockProps.getLayerValue(0);
            if ((!skipEmptyTile) || (currentLayer != 0)) {
              renderer.drawTile(obj, currentLayer, tX, tY, clipMode);
            }

            tY -= incPixels;

            if ((secondLayer) && ((currentLayer = blockProps.getLayerValue(1)) != 0)) {
              renderer.drawTile(obj, currentLayer, tX, tY, stackClipMode);
            }

            tY -= incPixels;

            if ((thirdLayer) && ((currentLayer = blockProps.getLayerValue(2)) != 0)) {
              renderer.drawTile(obj, currentLayer, tX, tY, stackClipMode);
            }

            tY -= incPixels;

            if ((fourthLayer) && ((currentLayer = blockProps.getLayerValue(3)) != 0)) {
              renderer.drawTile(obj, currentLayer, tX, tY, stackClipMode);
            }

            tY -= incPixels;

            if (!usePropertyFlags || !blockProps.getLayerFlag(1)) {
              tileCol++;
              tX += stepX;
              break;
            }
          }
        }

        // drawY returns to its value before the shifted row, so the outer step still advances by
        // stepY.
        drawY = rowY - offsetY;
      }

      // Moves past the row just drawn; for offset layers this makes two rows per step.
      currentTileRow++;
    }

    renderer.finish(obj);
  }
  
  public final TileLayer getLayer() {
    return layer;
  }
}
