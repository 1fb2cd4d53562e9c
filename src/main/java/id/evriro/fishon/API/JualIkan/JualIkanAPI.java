package id.evriro.fishon.API.JualIkan;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;
import id.evriro.fishon.entity.JenisIkan;
import id.evriro.fishon.entity.Lelang;
import id.evriro.fishon.entity.Store;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selling the catch to a store. Both sell fragments share one instance, so it keeps a list of
 * listeners and answers every one of them.
 */
public class JualIkanAPI extends BaseAPI {
    private static final String DIJUAL = "dijual";

    private final List<JualIkanInterface> listeners = new ArrayList<>();

    /**
     * Adds a listener; one already added is kept once.
     */
    public void addApiInterface(JualIkanInterface listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * GET fish-types.
     */
    public void getFishList() {
        get("fish-types", null, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) {
                List<JenisIkan> types = fishTypes(data);
                for (JualIkanInterface listener : listeners()) {
                    listener.onIkanSuccess(code, types);
                }
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                for (JualIkanInterface listener : listeners()) {
                    listener.onIkanError(code, message);
                }
            }
        });
    }

    /**
     * POST sales with the JSON FishSellFragment builds: {"store": slug, "data": [{"jenis_ikan_id",
     * "jenis_ikan_name", "amountOfFish"}, ...]}.
     */
    public void jualIkan(String json) {
        postJson("sales", json, new Answer(JualIkanEnum.ADD) {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) {
                for (JualIkanInterface listener : listeners()) {
                    listener.onSuccess(code, message, JualIkanEnum.ADD);
                }
            }
        });
    }

    /**
     * GET stores/{slug}/sales?type=dijual: the store's sales still on offer.
     */
    public void getSellingListDijual(Store store) {
        final String slug = store.getSlug();
        get("stores/" + slug + "/sales", new RequestParams("type", DIJUAL), new Answer(JualIkanEnum.LIST_DIJUAL) {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) throws JSONException {
                JSONArray items = (JSONArray) data;
                ArrayList<Lelang> sales = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Lelang sale = new Lelang();
                    sale.setId(item.getInt("id"));
                    sale.setFisherman_name(item.getString("fisherman_name"));
                    sale.setFisherman_id(item.getInt("fisherman_id"));
                    sale.setIs_approve(item.getInt("is_approve"));
                    sale.setLastBidding(item.getString("lastBidding"));
                    sale.setIkan(item.getJSONArray("ikan"));
                    sales.add(sale);
                }
                for (JualIkanInterface listener : listeners()) {
                    listener.onSuccess(code, sales, slug, DIJUAL, JualIkanEnum.LIST_DIJUAL);
                }
            }
        });
    }

    /**
     * A copy, so a listener added while answering does not upset the loop.
     */
    private List<JualIkanInterface> listeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * A failure goes to every listener's onError with the request's kind.
     */
    private abstract class Answer extends Reply {
        private final JualIkanEnum kind;

        Answer(JualIkanEnum kind) {
            this.kind = kind;
        }

        @Override
        protected void onFailure(int code, String message, JSONObject body) {
            for (JualIkanInterface listener : listeners()) {
                listener.onError(code, message, kind);
            }
        }
    }
}
