package unnamed;

import com.ralvivo.tank1975.CharFont;

// A tile rendered maintains its own pixelX/pixelY
// State. This is the top-left of the viewport
// Being rendered.

public abstract class TileRenderer {
    /**
     * Tracks pixelX/pixelY for one viewport over the map described by mapHeader.
     */
    protected final LayerHeader mapHeader;
    protected final TileSet renderer;

    protected int viewWidth;
    protected int viewHeight;
    protected int viewOffsetX;
    protected int viewOffsetY;
    protected int pixelX;
    protected int pixelY;
    protected boolean usePropertyFlags;

    public TileRenderer(LayerHeader mapHeader_, TileSet renderer_, int viewWidth_, int viewHeight_, int viewOffsetX_, int viewOffsetY_) {
        CharFont.checkNotNull(mapHeader_, "mapHeader");
        CharFont.checkNotNull(renderer_, "renderer");
        mapHeader = mapHeader_;
        renderer = renderer_;
        CharFont.checkRange(viewWidth_, "viewWidth", 1, mapHeader.getPixelWidth());
        viewWidth = viewWidth_;
        CharFont.checkRange(viewHeight_, "viewHeight", 1, mapHeader.getPixelHeight());
        viewHeight = viewHeight_;
        CharFont.checkMin(viewOffsetX_, "viewOffsetX", 0);
        viewOffsetX = viewOffsetX_;
        CharFont.checkMin(viewOffsetY_, "viewOffsetY", 0);
        viewOffsetY = viewOffsetY_;
        // The block property flags (stacking, half-tile clips) apply only to maps with pillars.
        usePropertyFlags = mapHeader_.hasPillars();
    }

    public final int getPixelX() {
        return pixelX;
    }

    public void setPixelX(int pixelX_) {
        // Keeps the viewport inside the map: pixelX runs from 0 to getPixelWidth() minus
        // viewWidth.
        CharFont.checkRange(pixelX_, "pixelX", 0, mapHeader.getPixelWidth() - viewWidth);
        pixelX = pixelX_;
    }

    public void scrollX(int viewDeltaX) {
        // No range check here, so pixelX can move outside the range that setPixelX enforces.
        pixelX += viewDeltaX;
    }

    public final int getPixelY() {
        return pixelY;
    }

    public void setPixelY(int pixelY_) {
        CharFont.checkRange(pixelY_, "pixelY", 0, mapHeader.getPixelHeight() - viewHeight);
        pixelY = pixelY_;
    }

    public void scrollY(int viewDeltaY) {
        pixelY += viewDeltaY;
    }
}
