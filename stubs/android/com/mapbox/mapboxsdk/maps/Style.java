// Stand-in for the Mapbox Maps SDK's Style: the style URL plus the sources and layers the app
// added through the Builder. Nothing is downloaded or drawn.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Style {
    private final String uri;
    private final List<Source> sources;
    private final List<Layer> layers;

    private Style(Builder builder) {
        uri = builder.uri;
        sources = Collections.unmodifiableList(new ArrayList<>(builder.sources));
        layers = Collections.unmodifiableList(new ArrayList<>(builder.layers));
    }

    /** The first source with that id, or null. */
    public Source getSource(String id) {
        for (Source source : sources) {
            if (source.getId().equals(id)) {
                return source;
            }
        }
        return null;
    }

    /** The first layer with that id, or null. */
    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    /** The layers in the order added, bottom first. */
    public List<Layer> getLayers() {
        return layers;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String uri;
        private final List<Source> sources = new ArrayList<>();
        private final List<Layer> layers = new ArrayList<>();

        public Builder fromUrl(String url) {
            uri = url;
            return this;
        }

        public Builder withSource(Source source) {
            sources.add(source);
            return this;
        }

        /** Adds the layer on top of those added before. */
        public Builder withLayer(Layer layer) {
            layers.add(layer);
            return this;
        }

        Style build() {
            return new Style(this);
        }
    }
}
