/*
 * Callbacks for a cart load: the products on success, or a code and message on failure.
 */
package id.evriro.fishon.API;

import id.evriro.fishon.entity.Product;

import java.util.ArrayList;

/**
 * Callbacks of BuyCartAPI.
 */
public interface BuyCartInterface {
    void onSuccess(int code, ArrayList<Product> products);
    void onFailed(int code, String message);
}
