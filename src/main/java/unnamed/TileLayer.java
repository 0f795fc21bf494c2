/*
 * Holds one layer's tile grid together with its block and animation data, plus a pixel size copied
 * from the header at construction. The arrays are stored and returned as given, not copied, so
 * edits made through a getter change the layer.
 */
package unnamed;

import com.ralvivo.tank1975.CharFont;

public final class TileLayer {
    private final short[][] layerData;
    private final BlockProperties[] blocks;
    private final Animation[] animBlocks;
    private final int width;
    private final int height;

    public TileLayer(LayerHeader mapHeader, short[][] layerData_, BlockProperties[] blocks_, Animation[] animBlocks_) {
        CharFont.checkNotNull(mapHeader, "mapHeader");
        CharFont.checkNotNull(layerData_, "layerData");
        CharFont.checkNotNull(blocks_, "blocks");
        CharFont.checkNotNull(animBlocks_, "animBlocks");
        this.layerData = layerData_;
        this.blocks = blocks_;
        this.animBlocks = animBlocks_;
        // Width and height are fixed here, so later changes to the header do not reach this layer.
        this.width = mapHeader.getPixelWidth();
        this.height = mapHeader.getPixelHeight();
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final short[][] getLayerData() {
        return layerData;
    }

    public final BlockProperties[] getBlocks() {
        return blocks;
    }

    public final Animation[] getAnimBlocks() {
        return animBlocks;
    }
}
