/*
 * Fetches the market's stores and a store's products through BaseAPI and hands the results to the
 * single FishMartInterface given by setFishManager. The Answer subclass routes every failure to
 * onFailed, so each request only defines how its payload becomes entities. Stores are mapped by
 * Gson from the payload text, while products go through BaseAPI.product with the store's slug.
 */
package id.evriro.fishon.API.fishMart;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;
import id.evriro.fishon.entity.Product;
import id.evriro.fishon.entity.Store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The market: its stores and a store's products.
 */
public class FishMartAPI extends BaseAPI {
    private FishMartInterface fishManager;

    public void setFishManager(FishMartInterface fishManager) {
        this.fishManager = fishManager;
    }

    /**
     * GET stores.
     */
    public void getStore() {
        get("stores", null, new Answer() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) {
                // Gson maps the array's JSON text onto Store objects by field name and ignores
                // keys that match no field.
                List<Store> stores = new Gson().fromJson(data.toString(), new TypeToken<List<Store>>() {}.getType());
                fishManager.onSuccessStore(code, stores);
            }
        });
    }

    /**
     * Every product of the store.
     */
    public void getItem(String slug) {
        // Delegates with a null key, so both forms share one request and one answer path.
        getItem(slug, null);
    }

    /**
     * GET stores/{slug}/products?key=: the store's products whose name holds the key, ignoring case.
     * Each product's location is the store's slug, which keys the cart.
     */
    public void getItem(final String slug, String key) {
        RequestParams params = new RequestParams();
        params.put("key", key);
        get("stores/" + slug + "/products", params, new Answer() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) throws JSONException {
                JSONArray items = (JSONArray) data;
                List<Product> products = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Uses the slug captured when the request was made, so answers for different
                    // stores stay apart even if they arrive out of order.
                    products.add(product(item, slug));
                }
                fishManager.onSuccessItem(code, products);
            }
        });
    }

    /**
     * Every failure reaches onFailed with BaseAPI's message: the server's, or the fallback when
     * there was no answer or it could not be read.
     */
    private abstract class Answer extends Reply {
        @Override
        protected void onFailure(int code, String message, JSONObject body) {
            fishManager.onFailed(code, message);
        }
    }
}
