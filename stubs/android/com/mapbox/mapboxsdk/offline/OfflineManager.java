// Stand-in for the Mapbox Maps SDK's OfflineManager: keeps this process's offline regions in
// memory (no database, no network). Callbacks run later on the main looper.
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class OfflineManager {
    private static OfflineManager instance;

    private final List<OfflineRegion> regions = new ArrayList<>();

    private OfflineManager() {
    }

    public static synchronized OfflineManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    /** Forgets every region (for tests); regions handed out before stop reporting. */
    public static synchronized void reset() {
        if (instance != null) {
            for (OfflineRegion region : instance.list()) {
                region.deleted();
            }
        }
        instance = null;
    }

    /** Calls onList with the regions that exist when the callback runs, oldest first. */
    public void listOfflineRegions(final ListOfflineRegionsCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                List<OfflineRegion> list = list();
                callback.onList(list.toArray(new OfflineRegion[list.size()]));
            }
        });
    }

    /** Adds a region with that definition and metadata, then calls onCreate; onError without a definition. */
    public void createOfflineRegion(final OfflineRegionDefinition definition, final byte[] metadata,
                                    final CreateOfflineRegionCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (definition == null) {
                    callback.onError("An offline region needs a definition");
                    return;
                }
                OfflineRegion region;
                synchronized (OfflineManager.this) {
                    region = new OfflineRegion(OfflineManager.this, definition, metadata);
                    regions.add(region);
                }
                callback.onCreate(region);
            }
        });
    }

    synchronized List<OfflineRegion> list() {
        return new ArrayList<>(regions);
    }

    /** False when the region was not (or no longer) held. */
    synchronized boolean remove(OfflineRegion region) {
        return regions.remove(region);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] offlineRegions);

        void onError(String error);
    }

    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }
}
