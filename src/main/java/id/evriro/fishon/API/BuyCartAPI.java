package id.evriro.fishon.API;

/**
 * Holds the checkout screen's cart callbacks. The cart itself lives in Global's preferences, so no
 * request is made here.
 */
public class BuyCartAPI {
    private BuyCartInterface buyCartAPI;

    public void setBuyCartAPI(BuyCartInterface buyCartAPI) {
        this.buyCartAPI = buyCartAPI;
    }
}
