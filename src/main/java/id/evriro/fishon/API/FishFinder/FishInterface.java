package id.evriro.fishon.API.FishFinder;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.entity.FishModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Callbacks of FishFinderAPI: fish spots, and the position the server holds for a user.
 */
public interface FishInterface {
    void onSuccess(int statusCode, Header[] headers, List<FishModel> fish);
    void onFailed(int statusCode, JSONObject response);
    void onSuccessLocation(int statusCode, String latitude, String longitude);
    void onFailedLocation(int statusCode, JSONObject response);
}
