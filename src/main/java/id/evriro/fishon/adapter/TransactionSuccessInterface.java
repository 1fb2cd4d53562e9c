/*
 * Callback set for cart and transaction results: each operation has a failure method with a status
 * code and message, and a success method.
 */
package id.evriro.fishon.adapter;

import id.evriro.fishon.entity.Product;

public interface TransactionSuccessInterface {
    void onFailedAddCart(int statusCode, String message);
    void onSuccessAddCart(int id);
    void onFailed(int statusCode, String message);
    void onSuccess(int id, Product produk);
}
