package id.evriro.fishon.API.Sign;

import android.util.Log;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;

import org.json.JSONObject;

/**
 * Registers this device's push token with the server. Nobody waits for the answer: a refusal is
 * only logged.
 */
public class FcmAPI extends BaseAPI {
    private static final String TAG = "FcmAPI";

    /**
     * POST fcm {imei, token}.
     */
    public void registerFCM(String imei, String token) {
        RequestParams params = new RequestParams();
        params.put("imei", imei);
        params.put("token", token);
        post("fcm", params, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) {
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                Log.w(TAG, "FCM token refused (" + code + "): " + message);
            }
        });
    }
}
