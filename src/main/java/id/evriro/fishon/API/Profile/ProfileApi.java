package id.evriro.fishon.API.Profile;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BaseAPI;
import id.evriro.fishon.Global;
import id.evriro.fishon.entity.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fisherman's account: the profile, the balance, and the hold on a balance past the limit.
 */
public class ProfileApi extends BaseAPI {
    private ProfileInterface delegate;

    public void setDelegate(ProfileInterface delegate) {
        this.delegate = delegate;
    }

    /**
     * GET profile. The username is also stored in the user preferences under Profile.TAG_USERNAME.
     */
    public void profile() {
        get("profile", null, new Answer() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) throws JSONException {
                JSONObject json = (JSONObject) data;
                Profile profile = new Profile();
                profile.setUsername(json.getString("username"));
                profile.setEmail(text(json, "email"));
                profile.setFull_name(text(json, "full_name"));
                profile.setNo_hp(text(json, "no_hp"));
                if (!json.isNull("picture")) {
                    profile.setPicture(json.getString("picture"));
                }
                Global.getPREFERENCES_USER().edit().putString(Profile.TAG_USERNAME, profile.getUsername()).apply();
                delegate.onSuccessProfile(code, headers, profile);
            }
        });
    }

    /**
     * GET balance: answers the balance as a plain number, e.g. "1500000".
     */
    public void getTotalPrices() {
        get("balance", null, new Answer() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) throws JSONException {
                delegate.onSuccessBalance(code, plain(((JSONObject) data).get("balance")));
            }
        });
    }

    /**
     * POST balance/hold: the server holds the part of the balance past its limit.
     */
    public void holdAmount() {
        post("balance/hold", null, new Answer() {
            @Override
            protected void onSuccess(int code, Header[] headers, String message, Object data) {
                delegate.onSuccessHold(code, message);
            }
        });
    }

    private static String text(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }

    /**
     * Every failure of this class goes to onFailedProfile.
     */
    private abstract class Answer extends Reply {
        @Override
        protected void onFailure(int code, String message, JSONObject body) {
            delegate.onFailedProfile(code, message);
        }
    }
}
