// Stand-in for the Mapbox Maps SDK's MapboxMap: draws nothing. It keeps the camera, style,
// click listeners and polylines the app gives it, and answers queryRenderedFeatures by hit-testing
// the circles its circle layers would draw.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MapboxMap {
    /** The circle radius of the style specification when a layer sets none. */
    private static final float DEFAULT_CIRCLE_RADIUS = 5f;

    private final Projection projection;
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition =
            new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    private Style style;
    private Style loadingStyle;

    MapboxMap(MapView mapView) {
        projection = new Projection(this, mapView);
    }

    /** Moves the camera at once. The first camera looks at 0,0 with zoom 0 and bearing 0. */
    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Kept; nothing here taps the map. */
    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        clickListeners.remove(listener);
    }

    /**
     * Builds the style and makes it current later, on the main looper, then calls onStyleLoaded.
     * A style set again before that replaces it, and the older callback is not called.
     */
    public void setStyle(Style.Builder builder, final Style.OnStyleLoaded callback) {
        final Style next = builder.build();
        loadingStyle = next;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadingStyle != next) {
                    return;
                }
                loadingStyle = null;
                style = next;
                if (callback != null) {
                    callback.onStyleLoaded(next);
                }
            }
        });
    }

    /** The loaded style, or null before the first one has loaded. */
    public Style getStyle() {
        return style;
    }

    /** Removes the annotations (the polylines). */
    public void clear() {
        polylines.clear();
    }

    /** The map's own list: changing it changes the map's polylines. */
    public List<Polyline> getPolylines() {
        return polylines;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Projection getProjection() {
        return projection;
    }

    /**
     * The features whose circle, in the current style, covers the screen point: for each circle
     * layer named in layerIds (all circle layers when none is named), topmost layer first, the
     * point features of its GeoJsonSource that lie within the layer's circle-radius pixels, in
     * source order. Empty before a style has loaded.
     */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        List<Feature> result = new ArrayList<>();
        if (style == null) {
            return result;
        }
        List<String> wanted = layerIds == null ? new ArrayList<String>() : Arrays.asList(layerIds);
        List<Layer> layers = style.getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (!(layer instanceof CircleLayer) || (!wanted.isEmpty() && !wanted.contains(layer.getId()))) {
                continue;
            }
            Source source = style.getSource(((CircleLayer) layer).getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            float radius = circleRadius(layer);
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                if (!(feature.geometry() instanceof Point)) {
                    continue;
                }
                Point point = (Point) feature.geometry();
                PointF screen = projection.toScreen(point.latitude(), point.longitude());
                double distance = Math.hypot(screen.x - coordinates.x, screen.y - coordinates.y);
                if (distance <= radius) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    private static float circleRadius(Layer layer) {
        PropertyValue<?> radius = layer.getProperty("circle-radius");
        if (radius != null && radius.value instanceof Number) {
            return ((Number) radius.value).floatValue();
        }
        return DEFAULT_CIRCLE_RADIUS;
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }
}
