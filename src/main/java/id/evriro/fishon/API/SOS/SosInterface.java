/*
 * The enum names which request each callback answers. SosAPI's send reaches the message onSuccess
 * and onError.
 */
package id.evriro.fishon.API.SOS;

import id.evriro.fishon.entity.Chat;

import java.util.ArrayList;

/**
 * Callbacks of SosAPI.
 */
public interface SosInterface {
    void onSuccess(int code, ArrayList<Chat> data, SosEnum sosEnum);
    void onSuccess(int code, String message, SosEnum sosEnum);
    void onError(int code, String message, SosEnum sosEnum);
}
