// Stand-in for the Mapbox Maps SDK's OfflineRegion: a region of the in-memory OfflineManager.
// Activating it "downloads" nothing: it counts the region's tiles and reports progress to the
// observer in four steps, each posted to the main looper.
package com.mapbox.mapboxsdk.offline;

public class OfflineRegion {
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;
    private static final int STEPS = 4;

    private final OfflineManager manager;
    private final OfflineRegionDefinition definition;
    private final byte[] metadata;
    /** The resources to download: the tiles of a tile-pyramid definition, else none. */
    private final long required;
    private long completed;
    private int downloadState = STATE_INACTIVE;
    /** Changes with every state change, so that steps of an earlier download stop. */
    private int generation;
    private boolean deleted;
    private OfflineRegionObserver observer;

    OfflineRegion(OfflineManager manager, OfflineRegionDefinition definition, byte[] metadata) {
        this.manager = manager;
        this.definition = definition;
        this.metadata = metadata;
        this.required = definition instanceof OfflineTilePyramidRegionDefinition
                ? ((OfflineTilePyramidRegionDefinition) definition).tileCount() : 0;
    }

    public byte[] getMetadata() {
        return metadata;
    }

    public synchronized void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    /**
     * STATE_ACTIVE starts (or resumes) the download: onStatusChanged then comes in steps of a
     * quarter of the tiles until the status is complete. STATE_INACTIVE pauses it. Activating a
     * deleted region reports onError instead.
     */
    public synchronized void setDownloadState(int state) {
        downloadState = state;
        final int current = ++generation;
        if (state != STATE_ACTIVE) {
            return;
        }
        if (deleted) {
            OfflineManager.post(new Runnable() {
                @Override
                public void run() {
                    OfflineRegionObserver target = observer();
                    if (target != null) {
                        target.onError(new OfflineRegionError("NOT_FOUND", "The offline region was deleted"));
                    }
                }
            });
            return;
        }
        postStep(current);
    }

    /** Removes the region from the OfflineManager, then calls onDelete; onError if it was already deleted. */
    public void delete(final OfflineRegionDeleteCallback callback) {
        OfflineManager.post(new Runnable() {
            @Override
            public void run() {
                if (manager.remove(OfflineRegion.this)) {
                    deleted();
                    callback.onDelete();
                } else {
                    callback.onError("The offline region was already deleted");
                }
            }
        });
    }

    synchronized void deleted() {
        deleted = true;
        downloadState = STATE_INACTIVE;
        generation++;
    }

    private void postStep(final int stepGeneration) {
        OfflineManager.post(new Runnable() {
            @Override
            public void run() {
                OfflineRegionObserver target;
                OfflineRegionStatus status;
                synchronized (OfflineRegion.this) {
                    if (stepGeneration != generation || downloadState != STATE_ACTIVE) {
                        return;
                    }
                    long step = Math.max(1, (required + STEPS - 1) / STEPS);
                    completed = Math.min(required, completed + step);
                    status = new OfflineRegionStatus(downloadState, completed, required);
                    target = observer;
                }
                if (!status.isComplete()) {
                    postStep(stepGeneration);
                }
                if (target != null) {
                    target.onStatusChanged(status);
                }
            }
        });
    }

    private synchronized OfflineRegionObserver observer() {
        return observer;
    }

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String error);
    }
}
