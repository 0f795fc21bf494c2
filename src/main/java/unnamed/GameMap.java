/*
 * Holds the parsed parts of one map: a header object, layers, block and animation data, palette,
 * images, text strings and tile properties. Chunk loaders fill it through the setters, and
 * renderers read it through the getters. Each getter hands out the stored array or header itself,
 * so changes made through it are seen by every holder.
 */
package unnamed;

public final class GameMap {
    private LayerHeader mapHeader;
    private TileLayer[] layers;
    private BlockProperties[] blocks;
    private Animation[] animBlocks;
    private int[] palette;
    private RawImage[] objects;
    private String[] textStrings;
    private TileProperties[] tileProperties;


    /**
     * The arrays set here start empty rather than null, so their getters return zero-length arrays
     * before any chunk sets them; textStrings and tileProperties stay null until set.
     */
    public GameMap() {
        mapHeader = new LayerHeader();
        layers = new TileLayer[0];
        blocks = new BlockProperties[0];
        animBlocks = new Animation[0];
        palette = new int[0];
        objects = new RawImage[0];
    }

    public final LayerHeader getMapHeader() {
        return mapHeader;
    }

    public final TileLayer[] getLayers() {
        return layers;
    }

    public final BlockProperties[] getBlocks() {
        return blocks;
    }

    public final Animation[] getAnimBlocks() {
        return animBlocks;
    }

    public final int[] getPalette() {
        return palette;
    }

    public final void setLayers(TileLayer[] layers_) {
        this.layers = layers_;
    }

    public final void setAnimBlocks(Animation[] animBlocks_) {
        this.animBlocks = animBlocks_;
    }

    public final void setBlocks(BlockProperties[] blocks) {
        this.blocks = blocks;
    }

    public final void setObjects(RawImage[] objects_) {
        this.objects = objects_;
    }

    public final void setPalette(int[] palette_) {
        this.palette = palette_;
    }

    public final void setTextStrings(String[] textStrings) {
        this.textStrings = textStrings;
    }

    public final void setTileProperties(TileProperties[] tileProperties_) {
        this.tileProperties = tileProperties_;
    }
}
