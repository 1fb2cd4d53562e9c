/*
 * Tests the service that reports the phone's position. Opening the dashboard starts
 * RealtimeLocation, which sends AppTest's GPS fix to the stub server under USERNAME, and then
 * sends a new fix when it comes in. FishFinderAPI.getCurrentLocation reads that position back. An
 * unknown user gets a 404.
 */
package id.evriro.fishon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.FishFinder.FishFinderAPI;
import id.evriro.fishon.API.FishFinder.FishInterface;
import id.evriro.fishon.Activity.home.DashboardActivity;
import id.evriro.fishon.AppTest;
import id.evriro.fishon.entity.FishModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealtimeLocationTest extends AppTest {
    /**
     * The name that the service's positions are stored and looked up under on the stub server.
     */
    private static final String USERNAME = "budi.nelayan";

    /** What FishFinderAPI.getCurrentLocation answered. */
    private static class Answer implements FishInterface {
        /**
         * lat stays null until onSuccessLocation runs, and failed stays 0 until onFailedLocation
         * runs, so currentLocation's wait ends as soon as either callback has fired.
         */
        String lat;
        String lon;
        int failed;

        @Override
        public void onSuccess(int statusCode, Header[] headers, List<FishModel> fish) {
        }

        @Override
        public void onFailed(int statusCode, JSONObject response) {
        }

        @Override
        public void onSuccessLocation(int statusCode, String latitude, String longitude) {
            lat = latitude;
            lon = longitude;
        }

        @Override
        public void onFailedLocation(int statusCode, JSONObject response) {
            failed = statusCode;
        }
    }

    /**
     * Registers a fresh Answer as the API's callback, sends the request, and runs the main looper
     * until one of the callbacks has been called.
     */
    private Answer currentLocation(String username) throws Exception {
        Answer answer = new Answer();
        FishFinderAPI api = new FishFinderAPI();
        api.setFishManager(answer);
        api.getCurrentLocation(username);
        waitFor(() -> answer.lat != null || answer.failed != 0);
        return answer;
    }

    @Test
    public void sendsPositionWhileRunning() throws Exception {
        // The test waits for the stub server to record one hold before it looks for the service
        // the dashboard started.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        waitFor(() -> server.holds().size() == 1);
        // Robolectric only records the services that are started, so the test builds and runs this
        // one itself from the same intent, with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RealtimeLocation.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(RealtimeLocation.class, started).create().startCommand(0, 1);
        waitFor(() -> server.position(USERNAME) != null);
        // The first position sent is AppTest's fix.
        assertEquals(LAT, server.position(USERNAME)[0], 1e-9);
        assertEquals(LON, server.position(USERNAME)[1], 1e-9);

        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(-5.80);
        moved.setLongitude(106.70);
        moved.setTime(System.currentTimeMillis());
        moved.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Robolectric delivers this fix to the service's location listeners. The exact == test
        // below passes only if -5.80 reaches the server unchanged.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(moved);
        waitFor(() -> server.position(USERNAME)[0] == -5.80);

        Answer answer = currentLocation(USERNAME);
        // The API returns the coordinates as strings, so they are parsed before they are compared.
        assertEquals(-5.80, Double.parseDouble(answer.lat), 1e-9);
        assertEquals(106.70, Double.parseDouble(answer.lon), 1e-9);
    }

    @Test
    public void unknownUserHasNoPosition() throws Exception {
        // Only a failure callback can fire for an unknown user, so lat must stay null.
        Answer answer = currentLocation("nobody");
        assertEquals(404, answer.failed);
        assertNull(answer.lat);
    }
}
