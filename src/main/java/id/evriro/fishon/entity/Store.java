package id.evriro.fishon.entity;

/**
 * A market store. Its slug keys the cart and the store's requests to the server.
 */
public class Store {
    String name;
    String slug;
    String kota;

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getKota() {
        return kota;
    }
}
