/*
 * Checks Coordinates' distances against known values, and checks that computeLocal turns a
 * due-east point into an east offset equal to that distance.
 */
package id.evriro.fishon.posisi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordinatesTest {

    @Test
    public void distancesAndLocalOffsets() {
        // One degree of latitude along the meridian at the equator.
        assertEquals(110570, Coordinates.globalGeodInstance(0, 0, 0).distance(1, 0, 0), 10);

        Coordinates origin = Coordinates.globalGeodInstance(-5.95, 106.85, 0);
        Coordinates east = Coordinates.globalGeodInstance(-5.95, 106.86, 0);
        // A longitude step of 0.01° at 5.95° S gives about 1113 m × cos 5.95° ≈ 1107 m.
        double metres = origin.distance(-5.95, 106.86, 0);
        assertEquals(1107, metres, 1);
        east.computeLocal(origin);
        assertEquals(metres, east.getE(), 0.5);
        assertEquals(0, east.getN(), 0.5);
    }
}
