/*
 * Holds a record with fisherman details, an approval code and a list of fish entries. setIkan
 * builds that list from a JSON array. getTitle, getBeratTotal and getBerat then summarise the
 * list, and getStatusGeneral turns is_approve into a label. setIkan must run before any summary
 * method, since the list is null until then.
 */
package id.evriro.fishon.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lelang {
    private int id;
    private String fisherman_name;
    private int fisherman_id;
    private int is_approve;
    private String lastBidding;
    private ArrayList<JualIkanEntity> ikan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFisherman_name() {
        return fisherman_name;
    }

    public void setFisherman_name(String fisherman_name) {
        this.fisherman_name = fisherman_name;
    }

    public int getFisherman_id() {
        return fisherman_id;
    }

    public void setFisherman_id(int fisherman_id) {
        this.fisherman_id = fisherman_id;
    }

    public int getIs_approve() {
        return is_approve;
    }

    public void setIs_approve(int is_approve) {
        this.is_approve = is_approve;
    }

    public String getLastBidding() {
        return lastBidding;
    }

    public void setLastBidding(String lastBidding) {
        this.lastBidding = lastBidding;
    }

    public ArrayList<JualIkanEntity> getIkan() {
        return ikan;
    }

    /**
     * Reads id, kindoffish_name, fishamount and created_at from each element, parsing fishamount
     * from a string and fixing both currency values at 0. Only JSONException is caught: that
     * element is printed and skipped while the rest are still added. Any previous list is
     * replaced, not extended.
     */
    public void setIkan(JSONArray ikan) {

        ArrayList<JualIkanEntity> jualIkanEntities = new ArrayList<>();

        for(int i = 0; i < ikan.length(); i++){
            JSONObject jsonObject = null;
            try {
                jsonObject = ikan.getJSONObject(i);
                jualIkanEntities.add(new JualIkanEntity(jsonObject.getInt("id"), jsonObject.getString("kindoffish_name"),
                        Float.valueOf(jsonObject.getString("fishamount")),
                        Float.valueOf(0),
                        Float.valueOf(0),
                        jsonObject.getString("created_at")))

                ;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.ikan = jualIkanEntities;
    }

    public String getTitle() {

        String title = "";

        // Entries are joined by commas with no space, so Tuna 2.5 and Tongkol 1.0 give "Tuna(2.5
        // kg),Tongkol(1.0 kg)"; an empty list gives "".
        for (int i = 0; i < ikan.size(); i++){
            title += ikan.get(i).getTypeOfFish()+"("+ikan.get(i).getAmountOfFish()+" kg)";;
            if(i < ikan.size()-1){
                title += ",";
            }
        }

        return title;
    }

    public Float getBeratTotal(){
        // For example, amounts 2.5 and 1.0 sum to 3.5, and an empty list gives 0.0.
        Float berat = Float.valueOf(0);
        for(int i = 0; i < ikan.size(); i++){
            berat += ikan.get(i).getAmountOfFish();
        }

        return berat;
    }

    public String getBerat(){
        Float berat = Float.valueOf(0);
        for(int i = 0; i < ikan.size(); i++){
            berat += ikan.get(i).getAmountOfFish();
        }

        // Same sum as getBeratTotal with " kg" appended, giving "3.5 kg" in that example.
        return berat+" kg";
    }

    public String getStatusGeneral(){

        // Codes 0, 1, 2 and -1 get fixed labels; any other value falls through to "-".
        if(is_approve == 0){
            return "Belum disetujui";
        }else if(is_approve == 2){
            return "Selesai";
        }else if(is_approve == 1){
            return "Dalam Proses Lelang";
        }else if(is_approve == -1){
            return "Tertolak";
        }

        return "-";
    }
}
