/*
 * Callbacks of LogBookAPI in success and error pairs: fish types, an uploaded catch and the list
 * of uploaded catches. Each error gets the server's message or BaseAPI's fallback text.
 */
package id.evriro.fishon.API.LogBook;

import id.evriro.fishon.entity.JenisIkan;
import id.evriro.fishon.entity.LogBookEntity;

import java.util.List;

/**
 * Callbacks of LogBookAPI.
 */
public interface LogBookInterface {
    void onIkanSuccess(int code, List<JenisIkan> data);
    void onIkanError(int code, String message);
    void onAddLogSuccess(int code, String message);
    void onAddLogError(int code, String message);
    void onSuccessLocation(int code, String latitude, String longitude);
    void onFailedLocation(int code, String message);
    void onListSuccess(int code, List<LogBookEntity> data);
    void onListError(int code, String message);
    void errorAlert(String title, String content);
}
