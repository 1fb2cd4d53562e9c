// Stand-in for the Mapbox Maps SDK's PropertyValue: one style property of a layer, by its style
// specification name (e.g. "circle-radius").
package com.mapbox.mapboxsdk.style.layers;

public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
