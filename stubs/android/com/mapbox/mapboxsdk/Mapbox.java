// Stand-in for the Mapbox Maps SDK's Mapbox entry point: keeps the access token; nothing is
// fetched with it here.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;

    private String accessToken;

    private Mapbox() {
    }

    /** The one instance of this process; each call replaces the access token. */
    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
        }
        instance.accessToken = accessToken;
        return instance;
    }
}
