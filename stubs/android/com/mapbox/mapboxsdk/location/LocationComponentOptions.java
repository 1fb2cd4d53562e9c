// Stand-in for the Mapbox Maps SDK's LocationComponentOptions: how the user's location would be
// drawn (the layer it sits above, its icon and colours); only kept here.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public class LocationComponentOptions {
    private final String layerAbove;
    private final int foregroundDrawable;
    private final int bearingTintColor;
    private final float accuracyAlpha;

    private LocationComponentOptions(Builder builder) {
        layerAbove = builder.layerAbove;
        foregroundDrawable = builder.foregroundDrawable;
        bearingTintColor = builder.bearingTintColor;
        accuracyAlpha = builder.accuracyAlpha;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    String layerAbove() {
        return layerAbove;
    }

    public static class Builder {
        private String layerAbove;
        private int foregroundDrawable;
        private int bearingTintColor;
        private float accuracyAlpha;

        Builder() {
        }

        /** The id of the style layer the location is drawn above. */
        public Builder layerAbove(String layerAbove) {
            this.layerAbove = layerAbove;
            return this;
        }

        public Builder foregroundDrawable(int foregroundDrawable) {
            this.foregroundDrawable = foregroundDrawable;
            return this;
        }

        public Builder bearingTintColor(int bearingTintColor) {
            this.bearingTintColor = bearingTintColor;
            return this;
        }

        public Builder accuracyAlpha(float accuracyAlpha) {
            this.accuracyAlpha = accuracyAlpha;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
