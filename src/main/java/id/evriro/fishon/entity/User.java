/*
 * Extends RespHeader so Gson fills status and message alongside the user fields; "datas" holds a
 * nested list of User objects.
 */
package id.evriro.fishon.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class User extends RespHeader{
    @SerializedName("full_name")
    @Expose()
    public String FullName;
    @SerializedName("id")
    @Expose()
    public int Id;
    @SerializedName("username")
    @Expose()
    public String UserName;
    @SerializedName("first_name")
    @Expose()
    public String FirstName;
    @SerializedName("last_name")
    @Expose()
    public String LastName;
    @SerializedName("email")
    @Expose()
    public String Email;
    @SerializedName("datas")
    @Expose()
    public ArrayList<User> users;
    public String LastMessage;
}
