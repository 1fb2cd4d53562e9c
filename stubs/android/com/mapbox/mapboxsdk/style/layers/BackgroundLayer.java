// Stand-in for the Mapbox Maps SDK's BackgroundLayer: a layer that would fill the whole map.
package com.mapbox.mapboxsdk.style.layers;

public class BackgroundLayer extends Layer {
    public BackgroundLayer(String layerId) {
        super(layerId);
    }

    @Override
    public BackgroundLayer withProperties(PropertyValue<?>... values) {
        super.withProperties(values);
        return this;
    }
}
