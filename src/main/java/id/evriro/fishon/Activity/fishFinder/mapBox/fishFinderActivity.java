/*
 * Shows fish locations as circles on a Mapbox map and guides the user to one of them with a
 * compass arrow. Data comes from the API for the current GPS position and is cached in Global as a
 * JSON string; in offline mode, reloadMaps rebuilds the features from that cache. Tapping a circle
 * offers navigation, and confirming stores the target, sets IS_DIRECTION and calls reloadMaps.
 * That rebuilds the whole style with an overlay and a target circle and registers orientation
 * sensors. Each sensor update recomputes the azimuth, rotates the arrow, updates the distance text
 * and recentres the camera with that bearing, redrawing a line to the target at most about every
 * 100 ms.
 */
package id.evriro.fishon.Activity.fishFinder.mapBox;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.FishFinder.FishFinderAPI;
import id.evriro.fishon.API.FishFinder.FishInterface;
import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Activity.fishFinder.FishSearchActivity;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.FishModel;
import id.evriro.fishon.posisi.Coordinates;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.backgroundColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.backgroundOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;

public class fishFinderActivity extends BaseAppCompacActivity implements
        MapboxMap.OnMapClickListener, FishInterface, PermissionsListener {
    /**
     * Request code passed with the fine-location permission request in onCreate.
     */
    public final static int PERMISSIONS_REQUEST_LOCATION = 100;
    private MapboxMap mapboxMap;
    private Style.Builder style;
    private MapView mapView;
    private ProgressBar progressBar;
    private SweetAlertDialog pDialog;
    private View mContentView;
    private Button offlineMode, cancelMaps;
    private PermissionsManager permissionsManager;
    /**
     * Source data for the target layer; the confirm handler clears it before adding the single
     * chosen point.
     */
    List<Feature> targetFeature;
    /**
     * Fish features for SOURCE_ID, replaced as a whole by onSuccess and, in offline mode, by
     * reloadMaps.
     */
    List<Feature> symbolLayerIconFeatureList = new ArrayList<>();
    private static final String SOURCE_ID = "SOURCE_ID";
    private static final String ICON_ID = "ICON_ID";
    private static final String LAYER_ID = "LAYER_ID";
    public static final String JSON_FIELD_REGION_NAME = "FIELD_REGION_NAME";
    public static final String JSON_CHARSET = "UTF-8";
    private OfflineManager offlineManager;
    /**
     * True while navigating to a target; reloadMaps then builds the overlay style and registers
     * sensors, and map taps are ignored.
     */
    private boolean IS_DIRECTION = false;
    private FishFinderAPI api = new FishFinderAPI();
    /**
     * Target coordinates, null until a navigation is confirmed; changeRadar draws nothing while
     * they are null.
     */
    private Double TARGET_LAT;
    private Double TARGET_LON;
    ImageView arrow_kompas;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;
    private Sensor mGravity;
    TextView distance;
    /**
     * Angle where the arrow last stopped, used as the start of the next rotation animation.
     */
    private float currentDegree = 0f;
    /**
     * Device heading in whole degrees from 0 to 359, written by the sensor listener.
     */
    private int mAzimuth = 0;
    /**
     * These flags hold the results of registerListener, so teardown unregisters only the sensors
     * that were actually registered.
     */
    boolean haveGravity = false;
    boolean haveAccelerometer = false;
    boolean haveMagnetometer = false;
    /**
     * Two fixed decimals, so 3.14159 prints as "3.14" and 0.5 as "0.50".
     */
    NumberFormat formatter = new DecimalFormat("#0.00");
    /**
     * Set on the first changeRadar call and not reassigned afterwards, so distances are measured
     * from that first fix.
     */
    private Coordinates current;
    /**
     * Read from user preferences in onCreate; when true, reloadMaps loads the fish list from the
     * cached JSON.
     */
    private boolean IS_OFFLINE = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Mapbox instance must exist before setContentView inflates the MapView.
        Mapbox.getInstance(this, "YOUR_MAPBOX_ACCESS_TOKEN");
        setContentView(R.layout.mapbox_activity);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);

        IS_OFFLINE = Global.getPREFERENCES_USER().getBoolean("IS_OFFLINE", false);

        offlineMode = (Button) findViewById(R.id.offlineMode);
        offlineMode.setText("Download Maps");
        offlineMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(fishFinderActivity.this, offlineManagerAct.class);
                startActivity(i);
            }
        });

        cancelMaps = (Button) findViewById(R.id.closeNavigasi);
        cancelMaps.setVisibility(View.GONE);
        // Leaves navigation mode, stops the sensors, clears drawn annotations such as the line,
        // and rebuilds the map without the overlay.
        cancelMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IS_DIRECTION = false;
                if (haveAccelerometer) {
                    mSensorManager.unregisterListener(mSensorEventListener, mAccelerometer);
                }

                if (haveGravity) {
                    mSensorManager.unregisterListener(mSensorEventListener, mGravity);
                }

                if (haveMagnetometer) {
                    mSensorManager.unregisterListener(mSensorEventListener, mMagnetometer);
                }

                mapboxMap.clear();
                reloadMaps();

            }
        });


        targetFeature = new ArrayList<>();
        mContentView = findViewById(R.id.fullscreen_content);
        distance = (TextView) findViewById(R.id.distance_radar);
        arrow_kompas = (ImageView) findViewById(R.id.arrow_kompas);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        mapView = findViewById(R.id.mapView);
        // Forwards creation to the MapView, which the lifecycle methods below keep in step with
        // the activity.
        mapView.onCreate(savedInstanceState);

        setup_button();

        api.setFishManager(this);
        // Any exception while reading the tracker position or starting the request shows an error
        // through errorAlertFinish instead.
        try {
            Coordinates coor = Coordinates.globalGeodInstance(Global.gpsTracker.getLatitude(), Global.gpsTracker.getLongitude(), 0);
            // The results arrive asynchronously in onSuccess, because setFishManager registered
            // this activity as the callback.
            api.getAllData(coor);
        } catch (Exception ex) {
            errorAlertFinish("", "Tidak dapat mengambil lokasi terbaru!");
        }

        // Draws the map right away; before onSuccess the fish list is empty unless offline mode
        // loaded the cache.
        reloadMaps();
    }

    /**
     * Rebuilds the entire map style from the current state and applies it once the map is ready.
     * It is called on create, after data arrives, on confirm and on cancel.
     */
    public void reloadMaps() {
        if (IS_OFFLINE) {
            symbolLayerIconFeatureList = new ArrayList<>();
            try {
                String data = Global.getDataFishFinder();
                // Without cached data, the feature list stays empty and the map shows no fish.
                if (data != null) {
                    JSONArray arrayJson = new JSONArray(data);
                    for (int i = 0; i < arrayJson.length(); i++) {
                        FishModel ikan = new FishModel();
                        JSONObject json = arrayJson.getJSONObject(i);
                        ikan.setLatitude(json.getDouble("latitude"));
                        ikan.setLongtitude(json.getDouble("longtitude"));
                        ikan.setAtitude(json.getDouble("atitude"));
                        ikan.setJarak(json.getDouble("jarak"));
                        ikan.setName(json.getString("name"));
                        // The properties come from toJSON; handleClickIcon later reads name,
                        // id_clone, latitude and longtitude from them.
                        Feature customFeat = Feature.fromGeometry(
                                Point.fromLngLat(ikan.getLongtitude(), ikan.getLatitude()),
                                ikan.toJSON());
                        symbolLayerIconFeatureList.add(customFeat);
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        style = new Style.Builder().fromUrl("mapbox://styles/mapbox/outdoors-v11")
                .withSource(new GeoJsonSource(SOURCE_ID, FeatureCollection.fromFeatures(symbolLayerIconFeatureList)));
        if (IS_DIRECTION) {
            mContentView.setVisibility(View.VISIBLE);
            mGravity = mSensorManager.getDefaultSensor(Sensor
                    .TYPE_GRAVITY);
            haveGravity = mSensorManager.registerListener(mSensorEventListener,
                    mGravity, SensorManager.SENSOR_DELAY_GAME);
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor
                    .TYPE_ACCELEROMETER);
            haveAccelerometer = mSensorManager.registerListener(mSensorEventListener,
                    mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
            mMagnetometer = mSensorManager.getDefaultSensor(Sensor
                    .TYPE_MAGNETIC_FIELD);
            haveMagnetometer = mSensorManager.registerListener(mSensorEventListener,
                    mMagnetometer, SensorManager.SENSOR_DELAY_GAME);

            // Gravity and accelerometer readings both fill the same vector, so when gravity is
            // available the accelerometer is dropped to keep a single source.
            if (haveGravity) {
                mSensorManager.unregisterListener(mSensorEventListener, mAccelerometer);
            }
            offlineMode.setVisibility(View.GONE);
            cancelMaps.setVisibility(View.VISIBLE);
            // Adds the target source, a translucent full-map background and a circle at the
            // target, all before the fish layer is added below.
            style.withSource(new GeoJsonSource("TARGET_SOURCE", FeatureCollection.fromFeatures(targetFeature)))
                    .withLayer(new BackgroundLayer("Overlay").withProperties(
                            backgroundColor("#336088"),
                            backgroundOpacity(0.7f)))
                    .withLayer(new CircleLayer("TARGET_LAYER", "TARGET_SOURCE")
                            .withProperties(circleRadius(20f), circleOpacity(.9f),
                                    circleColor(getResources().getColor(R.color.warnaTargetTanpaAlpa))));
        } else {
            offlineMode.setVisibility(View.VISIBLE);
            cancelMaps.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
        }
        style.withLayer(new CircleLayer(LAYER_ID, SOURCE_ID)
                .withProperties(circleRadius(20f), circleOpacity(.6f),
                        circleColor(getResources().getColor(R.color.warnaIkanTanpaAlpa))));

        mapView.getMapAsync(new OnMapReadyCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                fishFinderActivity.this.mapboxMap = mapboxMap;
                // A latitude or longitude of exactly 0 is treated as having no location fix, and
                // the error path is taken instead.
                if (Global.gpsTracker.getLatitude() != 0 && Global.gpsTracker.getLongitude() != 0) {
                    mapboxMap.setCameraPosition(new CameraPosition.Builder()
                            .target(new com.mapbox.mapboxsdk.geometry.LatLng(Global.gpsTracker.getLatitude(), Global.gpsTracker.getLongitude()))
                            .zoom(9)
                            .build());
                    // Because reloadMaps can run many times, the listener is removed before it is
                    // added so it is registered only once.
                    mapboxMap.removeOnMapClickListener(fishFinderActivity.this);
                    mapboxMap.addOnMapClickListener(fishFinderActivity.this);
                    mapboxMap.setStyle(style, new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                            // Location setup waits for the style to load, because the location
                            // component needs the loaded style and LAYER_ID.
                            offlineManager = OfflineManager.getInstance(fishFinderActivity.this);
                            enableLocationComponent(style);
                        }
                    });
                } else {
                    errorAlertFinish("Tidak dapat mengambil Lokasi terakhir", "");
                }
            }
        });
    }

    public void getDataAll() {
    }

    /**
     * Turns the API result into map features and into a JSON array with the same keys that
     * reloadMaps parses offline. It stores that array in Global and then redraws.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, List<FishModel> ikan) {
        symbolLayerIconFeatureList = new ArrayList<>();
        JSONArray array = new JSONArray();
        for (int i = 0; i < ikan.size(); i++) {
            FishModel model = ikan.get(i);
            // Altitude is fixed at 0 for the map point, while the model's altitude value goes only
            // into the cached JSON.
            Feature customFeat = Feature.fromGeometry(
                    Point.fromLngLat(
                            model.getLongtitude(),
                            model.getLatitude(), 0),
                    model.toJSON());
            symbolLayerIconFeatureList.add(customFeat);

            HashMap<String, Object> maps = new HashMap<>();
            maps.put("name", model.getName());
            maps.put("longtitude", model.getLongtitude());
            maps.put("latitude", model.getLatitude());
            maps.put("atitude", model.getAtitude());
            maps.put("jarak", model.getJarak());

            JSONObject json = new JSONObject(maps);
            array.put(json);
        }

        Global.setDataFishFinder(array.toString());

        reloadMaps();
    }

    @Override
    public void onFailed(int statusCode, JSONObject responseString) {

    }

    @Override
    public void onSuccessLocation(int statusCode, String title, String message) {

    }

    @Override
    public void onFailedLocation(int statusCode, JSONObject responseString) {

    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSensorManager.unregisterListener(mSensorEventListener);
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        // Converts the tapped map coordinate to screen pixels, as queryRenderedFeatures expects.
        return handleClickIcon(mapboxMap.getProjection().toScreenLocation(point));
    }

    /**
     * Finds fish circles rendered at the tap. It returns true, consuming the click, when one is
     * hit outside navigation mode, and false otherwise. Latitude and longitude are read as string
     * properties and parsed, so a non-numeric value makes Double.valueOf throw.
     */
    private boolean handleClickIcon(PointF screenPoint) {
        List<Feature> features = mapboxMap.queryRenderedFeatures(screenPoint, LAYER_ID);
        if (!features.isEmpty() && !IS_DIRECTION) {
            String name = features.get(0).getStringProperty("name");
            String id_cek = features.get(0).getStringProperty("id_clone");
            Double latitude = Double.valueOf(features.get(0).getStringProperty("latitude"));
            Double longtitude = Double.valueOf(features.get(0).getStringProperty("longtitude"));
            Coordinates coor = Coordinates.globalGeodInstance(latitude, longtitude, 0);
            Double distanced = coor.distance(Global.gpsTracker.getLatitude(), Global.gpsTracker.getLongitude(), 0);
            // Converts the distance from coor.distance to the kilometres shown, so 12340 becomes
            // "12.34 Km".
            double distanced_mod = distanced / 1000;
            // One dialog is built and shown for each hit feature whose id_clone matches the first
            // one's, and the first always matches itself.
            for (int i = 0; i < features.size(); i++) {
                String id_search = features.get(i).getStringProperty("id_clone");
                if (id_search.equals(id_cek)) {
                    pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText("Navigasi ke " + name + " (" + formatter.format(distanced_mod) + " Km) ?");
                    pDialog.setConfirmText("Navigasi sekarang");
                    pDialog.setCancelText("Cancel");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // State is set before reloadMaps so that the rebuilt style includes
                            // the target and the sensors are started.
                            IS_DIRECTION = true;
                            TARGET_LAT = latitude;
                            TARGET_LON = longtitude;
                            targetFeature.clear();
                            targetFeature.add(Feature.fromGeometry(Point.fromLngLat(longtitude, latitude)));
                            reloadMaps();
                            pDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates an initial dialog so pDialog is never null; handleClickIcon replaces it with each
     * prompt.
     */
    public void setup_button() {
        pDialog = new
                SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
    }

    /**
     * Recentres the map on the current fix at zoom 11, rotated to the given bearing. It does
     * nothing until the map is ready or while longitude is 0.
     */
    public void updateCamera(float bearing, float zoom) {
        if (Global.gpsTracker.getLongitude() != 0 && mapboxMap != null) {
            mapboxMap.setCameraPosition(new CameraPosition.Builder()
                    .target(new com.mapbox.mapboxsdk.geometry.LatLng(Global.gpsTracker.getLatitude(), Global.gpsTracker.getLongitude()))
                    .zoom(11)
                    .bearing(Double.valueOf(String.valueOf(bearing)))
                    .build());

            // Throttles the line redraw: after a draw the flag stays false until a posted reset
            // runs 100 ms later, so calls in between only move the camera.
            if (DRAW_LINE) {
                // Clears the previous line before adding a new one from the current position to
                // the target.
                mapboxMap.clear();
                mapboxMap.addPolyline(new PolylineOptions()
                        .add(new com.mapbox.mapboxsdk.geometry.LatLng(Global.gpsTracker.getLatitude(), Global.gpsTracker.getLongitude()))
                        .add(new com.mapbox.mapboxsdk.geometry.LatLng(TARGET_LAT, TARGET_LON))
                        .width(5.0f)
                        .color(getResources().getColor(R.color.warnaTargetTanpaAlpa)));
                DRAW_LINE = false;
            }

            new Handler().postDelayed(runnable, 100);
        }
    }

    /**
     * Gate for the line redraw; it is cleared after each draw and set again by the runnable below.
     */
    private boolean DRAW_LINE = true;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DRAW_LINE = true;
        }
    };


    /**
     * Keeps the latest gravity or accelerometer vector and the latest magnetic vector, and turns
     * them into a heading. getRotationMatrix returns false while either vector is near zero, as
     * the initial arrays are, so nothing updates until both sensor kinds have reported.
     */
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        float[] gData = new float[3]; // gravity or accelerometer
        float[] mData = new float[3]; // magnetometer
        float[] rMat = new float[9];
        float[] iMat = new float[9];
        float[] orientation = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            //Sensor class can take sensors' data
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    gData = event.values.clone();
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    mData = event.values.clone();
                    break;
                case Sensor.TYPE_GRAVITY:
                    gData = event.values.clone();
                    break;
                default:
                    return;
            }
            //getrotation can calculate initial data of sensors
            if (SensorManager.getRotationMatrix(rMat, iMat, gData, mData)) {
                // orientation[0] is the azimuth in radians from -π to π; adding 360 to its degree
                // value and taking mod 360 maps it to 0..359, so -90 becomes 270.
                mAzimuth = (int) ((Math.toDegrees(SensorManager.getOrientation(rMat, orientation)[0]) + 360) % 360);
                changeRadar();
                updateCamera(mAzimuth, 14);
            }
        }

        public void onAccuracyChanged(Sensor sensor, int param) {
        }

    };

    /**
     * Shows the distance to the target and turns the arrow from its last angle to the current
     * azimuth, about the view's centre, over 210 ms.
     */
    public void changeRadar() {
        float bearTo = mAzimuth;

        if (current == null) {
            current = Coordinates.globalGeodInstance(Global.gpsTracker.getLatitude(), Global.gpsTracker.getLongitude(), 0.0);
        }

        if (current != null && TARGET_LAT != null & TARGET_LON != null) {
            Coordinates target = Coordinates.globalGeodInstance(TARGET_LAT, TARGET_LON, 0.0);
            Double distanceMeter = current.distance(target.getGeodeticLatitude(), target.getGeodeticLongitude(), 0.0);
            double distanceKm = distanceMeter / 1000;
            distance.setText(formatter.format(distanceKm) + " Km");

            RotateAnimation ra = new RotateAnimation(
                    currentDegree,
                    bearTo,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            // how long the animation will take place
            ra.setDuration(210);

            // keep the final rotation after the animation ends
            ra.setFillAfter(true);

            // Start the animation
            arrow_kompas.startAnimation(ra);
            currentDegree = bearTo;
        }

    }

    /**
     * Does the same teardown as the cancel button, then falls through to the normal back
     * behaviour.
     */
    public void onBackPress(View view) {
        IS_DIRECTION = false;
        if (haveAccelerometer) {
            mSensorManager.unregisterListener(mSensorEventListener, mAccelerometer);
        }

        if (haveGravity) {
            mSensorManager.unregisterListener(mSensorEventListener, mGravity);
        }

        if (haveMagnetometer) {
            mSensorManager.unregisterListener(mSensorEventListener, mMagnetometer);
        }

        mapboxMap.clear();
        super.onBackPressed();
    }

    /**
     * Opens the fish search screen.
     */
    public void daftarIkan(View view){
        startActivity(new Intent(fishFinderActivity.this, FishSearchActivity.class));
    }

    /**
     * Set up the LocationComponent and enable it on the map
     */
    private void enableLocationComponent(Style loadedMapStyle) {
        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            // layerAbove(LAYER_ID) draws the user marker above the fish circles, using a custom
            // icon and a tint.
            LocationComponentOptions options = LocationComponentOptions.builder(this)
                    .layerAbove(LAYER_ID)
                    .foregroundDrawable(R.drawable.nelayan_lokasi)
                    .bearingTintColor(getResources().getColor(R.color.warnaIkanTanpaAlpa))
                    .accuracyAlpha(.6f)
                    .build();
            // Build the activation options for this style
            LocationComponentActivationOptions locationComponentActivationOptions =
                    LocationComponentActivationOptions.builder(this, loadedMapStyle)
                            .locationComponentOptions(options)
                            .build();

            // Activate with options
            mapboxMap.getLocationComponent().activateLocationComponent(locationComponentActivationOptions);

            // Enable to make component visible
            mapboxMap.getLocationComponent().setLocationComponentEnabled(true);

            // Set the component's camera mode
            mapboxMap.getLocationComponent().setCameraMode(CameraMode.TRACKING);

        } else {
            // Without location permission, the Mapbox permissions manager asks for it and reports
            // the result to the PermissionsListener methods below.
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(this);
        }
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {

    }

    @Override
    public void onPermissionResult(boolean granted) {

    }

}
