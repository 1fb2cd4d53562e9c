/*
 * Shows a map with a circle around a target spot passed in the intent, and adds a compass arrow
 * and a distance readout to that spot. Device position comes from two GPS listeners:
 * onLocationChanged records current and centers the camera, and a GPSTracker serves as a fallback
 * before any fix arrives. Gravity or accelerometer readings, together with magnetometer readings,
 * give an azimuth, and each successful reading calls changeRadar to update the distance, the
 * CanvasView and the arrow, then turns the camera to that bearing. lat and lon are set only in
 * onMapReady, so the radar stays idle until the map is ready.
 */
package id.evriro.fishon.Activity.fishFinder.googlemaps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Activity.kompas.CanvasView;
import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.R;
import id.evriro.fishon.posisi.Coordinates;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MapsActivity extends BaseAppCompacActivity implements OnMapReadyCallback, LocationListener {

    /**
     * Request code for the fine-location request in onCreate; onRequestPermissionsResult does not
     * check it.
     */
    public static final int PERMISSIONS_REQUEST_LOCATION = 99;
    private GoogleMap mMap;
    private View mContentView;

    LocationManager mLocationManager;
    private CanvasView canvas;
    private GPSTracker gps;
    /**
     * is_memasukiArea is true while the target is under 1 km away; is_appear makes the
     * congratulation alert appear only once per activity instance.
     */
    private boolean is_memasukiArea = false;
    private boolean is_appear = false;
    /**
     * Start angle of the next arrow animation, which is the azimuth of the previous one.
     */
    private float currentDegree = 0f;
    /**
     * Latest device position. It is null until onLocationChanged runs or changeRadar falls back to
     * the GPSTracker.
     */
    private Coordinates current;
    /**
     * Target coordinates from the intent. They stay null until onMapReady, and changeRadar skips
     * its work while they are null.
     */
    Double lat, lon;

    @BindView(R.id.distance_radar)
    TextView distance;

    @BindView(R.id.arrow_kompas)
    ImageView arrow_kompas;

    /**
     * Two decimal places, for example a distance of 1.5 km shows as "1.50 Km".
     */
    NumberFormat formatter = new DecimalFormat("#0.00");
    //akselerometer dan manetometer
    private SensorManager mSensorManager;
    private Sensor mGravity;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;

    /**
     * Heading in whole degrees, from 0 to 359, written by the sensor listener.
     */
    private int mAzimuth = 0;

    /**
     * Each flag holds the result of registerListener, which is false when the sensor is absent.
     */
    boolean haveGravity = false;
    boolean haveAccelerometer = false;
    boolean haveMagnetometer = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);


        // Fullscreen is set with the window flag only below API 16.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Fine location is requested every time; the check below may send a second request for
        // both permissions.
        ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.ACCESS_FINE_LOCATION},PERMISSIONS_REQUEST_LOCATION);

        mContentView = findViewById(R.id.fullscreen_content);
        canvas = (CanvasView) findViewById(R.id.canvas_kompas);
        // The fields are assigned here by findViewById.
        distance = (TextView)findViewById(R.id.distance_radar);
        arrow_kompas = (ImageView)findViewById(R.id.arrow_kompas);

        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        mGravity = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        haveGravity = mSensorManager.registerListener(mSensorEventListener,mGravity,SensorManager.SENSOR_DELAY_GAME);

        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        haveAccelerometer = mSensorManager.registerListener(mSensorEventListener,mAccelerometer,SensorManager.SENSOR_DELAY_GAME);

        mMagnetometer  = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        haveMagnetometer = mSensorManager.registerListener(mSensorEventListener,mMagnetometer,SensorManager.SENSOR_DELAY_GAME);


        // When a gravity sensor exists it takes priority; the accelerometer is unregistered so
        // that the two do not both overwrite gData.
        if(haveGravity){
            mSensorManager.unregisterListener(mSensorEventListener,mAccelerometer);
        }

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // onMapReady is called later; until then mMap is null and the camera updates are skipped.
        mapFragment.getMapAsync(this);

        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Created before the permission check, so onDestroy can always pass it to removeUpdates.
        gps = new GPSTracker(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }else{


            // This listener uses a 0 m minimum distance, so it gets fixes as often as every 100
            // ms; the tracker below waits for 1 m of movement.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    100,
                    0.0f,
                    this);

            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    100,
                    1.0f,
                    gps);
        }
    }

    /**
     * Once the location permission is granted, starts the two GPS listeners that onCreate could not.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Same two registrations as in onCreate: this activity for camera centering, and the
            // tracker as the fallback position source.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 0.0f, this);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 1.0f, gps);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this listener from every sensor it was registered on.
        mSensorManager.unregisterListener(mSensorEventListener);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(this);
        locationManager.removeUpdates(gps);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // A missing extra defaults to 0.0, so the circle and the distance are then measured
        // against latitude 0, longitude 0.
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lon = getIntent().getDoubleExtra("lon", 0.0);

        CircleOptions circleOpt = new CircleOptions();
        circleOpt.center(new LatLng(lat, lon));
        circleOpt.visible(true);
        circleOpt.fillColor(ContextCompat.getColor(this, R.color.warnaIkan));
        circleOpt.strokeColor(ContextCompat.getColor(this, R.color.warnaIkan));
        // The radius is in meters, so the circle spans 4 km around the target.
        circleOpt.radius(4000);
        mMap.addCircle(circleOpt);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix is stored first so that changeRadar and updateCamera use it even while the map
        // is not ready.
        current = Coordinates.globalGeodInstance(location.getLatitude(), location.getLongitude(), 0.0);

        if(mMap!=null) {
            // Zoom 14 centers on the fix; the next sensor reading moves the camera again through
            // updateCamera with a bearing.
            CameraUpdate camera = CameraUpdateFactory
                    .newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14);

            mMap.moveCamera(camera);
        }

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * finish is called after a 200 ms delay, and the runnable posts itself again every 200 ms for
     * as long as isFinishing reports false.
     */
    public void onBackPress(View view){
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("Log:", "Hello!");
                MapsActivity.this.finish();
                if (!isFinishing()) {
                    handler.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    public void changeRadar(){
        //it will show the compass in the view
        float azimut = mAzimuth;

        // Before any onLocationChanged fix arrives, the GPSTracker's last position stands in.
        if (current == null) {
            current = Coordinates.globalGeodInstance(gps.getLatitude(), gps.getLongitude(), 0.0);
        }
        if (current != null && lat != null && lon != null) {
            Coordinates target = Coordinates.globalGeodInstance(lat, lon, 0.0);
            // distance returns meters, and dividing by 1000 gives kilometers, for example 2500 m
            // becomes 2.5, shown as "2.50 Km".
            Double cdistance = current.distance(target.getGeodeticLatitude(), target.getGeodeticLongitude(), 0.0) / 1000;
            distance.setText(formatter.format(cdistance)+" Km");

            // The threshold is 1 km: 0.8 km counts as inside the area, and 1.0 km counts as
            // outside.
            if (cdistance < 1.0) {
                is_memasukiArea = true;
            } else {
                is_memasukiArea = false;
            }

            if (is_memasukiArea && !is_appear) {
                customAlert("Selamat!", "Anda memasuki wilayah pencarian ikan", R.drawable.img_menu_cariikan);
                is_appear = true;
            }
            // The canvas gets the negated azimuth so that its drawing turns against the device
            // heading.
            canvas.init(current, target, -azimut);
            canvas.reDraw();

            // The arrow rotates about its own center from the previous azimuth to the new one over
            // 210 ms, and fillAfter keeps it at the final angle.
            Animation anim = new RotateAnimation(currentDegree,
                    azimut, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            anim.setDuration(210);
            anim.setFillAfter(true);
            arrow_kompas.startAnimation(anim);
            currentDegree = azimut;

        }
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {

        //2 vector data for 1 accelerometer and 1 is magnetometer
        float[] gData = new float[3];
        float[] mData = new float[3];
        float[] rMat = new float[9];
        float[] iMat = new float[9];
        float[] orientation = new float [3];
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            //because sensor can be accelerometer or magnetometer, we have to check which one we have now

            switch (sensorEvent.sensor.getType()){
                case Sensor.TYPE_GRAVITY:
                    // The values are cloned so that the stored vector does not share the event's
                    // array.
                    gData = sensorEvent.values.clone();
                    break;

                case Sensor.TYPE_MAGNETIC_FIELD:
                    mData = sensorEvent.values.clone();
                    break;
                case Sensor.TYPE_ACCELEROMETER:
                    gData = sensorEvent.values.clone();
                    break;
                // Other sensor types return without recomputing the orientation.
                default:
                    return;
            }

            //now compute the orientation matriks
            boolean success = SensorManager.getRotationMatrix(rMat,iMat,gData,mData);
            if (success){
                SensorManager.getOrientation(rMat, orientation);
                // orientation[0] is in radians from −π to π; converting to degrees, adding 360 and
                // taking mod 360 gives 0 to 359, for example −90° becomes 270.
                mAzimuth = (int)(Math.toDegrees(orientation[0])+360) % 360;
                // Runs on every successful reading at game rate, so both the radar and the camera
                // update as often as the sensors deliver.
                changeRadar();
                updateCamera(mAzimuth, 14f);
            }
        }
        @Override
        public void onAccuracyChanged(Sensor accuracy, int i) {

        }
    };
    /**
     * Moves the camera to the current position with the given bearing and zoom.
     *
     * @param bearing
     * @param zoom
     */

    public void updateCamera(float bearing, float zoom) {
        // Skipped until there is a position and the map is ready; the camera centers on current,
        // rotated to the heading.
        if (current != null && mMap != null) {
            CameraPosition pos = new CameraPosition.Builder().target(new LatLng(current.getGeodeticLatitude(), current.getGeodeticLongitude())).bearing(bearing).zoom(zoom).build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
        }
    }

}
