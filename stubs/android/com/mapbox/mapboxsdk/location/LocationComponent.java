// Stand-in for the Mapbox Maps SDK's LocationComponent: the user's location on the map. Nothing is
// drawn or tracked; it keeps whether it is activated and enabled and its camera mode.
package com.mapbox.mapboxsdk.location;

import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponent {
    private boolean activated;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;

    /** Made by MapboxMap. */
    public LocationComponent() {
    }

    /**
     * Throws IllegalArgumentException without a style, or when the options name a layerAbove that
     * the style does not hold.
     */
    public void activateLocationComponent(LocationComponentActivationOptions activationOptions) {
        Style style = activationOptions.style();
        if (style == null) {
            throw new IllegalArgumentException("The location component needs a loaded style");
        }
        LocationComponentOptions options = activationOptions.locationComponentOptions();
        if (options != null && options.layerAbove() != null && style.getLayer(options.layerAbove()) == null) {
            throw new IllegalArgumentException("No layer " + options.layerAbove() + " in the style");
        }
        activated = true;
    }

    /** Throws IllegalStateException before activateLocationComponent. */
    public void setLocationComponentEnabled(boolean enabled) {
        checkActivated();
        this.enabled = enabled;
    }

    /** One of the CameraMode constants. Throws IllegalStateException before activateLocationComponent. */
    public void setCameraMode(int cameraMode) {
        checkActivated();
        this.cameraMode = cameraMode;
    }

    private void checkActivated() {
        if (!activated) {
            throw new IllegalStateException("activateLocationComponent was not called");
        }
    }
}
