// Stand-in for the Mapbox Maps SDK's PropertyFactory: makes the layer properties the app sets,
// named as in the Mapbox style specification.
package com.mapbox.mapboxsdk.style.layers;

public class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<String> backgroundColor(String value) {
        return new PropertyValue<>("background-color", value);
    }

    public static PropertyValue<Float> backgroundOpacity(Float value) {
        return new PropertyValue<>("background-opacity", value);
    }

    /** The colour as an ARGB int. */
    public static PropertyValue<Integer> circleColor(int color) {
        return new PropertyValue<>("circle-color", color);
    }

    public static PropertyValue<Float> circleOpacity(Float value) {
        return new PropertyValue<>("circle-opacity", value);
    }

    /** Radius in screen pixels. */
    public static PropertyValue<Float> circleRadius(Float value) {
        return new PropertyValue<>("circle-radius", value);
    }
}
