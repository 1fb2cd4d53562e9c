package id.evriro.fishon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.mapbox.mapboxsdk.offline.OfflineManager;

import id.evriro.fishon.stub.StubServer;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the stub server for each test, points the app at it, and gives the phone its permissions,
 * its id and a GPS fix off Jakarta's coast, as a device would have them at the app's start.
 */
public abstract class AppTest {
    public static final double LAT = -5.95;
    public static final double LON = 106.85;
    public static final String DEVICE_ID = "9774d56d682e549c";

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(Paths.get("stubs/server/data.json"));
        server.start(Integer.getInteger("fishon.port", 0));
        Global.BASE_URL = server.url();
        Global.mContext = null;
        Global.gpsTracker = null;
        Global.CURRENT_STORE = null;
        Global.LIST_STORE = null;
        Global.IS_GPS = true;
        Global.IS_OFFLINE_MODE = false;
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        OfflineManager.reset();

        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        setFix(LAT, LON);
        // The device's id, which Robolectric leaves unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    /**
     * Lets the answers still on their way reach this test's screens rather than the next test's.
     */
    @After
    public void stopServer() throws Exception {
        settle();
        server.stop();
    }

    /**
     * Runs the main looper for 300 ms, so that the answers still on their way arrive.
     */
    protected void settle() throws Exception {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Makes this the GPS provider's last known fix.
     */
    protected void setFix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Runs the main looper, where the server's answers arrive, until the condition holds.
     */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The alert showing, or null.
     */
    protected static SweetAlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog && dialog.isShowing() ? (SweetAlertDialog) dialog : null;
    }

    /**
     * Waits for an alert of the given type and returns it.
     */
    protected SweetAlertDialog waitForAlert(final int type) throws Exception {
        waitFor(() -> alert() != null && alert().getAlerType() == type);
        return alert();
    }
}
