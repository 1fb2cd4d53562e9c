/*
 * Sends three kinds of request through BaseAPI and answers each on the single LogBookInterface
 * given by setApiInterface, which must be called first, along with the LogBookDBHelper that send
 * uses. send posts one catch as form fields. On success it marks the local row through db before
 * telling the listener. getData rebuilds the server's catches as LogBookEntity objects flagged as
 * uploaded.
 */
package id.evriro.fishon.API.LogBook;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;
import id.evriro.fishon.DB.LogBookDBHelper;
import id.evriro.fishon.entity.JenisIkan;
import id.evriro.fishon.entity.LogBookEntity;
import id.evriro.fishon.posisi.Coordinates;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The catch log: fish types, uploading a locally stored catch, and the uploaded catches.
 */
public class LogBookAPI extends BaseAPI {
    private LogBookInterface apiInterface;
    private LogBookDBHelper db;

    /**
     * db is where an uploaded row gets marked as uploaded.
     */
    public void setApiInterface(LogBookInterface apiInterface, LogBookDBHelper db) {
        this.apiInterface = apiInterface;
        this.db = db;
    }

    /**
     * GET fish-types.
     */
    public void getJenisIkan() {
        get("fish-types", null, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) {
                List<JenisIkan> types = fishTypes(data);
                apiInterface.onIkanSuccess(code, types);
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                apiInterface.onIkanError(code, message);
            }
        });
    }

    /**
     * POST logbook {jenis_ikan_id, jumlah, lat, lon, uid}; on success the local row uid is marked
     * uploaded before onAddLogSuccess.
     */
    public void send(int jenisIkanId, String jumlah, double lat, double lon, final String uid) {
        // jenis_ikan_id, lat and lon go in through the constructor's key-value pairs, and jumlah
        // and uid are added after. All five travel as form fields of the POST.
        RequestParams params = new RequestParams("jenis_ikan_id", jenisIkanId, "lat", lat, "lon", lon);
        params.put("jumlah", jumlah);
        params.put("uid", uid);
        post("logbook", params, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) {
                // Runs before the listener, so a screen that reloads local rows in onAddLogSuccess
                // already sees this uid marked. A failed request never reaches updateStatus.
                db.updateStatus(uid);
                apiInterface.onAddLogSuccess(code, message);
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                // message is the server's text, or BaseAPI's fallback when there was no answer or
                // it could not be read.
                apiInterface.onAddLogError(code, message);
            }
        });
    }

    /**
     * GET logbook?lat=&lon=: the uploaded catches, nearest first; uid is the server's id.
     */
    public void getData(Coordinates position) {
        RequestParams params = new RequestParams("lat", position.getGeodeticLatitude(), "lon", position.getGeodeticLongitude());
        get("logbook", params, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) throws JSONException {
                // A payload that is not an array throws ClassCastException, which BaseAPI turns
                // into onListError through onFailure.
                JSONArray items = (JSONArray) data;
                List<LogBookEntity> catches = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // The server's id fills the uid slot, so these entries carry server ids rather
                    // than local ones. Any missing key throws JSONException and fails the whole
                    // list.
                    LogBookEntity entry = new LogBookEntity(item.getString("jenis_ikan_name"), item.getString("jumlah"),
                            item.getDouble("lat"), item.getDouble("lon"), item.getString("id"));
                    entry.setJenisIkan_ID(item.getInt("jenis_ikan_id"));
                    // Set to 1 because every entry built here came from the server.
                    entry.setIsUpload(1);
                    catches.add(entry);
                }
                apiInterface.onListSuccess(code, catches);
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                apiInterface.onListError(code, message);
            }
        });
    }
}
