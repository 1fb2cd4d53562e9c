// Stand-in for the Mapbox Maps SDK's CameraMode: how the camera follows the user's location.
// The values are this stand-in's own.
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
    /** The camera does not follow the location (the starting mode). */
    public static final int NONE = 0;
    /** The camera follows the location. */
    public static final int TRACKING = 1;

    private CameraMode() {
    }
}
