/*
 * Posts a distress call through BaseAPI and reports the outcome to the single SosInterface given
 * by setApiinterface. Both success and failure are tagged with SosEnum.ADD_SOS.
 */
package id.evriro.fishon.API.SOS;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;

import org.json.JSONObject;

/**
 * Sends a distress call with the boat's position.
 */
public class SosAPI extends BaseAPI {
    private SosInterface apiinterface;

    public void setApiinterface(SosInterface apiinterface) {
        this.apiinterface = apiinterface;
    }

    /**
     * POST sos {lat, lon, type}.
     */
    public void send(String lat, String lon, String type) {
        RequestParams params = new RequestParams();
        // Position and type are sent as the given text, unchecked, so the caller decides their
        // format.
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("type", type);
        post("sos", params, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) {
                // The payload is ignored. Only the server's message is passed on, or an empty
                // string when it sent none.
                apiinterface.onSuccess(code, message, SosEnum.ADD_SOS);
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                apiinterface.onError(code, message, SosEnum.ADD_SOS);
            }
        });
    }
}
