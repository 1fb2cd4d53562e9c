/*
 * Each start command builds a tile-pyramid definition from the params. It then asks Mapbox's
 * OfflineManager to create a region that carries the name as JSON metadata. Once the region is
 * created, an observer turns each status change into a percentage broadcast. Only then is the
 * region set active, which starts the download. All of this happens in callbacks, so
 * onStartCommand returns at once.
 */
package id.evriro.fishon.util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

import id.evriro.fishon.Activity.fishFinder.mapBox.fishFinderActivity;
import id.evriro.fishon.Global;
import id.evriro.fishon.entity.DownloadMapsParams;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the map region handed in the "data" extra (a DownloadMapsParams as JSON) for offline
 * use, and broadcasts its progress locally as "download-wpp-" + the region's name tag, with the
 * percentage in "persen" (100 when complete).
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing "data" extra makes Gson return null, and the next step would then throw
        // NullPointerException.
        final DownloadMapsParams params = new Gson().fromJson(intent.getStringExtra("data"), DownloadMapsParams.class);
        JSONObject metadata = new JSONObject();
        try {
            // The metadata is this JSON object, with the name under fishFinderActivity's field
            // key, encoded in its charset, so both classes must agree on the key and the charset.
            metadata.put(fishFinderActivity.JSON_FIELD_REGION_NAME, params.getName());
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number; the exception is
            // wrapped unchecked because onStartCommand cannot declare it.
            throw new IllegalStateException(e);
        }
        // The smallest box containing both the getUtara and getSelatan points, so the order in
        // which they are included does not matter.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(params.getUtara())
                .include(params.getSelatan())
                .build();
        // Tiles are fetched for every zoom from the minimum to the maximum at the screen's pixel
        // density; a higher density gives higher-resolution tiles.
        OfflineTilePyramidRegionDefinition definition = new OfflineTilePyramidRegionDefinition(
                "mapbox://styles/mapbox/outdoors-v11", bounds, params.getMinZoom(), params.getMaxZoom(),
                getResources().getDisplayMetrics().density);

        // Mapbox must be initialised with the access token before OfflineManager is used, and this
        // service can start before any map screen has done that.
        Mapbox.getInstance(this, Global.KEY_MAPBOX);
        OfflineManager.getInstance(this).createOfflineRegion(definition,
                metadata.toString().getBytes(Charset.forName(fishFinderActivity.JSON_CHARSET)),
                new OfflineManager.CreateOfflineRegionCallback() {
                    @Override
                    public void onCreate(final OfflineRegion offlineRegion) {
                        offlineRegion.setObserver(new OfflineRegion.OfflineRegionObserver() {
                            @Override
                            public void onStatusChanged(OfflineRegionStatus status) {
                                // Resources done over resources required; 100.0 keeps the division
                                // in floating point, e.g. 150 of 600 gives 25.0. Required can be 0
                                // before the count is known, and that case gives 0 instead of a
                                // division by zero.
                                double persen = status.getRequiredResourceCount() > 0
                                        ? 100.0 * status.getCompletedResourceCount() / status.getRequiredResourceCount()
                                        : 0;
                                if (status.isComplete()) {
                                    // Forces exactly 100 on completion and sets the region
                                    // inactive, which ends the download.
                                    persen = 100;
                                    offlineRegion.setDownloadState(OfflineRegion.STATE_INACTIVE);
                                }
                                // Each region gets its own action name, so a receiver registers
                                // only for its own tag; LocalBroadcastManager keeps the broadcast
                                // inside this app.
                                Intent progress = new Intent("download-wpp-" + params.getNameTAG());
                                progress.putExtra("persen", persen);
                                LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(progress);
                            }

                            @Override
                            public void onError(OfflineRegionError error) {
                            }

                            @Override
                            public void mapboxTileCountLimitExceeded(long limit) {
                            }
                        });
                        // Downloading starts only after the observer is attached, so no early
                        // status change is missed.
                        offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
        // The system does not restart this service on its own after killing the process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bare Binder with no methods, so a bound client gets nothing to call.
        return new Binder();
    }
}
