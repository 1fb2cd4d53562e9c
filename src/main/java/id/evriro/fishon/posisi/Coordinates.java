package id.evriro.fishon.posisi;

/**
 * A point on the WGS84 ellipsoid, kept both as latitude, longitude (degrees) and height (metres)
 * and as earth-centred, earth-fixed x, y, z (metres).
 */
public class Coordinates {
    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257223563;
    private static final double E2 = F * (2 - F);

    private double latitude, longitude, height;
    private double x, y, z;
    private double e, n, u;

    public static Coordinates globalGeodInstance(double latitude, double longitude, double height) {
        Coordinates c = new Coordinates();
        c.latitude = latitude;
        c.longitude = longitude;
        c.height = height;
        double phi = Math.toRadians(latitude);
        double lambda = Math.toRadians(longitude);
        double radius = A / Math.sqrt(1 - E2 * Math.sin(phi) * Math.sin(phi));
        c.x = (radius + height) * Math.cos(phi) * Math.cos(lambda);
        c.y = (radius + height) * Math.cos(phi) * Math.sin(lambda);
        c.z = (radius * (1 - E2) + height) * Math.sin(phi);
        return c;
    }

    /**
     * Straight-line distance in metres to the given point.
     */
    public double distance(double latitude, double longitude, double height) {
        Coordinates other = globalGeodInstance(latitude, longitude, height);
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    /**
     * Sets east, north and up: this point's offset in metres as seen from origin.
     */
    public void computeLocal(Coordinates origin) {
        double dx = x - origin.x, dy = y - origin.y, dz = z - origin.z;
        double phi = Math.toRadians(origin.latitude);
        double lambda = Math.toRadians(origin.longitude);
        e = -Math.sin(lambda) * dx + Math.cos(lambda) * dy;
        n = -Math.sin(phi) * Math.cos(lambda) * dx - Math.sin(phi) * Math.sin(lambda) * dy + Math.cos(phi) * dz;
        u = Math.cos(phi) * Math.cos(lambda) * dx + Math.cos(phi) * Math.sin(lambda) * dy + Math.sin(phi) * dz;
    }

    public double getE() {
        return e;
    }

    public double getN() {
        return n;
    }

    public double getU() {
        return u;
    }

    public double getGeodeticLatitude() {
        return latitude;
    }

    public double getGeodeticLongitude() {
        return longitude;
    }

    public double getGeodeticHeight() {
        return height;
    }
}
