/*
 * Holds a user's profile strings, filled through setters, along with public static key names such
 * as "first_name" and "no_telphone". Two setters rewrite their input: setPicture adds the
 * Global.IMAGE_URL prefix, and setNo_hp replaces missing values with "-". The other setters store
 * values as given. The class is Serializable, so a filled profile can pass through Java
 * serialization.
 */
package id.evriro.fishon.entity;

import id.evriro.fishon.Global;

import java.io.Serializable;

public class Profile implements Serializable {
    /**
     * These keys are static but not final, so any code can reassign one and change the key seen
     * everywhere.
     */
    public static String TAG_NAME = "name";
    public static String TAG_NOMERNYN = "NomerNelayan";
    public static String TAG_PP = "picture";
    public static String TAG_FIRSTNAME = "first_name";
    public static String TAG_LASTNAME = "last_name";
    public static String TAG_USERNAME = "username";
    public static String TAG_EMAIL = "email";
    public static String TAG_NOHP = "no_telphone";


    String profile_picture, email, username, no_hp, full_name, jenis_lembaga, bninum, ktp_number, type_user, wpp;
    String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        // Stores Global.IMAGE_URL + picture, so callers pass a path relative to that base; passing
        // the result of getPicture back in would add the base twice.
        this.picture = Global.IMAGE_URL+picture;
    }

    public String getWpp() {
        return wpp;
    }

    public void setWpp(String wpp) {
        this.wpp = wpp;
    }

    public String getType_user() {
        return type_user;
    }

    public void setType_user(String type_user) {
        this.type_user = type_user;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNo_hp() {
        return no_hp;
    }

    public void setNo_hp(String no_hp) {
        // Both a null reference and the literal text "null" become "-", so getNo_hp never returns
        // null once this setter has run.
        if(no_hp == null){
            this.no_hp = "-";
        }else {
            if(no_hp.equals("null")){
                this.no_hp = "-";
            }else {
                this.no_hp = no_hp;
            }
        }
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getJenis_lembaga() {
        return jenis_lembaga;
    }

    public void setJenis_lembaga(String jenis_lembaga) {
        this.jenis_lembaga = jenis_lembaga;
    }

    public String getBninum() {
        return bninum;
    }

    public void setBninum(String bninum) {
        this.bninum = bninum;
    }

    public String getKtp_number() {
        return ktp_number;
    }

    public void setKtp_number(String ktp_number) {
        this.ktp_number = ktp_number;
    }
}
