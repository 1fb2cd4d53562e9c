/*
 * Runs the fish-finder screens against the test server, simulated GPS fixes and a simulated
 * compass. It covers the Mapbox map with its spots, its navigation overlay and its offline
 * regions, the list of nearby spots, the Google map and the radar. Before building a screen, tests
 * set the shared Global state the screens read, such as gpsTracker, IS_GPS, IS_OFFLINE_MODE and
 * the user preferences. The compass sensors are added with addCompass before the screen that
 * listens to them. headEast then feeds one reading pair that yields azimuth 90, moveTo feeds a
 * fix, and assertStopsAllWhenClosed checks that a closed screen leaves no listener or pending
 * task.
 */
package id.evriro.fishon.Activity.fishFinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import id.evriro.fishon.Activity.fishFinder.googlemaps.MapsActivity;
import id.evriro.fishon.Activity.fishFinder.mapBox.fishFinderActivity;
import id.evriro.fishon.Activity.fishFinder.mapBox.offlineManagerAct;
import id.evriro.fishon.Activity.home.DashboardActivity;
import id.evriro.fishon.Activity.kompas.CanvasView;
import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.Activity.kompas.RadarActivity;
import id.evriro.fishon.AppTest;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.util.DownloadService;
import id.evriro.fishon.util.RealtimeLocation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class FishFinderTest extends AppTest {

    @Test
    public void mapShowsSpotsAndNavigatesToOne() throws Exception {
        // The sensors are added before the map is built, so the screen finds both when it
        // registers.
        ShadowSensorManager sensors = addCompass();
        // DashboardActivity makes this tracker before its "Cari Ikan" row opens the map.
        Global.gpsTracker = new GPSTracker(app);
        fishFinderActivity map = Robolectric.buildActivity(fishFinderActivity.class).setup().get();
        MapboxMap mapbox = mapboxMap(map);
        // The style and the 7 spot features arrive asynchronously; the spots are also kept in
        // Global as text.
        waitFor(() -> mapbox.getStyle() != null
                && ((GeoJsonSource) mapbox.getStyle().getSource("SOURCE_ID")).getFeatures().size() == 7);
        assertTrue(Global.getDataFishFinder().contains("Tongkol Teluk Jakarta"));

        // A tap near a spot is consumed (true) and asks to navigate there, naming the spot and its
        // distance from the current position.
        assertTrue(map.onMapClick(new LatLng(-6.02, 106.85)));
        SweetAlertDialog ask = alert();
        assertEquals("Navigasi ke Tongkol Teluk Jakarta (7.74 Km) ?", ask.getTitleText());
        // Confirming starts navigation: an Overlay layer and a TARGET_LAYER appear, and the close
        // button shows.
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> mapbox.getStyle().getLayer("Overlay") != null);
        assertNotNull(mapbox.getStyle().getLayer("TARGET_LAYER"));
        Button cancel = map.findViewById(R.id.closeNavigasi);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // One compass reading updates the distance text, turns the arrow to the 90° heading and
        // draws a two-point line whose end is the spot.
        headEast(sensors);
        assertEquals("7.74 Km", ((TextView) map.findViewById(R.id.distance_radar)).getText().toString());
        assertEquals(90f, arrowAngle(map.findViewById(R.id.arrow_kompas)), 0.5f);
        assertEquals(2, mapbox.getPolylines().get(0).getPoints().size());
        assertEquals(-6.02, mapbox.getPolylines().get(0).getPoints().get(1).getLatitude(), 1e-9);

        // Closing navigation removes the overlay and the line and hides the button again.
        cancel.performClick();
        waitFor(() -> mapbox.getStyle().getLayer("Overlay") == null);
        assertEquals(View.GONE, cancel.getVisibility());
        assertTrue(mapbox.getPolylines().isEmpty());
    }

    @Test
    public void mapShowsOnlyTheNewTargetAndStopsSensorsWhenClosed() throws Exception {
        ShadowSensorManager sensors = addCompass();
        Global.gpsTracker = new GPSTracker(app);
        ActivityController<fishFinderActivity> controller = Robolectric.buildActivity(fishFinderActivity.class).setup();
        fishFinderActivity map = controller.get();
        MapboxMap mapbox = mapboxMap(map);
        waitFor(() -> mapbox.getStyle() != null
                && ((GeoJsonSource) mapbox.getStyle().getSource("SOURCE_ID")).getFeatures().size() == 7);
        // A first navigation is started and then closed, so the second target below starts from a
        // cleared map.
        map.onMapClick(new LatLng(-6.02, 106.85));
        alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> mapbox.getStyle().getLayer("Overlay") != null);
        map.findViewById(R.id.closeNavigasi).performClick();
        waitFor(() -> mapbox.getStyle().getLayer("Overlay") == null);

        // A second spot; afterwards TARGET_SOURCE must hold only this one, not the earlier target
        // as well.
        map.onMapClick(new LatLng(-5.975, 106.705));
        alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> mapbox.getStyle().getLayer("Overlay") != null);
        List<Feature> targets = ((GeoJsonSource) mapbox.getStyle().getSource("TARGET_SOURCE")).getFeatures();
        assertEquals(1, targets.size());
        assertEquals(-5.975, ((Point) targets.get(0).geometry()).latitude(), 1e-9);

        // Destroying the screen leaves no compass listener registered.
        controller.pause().stop().destroy();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void mapTakesSpotsFromCacheWhenOffline() throws Exception {
        Global.gpsTracker = new GPSTracker(app);
        // A first online run fetches the spots so a copy is kept; that screen is closed before
        // going offline.
        fishFinderActivity online = Robolectric.buildActivity(fishFinderActivity.class).setup().get();
        waitFor(() -> Global.getDataFishFinder() != null);
        online.finish();
        server.stop();
        // commit() writes the preference synchronously, before the next screen reads it.
        Global.getPREFERENCES_USER().edit().putBoolean("IS_OFFLINE", true).commit();

        fishFinderActivity map = Robolectric.buildActivity(fishFinderActivity.class).setup().get();
        MapboxMap mapbox = mapboxMap(map);
        waitFor(() -> mapbox.getStyle() != null);
        // All 7 spots come back with the server stopped.
        assertEquals(7, ((GeoJsonSource) mapbox.getStyle().getSource("SOURCE_ID")).getFeatures().size());
    }

    @Test
    public void offlineMapsDownloadRegion() throws Exception {
        // A region downloaded earlier.
        LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng(-8.2, 90.3)).include(new LatLng(6.4, 106.0)).build();
        // A region with these bounds, zoom 0 to 10 and pixel ratio 1, whose metadata names it WPP
        // 572; the callbacks have nothing to check.
        OfflineManager.getInstance(app).createOfflineRegion(
                new OfflineTilePyramidRegionDefinition("mapbox://styles/mapbox/outdoors-v11", bounds, 0, 10, 1f),
                "{\"FIELD_REGION_NAME\": \"WPP 572\"}".getBytes("UTF-8"), new OfflineManager.CreateOfflineRegionCallback() {
                    public void onCreate(OfflineRegion offlineRegion) {
                    }

                    public void onError(String error) {
                    }
                });
        Global.gpsTracker = new GPSTracker(app);
        fishFinderActivity map = Robolectric.buildActivity(fishFinderActivity.class).setup().get();
        // The offline button opens the region list, which is built from the intent it started.
        map.findViewById(R.id.offlineMode).performClick();
        offlineManagerAct regions = Robolectric.buildActivity(offlineManagerAct.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        ListView list = regions.findViewById(R.id.wpp_list);
        // Lets the stored regions load before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Six WPP rows: WPP 571 in row 0 is not stored, and WPP 572 in row 1 is.
        assertEquals(6, list.getChildCount());
        assertEquals("WPP 571", rowText(list, 0, R.id.WPP_NAME));
        assertEquals("Not Downloaded", rowText(list, 0, R.id.persentase));
        assertEquals("Downloaded", rowText(list, 1, R.id.persentase));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Confirming the download starts DownloadService, which is then built from that intent.
        alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Started without the controller's idling, so that each progress step can be seen.
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, start).create().get().onStartCommand(start, 0, 1);
        List<String> shown = new ArrayList<>();
        // Runs one main-thread task at a time and records the row's text after each, until it
        // reads Downloaded; passing 100 steps fails with the texts seen.
        while (!rowText(list, 0, R.id.persentase).equals("Downloaded")) {
            assertTrue(shown.toString(), shown.size() < 100);
            shadowOf(Looper.getMainLooper()).runOneTask();
            shown.add(rowText(list, 0, R.id.persentase));
        }
        // At least one step showed a percentage such as "42.5 %".
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("[0-9.]+ %")));
        shadowOf(Looper.getMainLooper()).idle();
        // After this download WPP 572's row reads Not Downloaded, and the store holds only WPP
        // 571.
        assertEquals("Not Downloaded", rowText(list, 1, R.id.persentase));
        // A one-slot array lets the anonymous callback hand back its result.
        OfflineRegion[][] held = new OfflineRegion[1][];
        OfflineManager.getInstance(app).listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            public void onList(OfflineRegion[] offlineRegions) {
                held[0] = offlineRegions;
            }

            public void onError(String error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, held[0].length);
        assertEquals("WPP 571", new JSONObject(new String(held[0][0].getMetadata(), "UTF-8")).getString("FIELD_REGION_NAME"));

        // Row 0 is bound again, to WPP 572: progress of WPP 571 no longer reaches it.
        View row = list.getAdapter().getView(1, list.getChildAt(0), list);
        // sendBroadcastSync delivers at once; WPP 571's 50 percent must not reach a row that now
        // shows WPP 572.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("download-wpp-WPP571").putExtra("persen", 50.0));
        assertEquals("Not Downloaded", ((TextView) row.findViewById(R.id.persentase)).getText().toString());
    }

    @Test
    public void fishListShowsNearestSpotsAndOpensMapAndRadar() throws Exception {
        // As a user opens it: the dashboard's "Cari Ikan" row, then "Daftar Ikan" on the map.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView menu = dashboard.findViewById(R.id.lv_menu);
        // Row 1 of the dashboard menu opens the map.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        fishFinderActivity finder = Robolectric.buildActivity(fishFinderActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        waitFor(() -> Global.getDataFishFinder() != null);
        ArrayList<View> found = new ArrayList<>();
        // The list button is found by its label.
        finder.getWindow().getDecorView().findViewsWithText(found, "Daftar Ikan", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        FishSearchActivity search = Robolectric.buildActivity(FishSearchActivity.class,
                shadowOf(finder).getNextStartedActivity()).setup().get();
        ListView list = search.findViewById(R.id.lv_fish_search);
        waitFor(() -> list.getChildCount() > 0);
        // Only 4 of the map's 7 spots are listed, from 7.74 km at the top to 34.51 km at the
        // bottom.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Tongkol Teluk Jakarta", rowText(list, 0, R.id.tv_title_menu));
        assertEquals("7.74 Km dari posisi anda", rowText(list, 0, R.id.tv_desc_menu));
        assertEquals("Kakap Merah Pulau Pramuka", rowText(list, 3, R.id.tv_title_menu));
        assertEquals("34.51 Km dari posisi anda", rowText(list, 3, R.id.tv_desc_menu));
        // The list is also kept in the preferences as a JSON array of the same 4 spots.
        assertEquals(4, new JSONArray(Global.getPREFERENCES_USER().getString("fishFinder", null)).length());

        // Tapping a row opens the Google map at that spot, while tapping a title below opens the
        // radar for it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(-5.975, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(106.705, map.getDoubleExtra("lon", 0), 1e-9);
        list.getChildAt(2).findViewById(R.id.tv_title_menu).performClick();
        Intent radar = shadowOf(search).getNextStartedActivity();
        assertEquals(RadarActivity.class.getName(), radar.getComponent().getClassName());
        assertEquals(-5.86, radar.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(106.62, radar.getDoubleExtra("lon", 0), 1e-9);
    }

    @Test
    public void fishListFailureShowsErrorOrCachedList() throws Exception {
        // A first successful load, so a cached list exists before the server stops.
        ListView online = Robolectric.buildActivity(FishSearchActivity.class).setup().get().findViewById(R.id.lv_fish_search);
        waitFor(() -> online.getAdapter() != null);
        server.stop();

        // Without the server and not in offline mode, the list screen shows an error.
        Robolectric.buildActivity(FishSearchActivity.class).setup();
        assertEquals("Terjadi kesalahan, tidak dapat menampilkan data",
                waitForAlert(SweetAlertDialog.ERROR_TYPE).getContentText());

        // With the offline flag set, the screen shows the cached list instead; here the static
        // flag is set, not the preference the map test uses.
        Global.IS_OFFLINE_MODE = true;
        ListView offline = Robolectric.buildActivity(FishSearchActivity.class).setup().get().findViewById(R.id.lv_fish_search);
        waitFor(() -> offline.getChildCount() > 0);
        assertEquals(4, offline.getAdapter().getCount());
        assertEquals("Tongkol Teluk Jakarta", rowText(offline, 0, R.id.tv_title_menu));
        assertEquals("7.74 Km dari posisi anda", rowText(offline, 0, R.id.tv_desc_menu));
    }

    @Test
    public void fishListLoadsOnceLocationIsGrantedAndStopsGpsWhenClosed() throws Exception {
        // Location is denied at the start, so nothing loads until grantLocation.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<FishSearchActivity> controller = Robolectric.buildActivity(FishSearchActivity.class).setup();
        grantLocation(controller.get());
        ListView list = controller.get().findViewById(R.id.lv_fish_search);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(4, list.getAdapter().getCount());

        controller.pause().stop().destroy();
        // Closing the list screen leaves no GPS listener.
        assertTrue(locationListeners().isEmpty());
    }

    @Test
    public void positionComesFromServerWhenGpsIsOff() throws Exception {
        // The dashboard stores the username and starts RealtimeLocation, which reports the phone's
        // position from near Pulau Sebira; then the phone is back off Jakarta.
        setFix(-5.21, 106.46);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Waits for the username the dashboard stores.
        waitFor(() -> Global.getPREFERENCES_USER().getString("username", null) != null);
        Intent sender = shadowOf(app).getNextStartedService();
        // The service the dashboard started is built from its intent and run once.
        Robolectric.buildService(RealtimeLocation.class, sender).create().startCommand(0, 1);
        // The server now holds the phone's position near Pulau Sebira.
        waitFor(() -> server.position("budi.nelayan") != null);
        // The phone's own fix moves away again, so only the server position can explain the
        // results below.
        setFix(LAT, LON);
        ShadowSensorManager sensors = addCompass();
        // With GPS off, the screens take the position from the server.
        Global.IS_GPS = false;

        FishSearchActivity search = Robolectric.buildActivity(FishSearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.lv_fish_search);
        waitFor(() -> list.getChildCount() > 0);
        // From the server position only one spot is listed: Cakalang Pulau Sebira.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cakalang Pulau Sebira", rowText(list, 0, R.id.tv_title_menu));

        list.getChildAt(0).findViewById(R.id.tv_title_menu).performClick();
        RadarActivity radar = Robolectric.buildActivity(RadarActivity.class, shadowOf(search).getNextStartedActivity())
                .setup().get();
        // Waits until the radar shows no dialog before reading the compass.
        waitFor(() -> alert() == null);
        headEast(sensors);
        // The distance is measured from the server position, not from the phone's fix.
        assertEquals("1.11 Km", ((TextView) radar.findViewById(R.id.distance_radar)).getText().toString());
    }

    @Test
    public void googleMapCirclesSpotAndFollowsPosition() throws Exception {
        ShadowSensorManager sensors = addCompass();
        // The spot is at -6.02, 106.85; the radar test passes the same extras.
        Intent intent = new Intent(app, MapsActivity.class).putExtra("lat", -6.02).putExtra("lon", 106.85).putExtra("ati", 0.0);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        GoogleMap[] google = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> google[0] = m);
        waitFor(() -> google[0] != null);
        // One circle with a radius of 4000 m around the spot.
        assertEquals(1, google[0].getCircles().size());
        assertEquals(-6.02, google[0].getCircles().get(0).getCenter().latitude, 1e-9);
        assertEquals(4000, google[0].getCircles().get(0).getRadius(), 1e-9);

        // The camera follows the new fix.
        moveTo(LAT, LON);
        assertEquals(LAT, google[0].getCameraPosition().target.latitude, 1e-9);
        headEast(sensors);
        TextView distance = maps.findViewById(R.id.distance_radar);
        assertEquals("7.74 Km", distance.getText().toString());
        // The camera turns to the compass heading.
        assertEquals(90f, google[0].getCameraPosition().bearing, 0.5f);
        // The spot lies 7.74 km south, beyond the radar's range: its marker sits on the canvas's edge.
        Canvas drawn = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        ((CanvasView) maps.findViewById(R.id.canvas_kompas)).onDraw(drawn);
        // A 400 px square canvas: the marker is centred horizontally at 200 and sits on the top
        // edge at y 0.
        assertEquals(200f, shadowOf(drawn).getDrawnCircle(0).centerX, 0.5f);
        assertEquals(0f, shadowOf(drawn).getDrawnCircle(0).centerY, 0.5f);
        // The phone is still more than 1 km from the spot, so there is no greeting yet.
        assertNull(alert());

        assertWelcomedOnce(sensors, distance);
    }

    @Test
    public void googleMapFollowsGpsOnceGrantedAndStopsAllWhenClosed() throws Exception {
        ShadowSensorManager sensors = addCompass();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app, MapsActivity.class).putExtra("lat", -6.02).putExtra("lon", 106.85);
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class, intent).setup();
        MapsActivity maps = controller.get();
        // Without permission the map registers no GPS listener; once permission is granted, the
        // screen itself listens.
        assertTrue(locationListeners().isEmpty());
        grantLocation(maps);
        assertTrue(locationListeners().contains(maps));

        // Back with no view; the one-second idle runs what it posted, after which the screen is
        // finishing.
        maps.onBackPress(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(maps.isFinishing());
        assertStopsAllWhenClosed(controller, sensors);
    }

    @Test
    public void radarShowsServerFailureAndStopsAllWhenClosed() throws Exception {
        ShadowSensorManager sensors = addCompass();
        // With the server stopped and GPS off, the radar cannot get a position and shows this
        // error.
        server.stop();
        Global.IS_GPS = false;
        Intent intent = new Intent(app, RadarActivity.class).putExtra("lat", -6.02).putExtra("lon", 106.85);
        ActivityController<RadarActivity> controller = Robolectric.buildActivity(RadarActivity.class, intent).setup();
        assertEquals("Tidak dapat mengambil lokasi terbaru!", waitForAlert(SweetAlertDialog.ERROR_TYPE).getContentText());

        assertStopsAllWhenClosed(controller, sensors);
    }

    @Test
    public void radarShowsDistanceAndCongratulatesOnce() throws Exception {
        ShadowSensorManager sensors = addCompass();
        Intent intent = new Intent(app, RadarActivity.class).putExtra("lat", -6.02).putExtra("lon", 106.85).putExtra("ati", 0.0);
        RadarActivity radar = Robolectric.buildActivity(RadarActivity.class, intent).setup().get();
        headEast(sensors);
        TextView distance = radar.findViewById(R.id.distance_radar);
        assertEquals("7.74 Km", distance.getText().toString());
        assertEquals(90f, arrowAngle(radar.findViewById(R.id.arrow_kompas)), 0.5f);
        assertNull(alert());

        assertWelcomedOnce(sensors, distance);
    }

    /**
     * Within 1 km of the spot "Selamat!" shows on the next reading, and not again.
     */
    private void assertWelcomedOnce(ShadowSensorManager sensors, TextView distance) {
        // 0.005° of latitude north of the spot, about half a kilometre, which is inside the 1 km
        // range.
        moveTo(-6.015, 106.85);
        headEast(sensors);
        assertEquals("0.55 Km", distance.getText().toString());
        SweetAlertDialog welcome = alert();
        assertEquals("Selamat!", welcome.getTitleText());
        welcome.dismiss();
        // A further reading at the same place brings no second greeting.
        headEast(sensors);
        assertNull(alert());
    }

    /**
     * A GPS fix a second after the last one.
     */
    private void moveTo(double lat, double lon) {
        // Idling a second before and after keeps this fix a second apart from the last one and
        // lets the screen handle it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Stamps the fix with the current clocks, which the idling has moved on.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The user grants the location asked for at the screen's start.
     */
    private void grantLocation(Activity activity) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 1, with both results 0, which is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0, 0});
        // Runs the work the screen posts in response.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Closes the screen, then checks that no sensor or GPS listener and no task is left.
     */
    private void assertStopsAllWhenClosed(ActivityController<?> controller, ShadowSensorManager sensors) {
        controller.pause().stop().destroy();
        assertTrue(sensors.getListeners().isEmpty());
        assertTrue(locationListeners().isEmpty());
        // After idling, a next task time of zero means nothing is left scheduled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private List<LocationListener> locationListeners() {
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        return gps.getRequestLocationUpdateListeners();
    }

    private static String rowText(ListView list, int row, int id) {
        // getChildAt reads laid-out rows only, so the row must be on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private ShadowSensorManager addCompass() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // An accelerometer and a magnetic sensor, the pair a compass reading needs.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        return sensors;
    }

    /**
     * The phone lies flat with its top towards the east: azimuth 90.
     */
    private void headEast(ShadowSensorManager sensors) {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Gravity (0, 0, 9.81) means the phone lies flat; with the field (-30, 0, -40),
        // SensorManager.getRotationMatrix gives east (0, 1, 0) and north (-1, 0, 0), so
        // getOrientation yields azimuth atan2(1, 0) = 90°.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0f, 0f, 9.81f}).setTimestamp(1).build());
        // Sent after the accelerometer with a later timestamp, so both values are present when the
        // field arrives.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD))
                .setValues(new float[] {-30f, 0f, -40f}).setTimestamp(2).build());
    }

    /**
     * The angle the arrow's rotation ends at.
     */
    private static float arrowAngle(ImageView arrow) {
        Animation animation = arrow.getAnimation();
        // The sizes only serve pivot handling; sampling at the full duration from start time 0
        // gives the final state.
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation end = new Transformation();
        animation.getTransformation(animation.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // For a rotation, m[0] is cos θ and m[3] is sin θ; adding 360 and taking the remainder
        // maps the angle into 0 to 360, so -90 gives 270.
        return (float) ((Math.toDegrees(Math.atan2(m[3], m[0])) + 360) % 360);
    }

    private MapboxMap mapboxMap(fishFinderActivity activity) throws Exception {
        // The map arrives through a callback; the one-slot array holds it until waitFor sees it.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }
}
