package unnamed;

/**
 * The LayerChunkLoader decodes a tile layer chunk ("BODY" or a numbered 
 * layer chunk) into a TileLayer of the GameMap.
 */
public final class LayerChunkLoader extends ChunkLoader {

  /**
   * Load the tile layer grid defined by this chunk into the supplied GameMap object.
   * 
   * @param map The GameMap the layer data is to be loaded onto
   */
  public final void load(final GameMap map) {
    LayerHeader header = map.getMapHeader();

    // Load the map layer data (run-length decoding it if required)
    short[][] cells = new short[header.getRowCount()][header.getColumnCount()];

    for (int r = 0; r < header.getRowCount(); r++) {
      for (int c = 0; c < header.getColumnCount(); c++) {
        short s = super.readShort();
        // Encodings other than 2 store one short per cell.
        if (header.getEncoding() != 2) {
          cells[r][c] = s;

          if (cells[r][c] >= 0) {
            // Tile ids are scaled down by the divisor when the encoding is 0
            if (header.getEncoding() == 0) {
              cells[r][c] /= header.getDivisor();
            }
          } else {
            // Negative (animation) ids are scaled down by 16 when the encoding is 0
            if (header.getEncoding() == 0) {
              cells[r][c] /= 16;
            }
          }
        } else {
          // RLE compression specific
          if (s >= 32768) {
            s -= 65536;
          }

          // A positive count n is followed by n literal shorts. A count of -n is followed by one
          // short that is repeated n times. A count of zero consumes one short and fills nothing.
          if (s > 0) {
            // Unique data block
            short tile;
            while (s > 0) {
              tile = super.readShort();
              // A run longer than the rest of the row throws ArrayIndexOutOfBoundsException,
              // because runs do not carry into the next row.
              cells[r][c++] = tile;
              s--;
            }
          } else {
            // Repeating data block
            short tile = super.readShort();
            while (s < 0) {
              cells[r][c++] = tile;
              s++;
            }
          }

          // A run leaves c one past the last cell it filled.
          c--; // Adjust for loop counter increment
        }
      }
    }

    // Identify the layer number; the "BODY" chunk is always layer zero.
    int layerIndex = 0;
    if (!super.getName().equals("BODY")) {
      // The layer number follows the first three characters of the chunk name
      String strID = super.getName().substring(3);
      try {
        layerIndex = Integer.parseInt(strID);
      } catch (NumberFormatException e) {
        fail(new StringBuffer()
            .append("Cannot find Layer index, invalid chunk name :: chunkName=[")
            .append(super.getName())
            .append("]")
            .toString());
      }
    }

    TileLayer layer = new TileLayer(
                        map.getMapHeader(), 
                        cells, 
                        map.getBlocks(), 
                        map.getAnimBlocks());

    // Grows the array to fit the index and keeps the existing layers. Any skipped positions stay
    // null.
    if (layerIndex + 1 > map.getLayers().length) {
      TileLayer[] newLayerArray = new TileLayer[layerIndex + 1];

      System.arraycopy(map.getLayers(), 0, newLayerArray, 0, map.getLayers().length);

      map.setLayers(newLayerArray);
    }

    // Attach the layer to the correct position in the layer array
    map.getLayers()[layerIndex] = layer;
  }
}
