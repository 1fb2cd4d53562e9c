/*
 * Shows a compass arrow, the distance to a target position and a radar dot for that target,
 * updating them from device sensors and location sources. The target comes from the launching
 * intent. The current position comes either from a GPS tracker polled every second or from a
 * server lookup repeated every five minutes; Global.IS_GPS chooses which. Each sensor event that
 * yields a valid rotation matrix produces a heading, which changeRadar uses to update the distance
 * text, the one-time arrival alert, the CanvasView and the arrow animation. System location
 * updates are written into the tracker, and onDestroy stops the sensors, location updates and all
 * queued handler tasks.
 */
package id.evriro.fishon.Activity.kompas;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.FishFinder.FishFinderAPI;
import id.evriro.fishon.API.FishFinder.FishInterface;
import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.FishModel;
import id.evriro.fishon.posisi.Coordinates;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import org.json.JSONObject;

public class RadarActivity extends BaseAppCompacActivity implements FishInterface, LocationListener{

    @BindView(R.id.arrow_kompas)    ImageView arrow_kompas;
    @BindView(R.id.distance_radar)  TextView distance;

    private View mContentView;
    private Double latitude;
    private Double longtitude;
    private Double atitude;
    private boolean is_memasukiArea = false, is_appear=false;
    private CanvasView canvas;
    private Coordinates current;
    /**
     * Heading at which the arrow's last animation ended; the next animation starts from this
     * value.
     */
    private float currentDegree = 0f;
    private FishFinderAPI api = new FishFinderAPI();
    private GPSTracker gps;
    LocationManager mLocationManager;
    private Handler handler;

    public static final int PERMISSIONS_REQUEST_LOCATION = 99;
    float[] orientation = new float[3];
    float[] rMat = new float[9];
    NumberFormat formatter = new DecimalFormat("#0.00");
    private Sensor mGravity;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;
    private SensorManager mSensorManager;
    /**
     * Latest heading in whole degrees from 0 to 359, written by the sensor listener and read by
     * changeRadar.
     */
    private int mAzimuth = 0;

    boolean haveGravity = false;
    boolean haveAccelerometer = false;
    boolean haveMagnetometer = false;

    /**
     * Keeps the latest gravity or accelerometer reading and the latest magnetometer reading in its
     * own arrays. It recomputes the heading whenever either reading changes.
     */
    private SensorEventListener mSensorEventListener = new SensorEventListener() {

        float[] gData = new float[3];
        float[] mData = new float[3];
        float[] rMat = new float[9];
        float[] iMat = new float[9];
        float[] orientation = new float[3];

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            int sensorType = sensorEvent.sensor.getType();
            switch (sensorType) {
                case Sensor.TYPE_GRAVITY:
                    gData = sensorEvent.values.clone();
                    break;
                case Sensor.TYPE_ACCELEROMETER:
                    gData = sensorEvent.values.clone();
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    mData = sensorEvent.values.clone();
                    break;
                default:
                    return;
            }
            // getRotationMatrix returns false when the readings cannot give a rotation, for
            // example before both sensors have reported, since the arrays start as zeros. No
            // heading is produced in that case.
            if (SensorManager.getRotationMatrix(rMat, iMat, gData, mData)) {
                float azimuth = (float) Math.toDegrees(SensorManager.getOrientation(rMat, orientation)[0]);
                // After toDegrees the azimuth lies in -180..180. Adding 360 and taking the
                // remainder maps it to 0..360, so -90 becomes 270.
                azimuth = (azimuth + 360) % 360;

                mAzimuth = (int) azimuth;
                changeRadar();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kompas);

        // The tracker holds the latest coordinates. onLocationChanged writes into it, and the
        // polling runnable and changeRadar read from it.
        gps = new GPSTracker(this);

        mContentView = findViewById(R.id.fullscreen_content);
        canvas = (CanvasView) findViewById(R.id.canvas_kompas);
        distance = (TextView) findViewById(R.id.distance_radar);
        arrow_kompas = (ImageView) findViewById(R.id.arrow_kompas);

        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);

        mGravity = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        haveGravity = mSensorManager.registerListener(mSensorEventListener, mGravity,
                SensorManager.SENSOR_DELAY_GAME);

        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        haveAccelerometer = mSensorManager.registerListener(mSensorEventListener, mAccelerometer,
                SensorManager.SENSOR_DELAY_GAME);

        mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        haveMagnetometer = mSensorManager.registerListener(mSensorEventListener, mMagnetometer,
                SensorManager.SENSOR_DELAY_GAME);

        // the gravity sensor replaces the accelerometer when it is available
        if ( haveGravity ) {
            mSensorManager.unregisterListener( mSensorEventListener, mAccelerometer);
        }

        // The request is asynchronous. The check below passes only if permission was already
        // granted, so on first launch the updates are registered in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates are requested at least 100 ms and 1 m apart.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 1, this);
        }


        Intent intent = getIntent();

        // Missing extras default to 0.0. CanvasView treats a zero latitude or longitude as unset,
        // so no dot is drawn in that case.
        latitude = intent.getDoubleExtra("lat", 0.0);
        longtitude = intent.getDoubleExtra("lon", 0.0);
        atitude = intent.getDoubleExtra("ati", 0.0);

        handler = new Handler();
        int DELAY=1000;

        if(Global.IS_GPS){
            // Reposts itself every DELAY milliseconds, so current keeps following the tracker
            // until onDestroy removes the callbacks.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    current = Coordinates.globalGeodInstance(gps.getLatitude(), gps.getLongitude(), 0);
                    handler.postDelayed(this,DELAY);
                }
            });
        }else{
            // The first lookup is sent at once. The runnable then repeats it every 600*500 ms,
            // that is 300000 ms or five minutes, and shows the progress bar each time. The result
            // arrives in onSuccessLocation or onFailedLocation.
            api.setFishManager(this);
            loadProgresbar();
            api.getCurrentLocation(Global.getPREFERENCES_USER().getString("username", null));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadProgresbar();
                    api.getCurrentLocation(Global.getPREFERENCES_USER().getString("username", null));
                    handler.postDelayed(this, 600*500);
                }
            }, 600*500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 1, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSensorManager.unregisterListener(mSensorEventListener);
        mLocationManager.removeUpdates(this);
        // Passing null removes every pending runnable on this handler, which stops both
        // self-reposting loops.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called from the sensor listener on each new heading. Until current is set, it only seeds
     * current from the tracker and draws nothing.
     */
    public void changeRadar(){
        float currentDegree = mAzimuth;
        Coordinates target = Coordinates.globalGeodInstance(latitude, longtitude, 0);

        Coordinates now = current;

        if(now != null){
            // The distance result is divided by 1000 and shown with two decimals; for example,
            // 1234.5 gives "1.23 Km".
            Double jarak = now.distance(target.getGeodeticLatitude(), target.getGeodeticLongitude(), 0)/1000;
            distance.setText(formatter.format(jarak) +" Km");

            if(jarak < 1){
                is_memasukiArea = true;
            }else{
                is_memasukiArea = false;
            }

            // is_appear is never reset, so the arrival alert shows at most once per activity
            // instance, even if the distance rises above 1 and drops below again.
            if(is_memasukiArea && !is_appear){
                customAlert("Selamat!", "Anda memasuki wilayah pencarian ikan", R.drawable.img_menu_cariikan);
                is_appear = true;
            }


            // The canvas is rotated by the negative heading, so the dot turns opposite to the
            // device.
            canvas.init(now, target, -currentDegree);
            canvas.reDraw();
            // Animates the arrow about its centre from the previous heading to the new one.
            // setFillAfter keeps the arrow at the end angle, which is stored below as the next
            // start.
            RotateAnimation ra = new RotateAnimation(
                    this.currentDegree,
                    currentDegree,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            ra.setDuration(210);
            ra.setFillAfter(true);
            // set the animation into the ImageView
            arrow_kompas.startAnimation(ra);

            this.currentDegree = currentDegree;
        }else{
            current = Coordinates.globalGeodInstance(this.gps.getLatitude(), this.gps.getLongitude(), 0);
        }
    }

    public void onBackPress(View v) {
        super.onBackPressed();
    }

    @Override
    public void onSuccessLocation(int statusCode, String lat, String lon) {
        dissmisProgresbar();
        // Double.valueOf throws NumberFormatException if either string is not a number.
        current = Coordinates.globalGeodInstance(Double.valueOf(lat), Double.valueOf(lon),0);
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, List<FishModel> fishModels) {

    }

    @Override
    public void onFailed(int statusCode, JSONObject headers) {

    }

    @Override
    public void onFailedLocation(int statusCode, JSONObject headers) {
        errorAlert("Opps!", "Tidak dapat mengambil lokasi terbaru!");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the tracker is updated here. current changes when the GPS polling runnable next
        // copies the tracker, or in changeRadar while current is still null.
        gps.setLatitude(location.getLatitude());
        gps.setLongitude(location.getLongitude());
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

}
