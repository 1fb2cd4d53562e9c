package id.evriro.fishon.entity;

/**
 * A fish type from the server.
 */
public class JenisIkan {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
