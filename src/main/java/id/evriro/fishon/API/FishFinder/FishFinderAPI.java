/*
 * Builds GET requests through BaseAPI's shared client and turns the unpacked answers into calls on
 * the single FishInterface given by setFishManager, which must be set before any answer arrives.
 * getData and getAllData both go through fish(), differing only in the path. getCurrentLocation
 * hands the held position on as two strings.
 */
package id.evriro.fishon.API.FishFinder;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;
import id.evriro.fishon.entity.FishModel;
import id.evriro.fishon.posisi.Coordinates;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fish spots around a position, and the position the server holds for a user.
 */
public class FishFinderAPI extends BaseAPI {
    /**
     * Only one listener is held. The anonymous replies read this field when the answer comes, so a
     * later setFishManager also receives answers to requests sent earlier.
     */
    private FishInterface fishManager;

    public void setFishManager(FishInterface fishManager) {
        this.fishManager = fishManager;
    }

    /**
     * GET location?username=: the last position the user's phone sent.
     */
    public void getCurrentLocation(String username) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        get("location", params, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) throws JSONException {
                // A payload that is not an object throws ClassCastException, which BaseAPI's
                // handler turns into onFailure with its unreadable-answer message.
                JSONObject json = (JSONObject) data;
                // String.valueOf of a double gives 1.5 as "1.5" and a whole 7 as "7.0". A missing
                // lat or lon throws JSONException, which is reported as a failure.
                fishManager.onSuccessLocation(code, String.valueOf(json.getDouble("lat")), String.valueOf(json.getDouble("lon")));
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                // Only the body reaches the listener, not the message BaseAPI built. The body is
                // an empty JSONObject when the answer could not be parsed.
                fishManager.onFailedLocation(code, body);
            }
        });
    }

    /**
     * GET fish: the spots within the server's search radius, nearest first.
     */
    public void getData(Coordinates position) {
        fish("fish", position);
    }

    /**
     * GET fish/all: every spot, nearest first.
     */
    public void getAllData(Coordinates position) {
        fish("fish/all", position);
    }

    private void fish(String path, Coordinates position) {
        // The position goes out as the query parameters lat and lon, taken from the geodetic
        // latitude and longitude.
        RequestParams params = new RequestParams("lat", position.getGeodeticLatitude(), "lon", position.getGeodeticLongitude());
        get(path, params, new Reply() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) throws JSONException {
                // The same rule applies here: a payload that is not an array becomes a failure
                // through BaseAPI's catch of ClassCastException.
                JSONArray spots = (JSONArray) data;
                List<FishModel> fish = new ArrayList<>();
                for (int i = 0; i < spots.length(); i++) {
                    JSONObject spot = spots.getJSONObject(i);
                    FishModel model = new FishModel();
                    // Keys are read as spelled here. Any missing or non-numeric one throws
                    // JSONException, so the whole list goes to onFailed instead of being partly
                    // delivered.
                    model.setName(spot.getString("name"));
                    model.setLatitude(spot.getDouble("latitude"));
                    model.setLongtitude(spot.getDouble("longtitude"));
                    model.setAtitude(spot.getDouble("atitude"));
                    model.setJarak(spot.getDouble("jarak"));
                    fish.add(model);
                }
                // The list keeps the server's order. An empty array gives an empty list, not a
                // failure.
                fishManager.onSuccess(code, headers, fish);
            }

            @Override
            protected void onFailure(int code, String message, JSONObject body) {
                fishManager.onFailed(code, body);
            }
        });
    }
}
