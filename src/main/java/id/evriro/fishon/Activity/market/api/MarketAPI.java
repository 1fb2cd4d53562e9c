package id.evriro.fishon.Activity.market.api;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;
import id.evriro.fishon.entity.Store;

import org.json.JSONObject;

/**
 * Pays a store's cart from the account balance.
 */
public class MarketAPI extends BaseAPI {
    /**
     * The server's answer when the balance does not cover the cart.
     */
    private static final int BALANCE_TOO_LOW = 402;

    private MarketInterface delegate;

    public void setDelegate(MarketInterface delegate) {
        this.delegate = delegate;
    }

    /**
     * POST payment {store, total, password, cart}. The server prices the cart (Gson's JSON of the
     * store's Cart list) from its own product list; total is only the app's own sum.
     */
    public void doPayment(Store store, String total, String password, String cartJson) {
        RequestParams params = new RequestParams();
        params.put("store", store.getSlug());
        params.put("total", total);
        params.put("password", password);
        params.put("cart", cartJson);
        post("payment", params, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) {
                delegate.onSuccessPayment(message);
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                if (code == BALANCE_TOO_LOW) {
                    delegate.onWarningPayment(message);
                } else {
                    delegate.onErrorPayment(message);
                }
            }
        });
    }
}
