// Stand-in for the Mapbox Maps SDK's Projection: turns a position into MapView pixels with the
// Web-Mercator projection of the map's camera (512-pixel world tiles, camera target at the view's
// centre, turned by the camera bearing).
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    /** Used while the view has no size yet. */
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;
    private static final double TILE_SIZE = 512;
    private static final double MAX_LATITUDE = 85.051128779806;

    private final MapboxMap map;
    private final MapView mapView;

    Projection(MapboxMap map, MapView mapView) {
        this.map = map;
        this.mapView = mapView;
    }

    public PointF toScreenLocation(LatLng latLng) {
        return toScreen(latLng.getLatitude(), latLng.getLongitude());
    }

    PointF toScreen(double latitude, double longitude) {
        CameraPosition camera = map.getCameraPosition();
        double targetLat = camera.target == null ? 0 : camera.target.getLatitude();
        double targetLon = camera.target == null ? 0 : camera.target.getLongitude();
        double worldSize = TILE_SIZE * Math.pow(2, camera.zoom);

        double dx = (mercatorX(longitude) - mercatorX(targetLon)) * worldSize;
        double dy = (mercatorY(latitude) - mercatorY(targetLat)) * worldSize;
        // The nearest copy of the world, as the map repeats sideways.
        if (dx > worldSize / 2) {
            dx -= worldSize;
        } else if (dx < -worldSize / 2) {
            dx += worldSize;
        }
        // With bearing b the direction b points up the screen.
        double angle = Math.toRadians(camera.bearing);
        double x = dx * Math.cos(angle) + dy * Math.sin(angle);
        double y = -dx * Math.sin(angle) + dy * Math.cos(angle);

        int width = mapView.getWidth();
        int height = mapView.getHeight();
        if (width <= 0 || height <= 0) {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
        }
        return new PointF((float) (width / 2.0 + x), (float) (height / 2.0 + y));
    }

    /** 0 at the antimeridian west, 1 at the antimeridian east. */
    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** 0 at the top of the world, 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
