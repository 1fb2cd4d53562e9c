package id.evriro.fishon;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.entity.Cart;
import id.evriro.fishon.entity.Store;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * App-wide state shared by the screens: the activity in front, the GPS tracker, the chosen store,
 * the server's address and the user preferences, where the carts and the fish-finder cache live.
 */
public class Global {
    /**
     * The activity in front. BaseAppCompacActivity sets it whenever a screen is created or resumed.
     */
    public static Context mContext;
    public static GPSTracker gpsTracker;
    public static Store CURRENT_STORE;
    public static ArrayList<Store> LIST_STORE;
    /**
     * True: positions come from this phone's GPS. False: from the server's record of the user.
     */
    public static boolean IS_GPS = true;
    /**
     * True: a failed fish request shows the last cached list instead of an error.
     */
    public static boolean IS_OFFLINE_MODE = false;
    /**
     * Placeholder: no real map key ships with the app.
     */
    public static String KEY_MAPBOX = "YOUR_MAPBOX_ACCESS_TOKEN";
    /**
     * The server's address, this machine by default. Tests and the start command point it at the
     * stub server they start.
     */
    public static String BASE_URL = "http://127.0.0.1:8089/api/";
    public static String IMAGE_URL = BASE_URL + "images/";

    private static final String PREFERENCES_USER = "fishon_user";
    private static final String CART_KEY = "cart_";
    private static final String FISH_FINDER_KEY = "fishFinder";

    public static SharedPreferences getPREFERENCES_USER() {
        return mContext.getApplicationContext().getSharedPreferences(PREFERENCES_USER, Context.MODE_PRIVATE);
    }

    /**
     * The cart kept for one store, empty when nothing was added yet.
     */
    public static ArrayList<Cart> getCart(String slug) {
        String json = getPREFERENCES_USER().getString(CART_KEY + slug, null);
        if (json == null) {
            return new ArrayList<>();
        }
        ArrayList<Cart> cart = new Gson().fromJson(json, new TypeToken<ArrayList<Cart>>() {}.getType());
        return cart == null ? new ArrayList<Cart>() : cart;
    }

    public static void addCart(String slug, Cart item) {
        ArrayList<Cart> cart = getCart(slug);
        cart.add(item);
        updateCart(slug, cart);
    }

    public static void updateCart(String slug, ArrayList<Cart> cart) {
        getPREFERENCES_USER().edit().putString(CART_KEY + slug, new Gson().toJson(cart)).commit();
    }

    /**
     * Groups thousands without decimals: 1500000.0 gives "1,500,000".
     */
    public static String getCurrentcy(Double amount) {
        return new DecimalFormat("#,###").format(amount);
    }

    /**
     * The fish spots last fetched, as the JSON array FishSearchActivity and fishFinderActivity write.
     */
    public static String getDataFishFinder() {
        return getPREFERENCES_USER().getString(FISH_FINDER_KEY, null);
    }

    public static void setDataFishFinder(String data) {
        getPREFERENCES_USER().edit().putString(FISH_FINDER_KEY, data).commit();
    }

    /**
     * The device id.
     */
    public static String id(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
