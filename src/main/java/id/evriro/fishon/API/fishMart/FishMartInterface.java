/*
 * Callbacks of FishMartAPI; both store and product requests report failures to the single onFailed
 * with a message.
 */
package id.evriro.fishon.API.fishMart;

import id.evriro.fishon.entity.Product;
import id.evriro.fishon.entity.Store;

import java.util.List;

/**
 * Callbacks of FishMartAPI.
 */
public interface FishMartInterface {
    void onSuccessStore(int code, List<Store> stores);
    void onSuccessItem(int code, List<Product> products);
    void onFailed(int code, String message);
}
