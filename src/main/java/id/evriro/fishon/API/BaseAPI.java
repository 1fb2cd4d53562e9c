package id.evriro.fishon.API;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import id.evriro.fishon.Global;
import id.evriro.fishon.entity.JenisIkan;
import id.evriro.fishon.entity.Product;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The part every API class shares: one loopj client, URLs built from Global.BASE_URL when the
 * request is sent, and the server's {"status", "message", "data"} answer unpacked. Answers arrive on
 * the looper of the thread that sent the request (the main thread).
 */
public abstract class BaseAPI {
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();
    private static final String NO_RESPONSE = "Tidak dapat terhubung ke server";
    private static final String UNREADABLE = "Jawaban server tidak dapat dibaca";

    /**
     * Where an answer goes: a "success" answer to onSuccess; a refused request (4xx/5xx), no answer
     * (code 0) or an unreadable one to onFailure with the server's message.
     */
    protected abstract static class Reply {
        /**
         * data is the envelope's payload: a JSONObject, a JSONArray, a number, a String or null.
         */
        protected abstract void onSuccess(int code, Header[] headers, String message, Object data) throws JSONException;

        /**
         * body is the parsed answer, or an empty JSONObject when there is none.
         */
        protected abstract void onFailure(int code, String message, JSONObject body);
    }

    protected void get(String path, RequestParams params, Reply reply) {
        CLIENT.get(Global.BASE_URL + path, params, handler(reply));
    }

    protected void post(String path, RequestParams params, Reply reply) {
        CLIENT.post(Global.BASE_URL + path, params, handler(reply));
    }

    /**
     * Posts a JSON text as the body, as application/json.
     */
    protected void postJson(String path, String json, Reply reply) {
        CLIENT.post(null, Global.BASE_URL + path, new StringEntity(json, ContentType.APPLICATION_JSON),
                ContentType.APPLICATION_JSON.getMimeType(), handler(reply));
    }

    /**
     * A JSON number as plain text, without a trailing ".0": 1500000 gives "1500000", 12.50 "12.5".
     */
    protected static String plain(Object number) {
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    /**
     * A product of the server's answer; its location is the store's slug, which keys the cart.
     */
    protected static Product product(JSONObject item, String slug) throws JSONException {
        return new Product(item.getInt("id"), item.getString("name"), plain(item.get("price")), slug,
                item.optString("description"), item.optString("image"));
    }

    /**
     * The fish types of the server's answer.
     */
    protected static List<JenisIkan> fishTypes(Object data) {
        return new Gson().fromJson(data.toString(), new TypeToken<List<JenisIkan>>() {}.getType());
    }

    private static TextHttpResponseHandler handler(final Reply reply) {
        return new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] headers, String text) {
                JSONObject body = parse(text);
                if (body == null || !"success".equals(body.optString("status"))) {
                    failure(code, text, body);
                    return;
                }
                Object data = body.isNull("data") ? null : body.opt("data");
                try {
                    reply.onSuccess(code, headers, message(body, ""), data);
                } catch (JSONException | ClassCastException e) {
                    reply.onFailure(code, UNREADABLE, body);
                }
            }

            @Override
            public void onFailure(int code, Header[] headers, String text, Throwable error) {
                failure(code, text, parse(text));
            }

            private void failure(int code, String text, JSONObject body) {
                String fallback = code == 0 ? NO_RESPONSE : text == null || text.isEmpty() ? UNREADABLE : text;
                reply.onFailure(code, message(body, fallback), body == null ? new JSONObject() : body);
            }
        };
    }

    private static JSONObject parse(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String message(JSONObject body, String fallback) {
        return body == null || body.isNull("message") ? fallback : body.optString("message");
    }
}
