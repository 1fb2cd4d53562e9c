/*
 * Holds a named point with a jarak value and latitude, longtitude and atitude coordinates, all
 * filled through setters. toJSON copies every field into a Gson JsonObject under keys spelled like
 * the fields and adds a randomised id_clone. createSample builds a filled instance with fixed
 * numbers.
 */
package id.evriro.fishon.entity;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class FishModel implements Serializable {

    /**
     * These boxed Doubles start as null until their setters run.
     */
    private Double jarak;
    private Double latitude;
    private Double longtitude;
    private Double atitude;
    private String name;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(Double longtitude) {
        this.longtitude = longtitude;
    }

    public Double getAtitude() {
        return atitude;
    }

    public void setAtitude(Double atitude) {
        this.atitude = atitude;
    }

    public Double getJarak() {
        return jarak;
    }

    public void setJarak(Double jarak) {
        this.jarak = jarak;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JsonObject toJSON(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", this.name);
        jsonObject.addProperty("jarak", this.jarak);
        jsonObject.addProperty("latitude", this.latitude);
        jsonObject.addProperty("longtitude", this.longtitude);
        jsonObject.addProperty("atitude", this.atitude);

        // Appends a Math.random() double to the name, so "Test" plus 0.42 gives "Test0.42", and
        // repeated calls on one object normally yield different ids.
        String id_clone = this.name+ Math.random();
        jsonObject.addProperty("id_clone", id_clone);

        return jsonObject;
    }

    public static FishModel createSample(){
        FishModel fishModel = new FishModel();
        // Only the name varies between samples; the random suffix makes sample names normally
        // distinct.
        fishModel.setName("Test "+Math.random());
        fishModel.setJarak(20.0);
        fishModel.setLatitude(-7.02751);
        fishModel.setLongtitude(106.5405);
        fishModel.setAtitude(0.0);
        return fishModel;
    }
}
