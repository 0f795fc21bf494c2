/*
 * Groups one LayerRenderer per map layer under one view size and keeps them in step. Each position
 * set or scroll first updates this object's own pixel state through TileRenderer and is then
 * forwarded to every layer renderer present. Callers fetch the layer renderers to draw them, and
 * those renderers stay at this viewport's position as long as moves go through it.
 */
package unnamed;

public final class LayerViewport extends TileRenderer {
    private LayerRenderer[] layerViewports;

    public LayerViewport(GameMap gameMap, TileSet renderer_, int viewWidth_, int viewHeight_) {
        this(gameMap, renderer_, viewWidth_, viewHeight_, 0, 0);
    }

    private LayerViewport(GameMap gameMap, TileSet renderer_, int viewWidth_, int viewHeight_, int viewOffsetX_, int viewOffsetY_) {
        super(gameMap.getMapHeader(), renderer_, viewWidth_, viewHeight_, 0, 0);
        // There is room for eight layers. A map with fewer layers leaves the trailing slots null,
        // and every forwarding loop skips those slots.
        layerViewports = new LayerRenderer[8];

        for (int index = 0; index < gameMap.getLayers().length; index++) {
            layerViewports[index] = new LayerRenderer(gameMap.getLayers()[index], gameMap.getMapHeader(), renderer_, viewWidth_, viewHeight_, 0, 0);
        }
    }

    public final LayerRenderer[] getLayerViewports() {
        return layerViewports;
    }

    public final void setPixelX(int pixelX_) {
        super.setPixelX(pixelX_);

        for (int index = 0; index < layerViewports.length; index++) {
            if (layerViewports[index] != null) {
                layerViewports[index].setPixelX(pixelX_);
            }
        }
    }

    /**
     * Scrolling adds the delta with no range check, both in the parent and in each layer.
     */
    public final void scrollX(int viewDeltaX) {
        super.scrollX(viewDeltaX);
        
        for (int index = 0; index < layerViewports.length; index++) {
            if (layerViewports[index] != null) {
                layerViewports[index].scrollX(viewDeltaX);
            }
        }
    }

    public final void setPixelY(int pixelY_) {
        super.setPixelY(pixelY_);
        
        for (int index = 0; index < layerViewports.length; index++) {
            if (layerViewports[index] != null) {
                layerViewports[index].setPixelY(pixelY_);
            }
        }
    }

    public final void scrollY(int viewDeltaY) {
        super.scrollY(viewDeltaY);
        
        for (int index = 0; index < layerViewports.length; index++) {
            if (layerViewports[index] != null) {
                layerViewports[index].scrollY(viewDeltaY);
            }
        }
    }
}
