// Stand-in for the Mapbox Maps SDK's OfflineTilePyramidRegionDefinition: a style's tiles over a
// latitude/longitude box for a range of zoom levels. tileCount() counts those tiles.
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class OfflineTilePyramidRegionDefinition implements OfflineRegionDefinition {
    /** Zoom levels above this are not counted (an infinite maxZoom stops here). */
    private static final int MAX_ZOOM_COUNTED = 22;
    private static final double MAX_LATITUDE = 85.051128779806;

    private final String styleURL;
    private final LatLngBounds bounds;
    private final double minZoom;
    private final double maxZoom;
    private final float pixelRatio;

    public OfflineTilePyramidRegionDefinition(String styleURL, LatLngBounds bounds,
                                              double minZoom, double maxZoom, float pixelRatio) {
        this.styleURL = styleURL;
        this.bounds = bounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.pixelRatio = pixelRatio;
    }

    public double getMinZoom() {
        return minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    /**
     * The number of standard 256-pixel XYZ tiles covering the bounds at each whole zoom level from
     * floor(minZoom) to ceil(maxZoom) (capped at 22), counted arithmetically per level.
     */
    long tileCount() {
        int from = (int) Math.max(0, Math.floor(minZoom));
        int to = (int) Math.min(MAX_ZOOM_COUNTED, Math.ceil(maxZoom));
        long count = 0;
        for (int zoom = from; zoom <= to; zoom++) {
            long n = 1L << zoom;
            long west = tileX(bounds.getLonWest(), n);
            long east = tileX(bounds.getLonEast(), n);
            long north = tileY(bounds.getLatNorth(), n);
            long south = tileY(bounds.getLatSouth(), n);
            count += (east - west + 1) * (south - north + 1);
        }
        return count;
    }

    private static long tileX(double longitude, long n) {
        long x = (long) Math.floor((longitude + 180) / 360 * n);
        return Math.max(0, Math.min(n - 1, x));
    }

    private static long tileY(double latitude, long n) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        long y = (long) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * n);
        return Math.max(0, Math.min(n - 1, y));
    }
}
