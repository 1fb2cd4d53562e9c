// Stand-in for the Mapbox Maps SDK's GeoJsonSource: a style source holding GeoJSON features,
// which the MapboxMap stand-in reads to answer queryRenderedFeatures.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
    private final List<Feature> features;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.features = features == null || features.features() == null
                ? Collections.<Feature>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(features.features()));
    }

    /** The features given at construction, in their order (never null). */
    public List<Feature> getFeatures() {
        return features;
    }
}
