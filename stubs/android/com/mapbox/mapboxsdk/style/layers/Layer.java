// Stand-in for the Mapbox Maps SDK's Layer: a named style layer that keeps its properties by name.
// Nothing is drawn.
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Sets the properties, each replacing an earlier one of the same name. */
    public Layer withProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
        return this;
    }

    /** The property of that name (e.g. "circle-radius"), or null when not set. */
    public PropertyValue<?> getProperty(String name) {
        return properties.get(name);
    }
}
