// Stand-in for the Mapbox Maps SDK's LocationComponentActivationOptions: the loaded style and the
// options to activate a LocationComponent with.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponentActivationOptions {
    private final Style style;
    private final LocationComponentOptions options;

    private LocationComponentActivationOptions(Style style, LocationComponentOptions options) {
        this.style = style;
        this.options = options;
    }

    /**
     * The context is ignored, and build does not check the style, while the Mapbox build rejects a
     * null or not fully loaded style.
     */
    public static Builder builder(Context context, Style style) {
        return new Builder(style);
    }

    Style style() {
        return style;
    }

    LocationComponentOptions locationComponentOptions() {
        return options;
    }

    public static class Builder {
        private final Style style;
        private LocationComponentOptions options;

        Builder(Style style) {
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.options = options;
            return this;
        }

        public LocationComponentActivationOptions build() {
            return new LocationComponentActivationOptions(style, options);
        }
    }
}
