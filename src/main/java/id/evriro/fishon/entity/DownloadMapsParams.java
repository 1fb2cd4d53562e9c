/*
 * Bundles the settings for a map region: a name, two Mapbox LatLng points in utara and selatan, a
 * zoom range and an int download flag. The constructor turns its boolean argument into that flag.
 * getNameTAG derives a key with the spaces taken out of the name. Being Serializable, an instance
 * can pass whole through Java serialization.
 */
package id.evriro.fishon.entity;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.io.Serializable;

public class DownloadMapsParams implements Serializable {
    private LatLng utara;
    private LatLng selatan;
    private String name;
    private int is_download;
    /**
     * Set only by the constructor; the zoom range has no setters.
     */
    private int minZoom, maxZoom;

    public DownloadMapsParams(String name, LatLng utara, LatLng selatan, int minZoom, int maxZoom, boolean offline) {
        this.utara = utara;
        this.selatan = selatan;
        this.name = name;
        // offline true stores 0 and offline false stores 1; setIs_download can later overwrite
        // either value.
        if (offline)
            this.is_download = 0;
        else
            this.is_download = 1;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public LatLng getUtara() {
        return utara;
    }

    public void setUtara(LatLng utara) {
        this.utara = utara;
    }

    public LatLng getSelatan() {
        return selatan;
    }

    public void setSelatan(LatLng selatan) {
        this.selatan = selatan;
    }

    public String getName() {
        return name;
    }

    public String getNameTAG() {
        // Only space characters are removed, so "Pulau Seribu" becomes "PulauSeribu"; a null name
        // throws NullPointerException.
        return name.replace(" ", "");
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_download() {
        return is_download;
    }

    public void setIs_download(int is_download) {
        this.is_download = is_download;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }
}
