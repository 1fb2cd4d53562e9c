/*
 * Callbacks JualIkanAPI calls on every added listener: fish types through the onIkan pair, a sent
 * sale and a store's sales through onSuccess, and failures through onError tagged with the request
 * kind.
 */
package id.evriro.fishon.API.JualIkan;

import id.evriro.fishon.entity.JenisIkan;
import id.evriro.fishon.entity.Lelang;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of JualIkanAPI.
 */
public interface JualIkanInterface {
    void onSuccess(int code, ArrayList<Lelang> data, String slug, String type, JualIkanEnum jualIkanEnum);
    void onSuccess(int code, JualIkanInterface jualIkanInterface, JualIkanEnum jualIkanEnum);
    void onSuccess(int code, String message, JualIkanEnum jualIkanEnum);
    void onError(int code, String message, JualIkanEnum jualIkanEnum);
    void onIkanSuccess(int code, List<JenisIkan> data);
    void onIkanError(int code, String message);
}
