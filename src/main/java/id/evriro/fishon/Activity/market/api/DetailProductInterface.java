package id.evriro.fishon.Activity.market.api;

import id.evriro.fishon.adapter.TransactionSuccessInterface;

/**
 * Callbacks of DetailProductAPI: the product request's results and the add-to-cart ones.
 */
public interface DetailProductInterface extends TransactionSuccessInterface {
}
