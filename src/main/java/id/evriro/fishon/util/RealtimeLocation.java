package id.evriro.fishon.util;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;
import id.evriro.fishon.Global;
import id.evriro.fishon.entity.Profile;

import org.json.JSONObject;

/**
 * Sends the phone's position to the server while it runs (POST location {username, lat, lon}), so
 * the server can answer FishFinderAPI.getCurrentLocation for this user: the last known GPS fix on
 * every start, then each new GPS fix. Nothing is sent before the profile has stored the username.
 */
public class RealtimeLocation extends Service implements LocationListener {
    private static final String TAG = "RealtimeLocation";
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    private final Sender sender = new Sender();
    private LocationManager manager;
    private boolean listening;

    /**
     * Starts listening once the location permission is granted (DashboardActivity may still be
     * asking for it on the first start), then sends the last known fix.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            try {
                if (!listening) {
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
                    listening = true;
                }
                Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (last != null) {
                    onLocationChanged(last);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "No GPS updates", e);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (listening) {
            manager.removeUpdates(this);
            listening = false;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The username is read through Global, so nothing is sent while no screen has set its context.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (Global.mContext == null) {
            return;
        }
        String username = Global.getPREFERENCES_USER().getString(Profile.TAG_USERNAME, null);
        if (username != null) {
            sender.send(username, location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Posts one position through the app's API client; a refusal is only logged.
     */
    private static class Sender extends BaseAPI {
        void send(String username, double lat, double lon) {
            RequestParams params = new RequestParams("lat", lat, "lon", lon);
            params.put("username", username);
            post("location", params, new Reply() {
                @Override
                protected void onSuccess(int code, Header[] headers, String message, Object data) {
                }

                @Override
                protected void onFailure(int code, String message, JSONObject body) {
                    Log.w(TAG, "Position refused (" + code + "): " + message);
                }
            });
        }
    }
}
