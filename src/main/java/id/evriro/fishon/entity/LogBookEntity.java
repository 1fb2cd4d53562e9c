/*
 * Holds one log entry: a fish type name, the amount as text, a lat/lon position and a uid, all
 * fixed at construction. jenisIkan_ID and isUpload are left at 0 by the constructor and change
 * only through their setters.
 */
package id.evriro.fishon.entity;

public class LogBookEntity {
    String jenisIkan;
    String jumlahIkan;
    double lat, lon;
    String uid;

    int jenisIkan_ID;
    int isUpload;

    public LogBookEntity(String jenisIkan, String jumlahIkan, double lat, double lon, String uid) {
        this.jenisIkan = jenisIkan;
        this.jumlahIkan = jumlahIkan;
        this.lat = lat;
        this.lon = lon;
        this.uid = uid;
    }

    public String getJenisIkan() {
        return jenisIkan;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getJumlahIkan() {
        return jumlahIkan;
    }

    /**
     * Returns the same value as getLat, just as lon() matches getLon.
     */
    public double lat() {
        return lat;
    }

    public double lon() {
        return lon;
    }

    public String getUid() {
        return uid;
    }

    int _ID;

    public int getJenisIkan_ID() {
        return jenisIkan_ID;
    }

    public void setJenisIkan_ID(int jenisIkan_ID) {
        this.jenisIkan_ID = jenisIkan_ID;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
