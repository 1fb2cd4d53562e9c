/*
 * Holds a product's title, raw price string, location, description, image and int id, plus a
 * public list of string pairs that this class never fills. getmPrice formats the raw price for
 * display, while price returns it untouched.
 */
package id.evriro.fishon.entity;

import android.util.Pair;

import id.evriro.fishon.Global;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Product {

    public ArrayList<Pair<String, String>> property = new ArrayList<>();

    String mTitle;
    String mPrice;
    String mLocation;
    String mDesc;
    String mImage;
    int id_3;

    public Product(int id_, String mTitle, String mPrice, String mLocation, String mDesc, String mImage){
        this.mTitle = mTitle;
        this.mPrice = mPrice;
        this.mLocation = mLocation;
        this.mDesc = mDesc;
        this.id_3 = id_;
        this.mImage = mImage;
    }

    /**
     * This constructor leaves id_3 at 0.
     */
    public Product(String mTitle, String mPrice, String mLocation, String mDesc, String mImage){
        this.mTitle = mTitle;
        this.mPrice = mPrice;
        this.mLocation = mLocation;
        this.mDesc = mDesc;
        this.mImage = mImage;
    }

    public String getmTitle(){
        return this.mTitle;
    }

    public String price(){
        return this.mPrice;
    }

    public String getmPrice(){
        // mPrice must parse as a number. Grouping and decimal symbols follow the default locale,
        // so "1500000.5" in an English locale gives "IDR 1,500,000.5".
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        String fh = formatter.format(Double.valueOf(mPrice));
        return "IDR "+fh;
    }

    public String getlocation(){
        // An empty location becomes null.
        return mLocation.equals("") ? null : mLocation;
    }

    public String getmImage(){
        return this.mImage;
    }

    public String getmDesc(){
        return this.mDesc;
    }

    public int getId() {
        return id_3;
    }

    public String getMarketName() {
        // Reads the shared Global.CURRENT_STORE, so every product reports the same current store
        // name.
        return Global.CURRENT_STORE.name;
    }
}
