/*
 * Fetches one product through BaseAPI's get and hands the built product to the delegate.
 * setDetailProductAPI must have been called before a reply arrives, since both callbacks call the
 * delegate directly.
 */
package id.evriro.fishon.Activity.market.api;

import android.util.Pair;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;
import id.evriro.fishon.entity.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product of a store, with its properties.
 */
public class DetailProductAPI extends BaseAPI {
    private DetailProductInterface delegate;

    public void setDetailProductAPI(DetailProductInterface delegate) {
        this.delegate = delegate;
    }

    /**
     * GET stores/{slug}/products/{id}. The product's location is the slug; its property list holds
     * the server's (name, value) pairs in order.
     */
    public void getItem(final String slug, int id) {
        get("stores/" + slug + "/products/" + id, null, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) throws JSONException {
                JSONObject item = (JSONObject) data;
                Product product = product(item, slug);
                // optJSONArray gives null when "properties" is absent or not an array; the loop
                // condition then adds no property.
                JSONArray properties = item.optJSONArray("properties");
                for (int i = 0; properties != null && i < properties.length(); i++) {
                    JSONObject property = properties.getJSONObject(i);
                    // getString throws JSONException when a property lacks a name or a value, and
                    // onSuccess declares that exception.
                    product.property.add(new Pair<>(property.getString("name"), property.getString("value")));
                }
                delegate.onSuccess(product.getId(), product);
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                // The HTTP code and the server's message go on unchanged.
                delegate.onFailed(code, message);
            }
        });
    }
}
