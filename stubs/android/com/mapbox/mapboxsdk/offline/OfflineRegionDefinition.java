// Stand-in for the Mapbox Maps SDK's OfflineRegionDefinition: what area of a map an offline
// region holds.
package com.mapbox.mapboxsdk.offline;

public interface OfflineRegionDefinition {
}
