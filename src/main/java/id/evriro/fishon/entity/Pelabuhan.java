package id.evriro.fishon.entity;

/**
 * A port from the local database.
 */
public class Pelabuhan {
    int id;
    String name;
    String kota;
    String provinsi;

    public Pelabuhan(int id, String name, String kota, String provinsi) {
        this.id = id;
        this.name = name;
        this.kota = kota;
        this.provinsi = provinsi;
    }

    /**
     * The text the location picker shows, e.g. "Bitung, BITUNG, Sulut".
     */
    @Override
    public String toString() {
        return name + ", " + kota + ", " + provinsi;
    }
}
