/*
 * Holds a position and two provider flags that callers read directly. The constructor prefers the
 * GPS provider's last fix over the network provider's. After that, the listener callbacks
 * overwrite the position and the flags as the system reports changes. Nothing in this class
 * registers it for updates, so later fixes arrive only if a caller hands this tracker to a
 * LocationManager.
 */
package id.evriro.fishon.Activity.kompas;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Keeps the latest position. At construction it reads whether the GPS and network providers are
 * on and takes their last known fix; once registered for updates it keeps each new fix.
 */
public class GPSTracker implements LocationListener {
    /**
     * Set at construction and then flipped by onProviderEnabled and onProviderDisabled; both flags
     * are public, so callers read them directly.
     */
    public boolean isGPSEnabled;
    public boolean isNetworkEnabled;
    /**
     * Stays 0 until a fix or a setter writes it.
     */
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        try {
            // GPS is tried first because its fix is usually more precise; the network fix is used
            // only when GPS has none.
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (last != null) {
                // Goes through onLocationChanged so that the first fix and later updates set the
                // position the same way.
                onLocationChanged(last);
            }
        } catch (SecurityException e) {
            // Without location permission there is no last fix: the position stays 0, 0.
        }
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * A value set here holds only until the next fix replaces it.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Status changes are ignored; only enabling or disabling a provider changes the flags.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        setProvider(provider, true);
    }

    @Override
    public void onProviderDisabled(String provider) {
        setProvider(provider, false);
    }

    /**
     * Maps a provider name to its flag; any other provider name, such as the passive one, changes
     * nothing.
     */
    private void setProvider(String provider, boolean enabled) {
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            isGPSEnabled = enabled;
        } else if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
            isNetworkEnabled = enabled;
        }
    }
}
