/*
 * Maps a response's "status" and "message" JSON keys onto public strings through Gson annotations.
 */
package id.evriro.fishon.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RespHeader {
    @SerializedName("status")
    @Expose()
    public String Status;
    @SerializedName("message")
    @Expose()
    public String Message;
}
