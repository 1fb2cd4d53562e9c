/*
 * Callbacks of ProfileApi: every failure of its requests arrives at onFailedProfile;
 * onSuccessBalance gets the balance as plain text, onSuccessHold the server's message.
 */
package id.evriro.fishon.API.Profile;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.entity.Profile;

/**
 * Callbacks of ProfileApi.
 */
public interface ProfileInterface {
    void onSuccessProfile(int code, Header[] headers, Profile profile);
    void onFailedProfile(int code, String message);
    void onSuccessBalance(int code, String response);
    void onSuccessHold(int code, String response);
    void onSuccessUpdate(int code, String message);
    void onFailUpdate(int code, String message);
}
