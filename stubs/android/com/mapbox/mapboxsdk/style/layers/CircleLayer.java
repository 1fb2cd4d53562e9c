// Stand-in for the Mapbox Maps SDK's CircleLayer: a layer that would draw a circle at each point
// of its source; the MapboxMap stand-in hit-tests these circles in queryRenderedFeatures.
package com.mapbox.mapboxsdk.style.layers;

public class CircleLayer extends Layer {
    private final String sourceId;

    public CircleLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    @Override
    public CircleLayer withProperties(PropertyValue<?>... values) {
        super.withProperties(values);
        return this;
    }
}
