/*
 * Shows a list of fish-finding spots near the user, fetched through FishFinderAPI and returned
 * through the FishInterface callbacks that this activity implements. onCreate checks location
 * permission, starts GPS updates into a GPSTracker, and then either asks for data at the device
 * coordinates or first asks the API for the user's stored location, in which case
 * onSuccessLocation makes the data request. onSuccess caches the results as JSON in user
 * preferences under "fishFinder", and onFailed reads that cache back when offline mode is on.
 * Tapping a row opens MapsActivity with that spot's coordinates.
 */
package id.evriro.fishon.Activity.fishFinder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.FishFinder.FishFinderAPI;
import id.evriro.fishon.API.FishFinder.FishInterface;
import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Activity.fishFinder.googlemaps.MapsActivity;
import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.adapter.FishSearchAdapter;
import id.evriro.fishon.entity.FishModel;
import id.evriro.fishon.posisi.Coordinates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FishSearchActivity extends BaseAppCompacActivity implements FishInterface{
    /**
     * Registered with this activity as its callback target, so every response ends in onSuccess,
     * onFailed, onSuccessLocation or onFailedLocation.
     */
    private FishFinderAPI api;

    @BindView(R.id.lv_fish_search)
    ListView lvFishSearch;

    private Context mContext;

    /**
     * Stays null when location permission was missing in onCreate, and onDestroy relies on that to
     * decide whether to remove updates.
     */
    private GPSTracker gps;

    /**
     * Backs the list and is replaced as a whole on each result; the click listener indexes it by
     * row position, so it must hold the same items as the adapter shown.
     */
    private ArrayList<FishModel> datasource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_search);

        ButterKnife.bind(this);

        api = new FishFinderAPI();
        // Must be set before any request is sent, or the callbacks below would have no target.
        api.setFishManager(this);

        mContext = this;
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        datasource = new ArrayList<>();

        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location is read only if fine or coarse permission is already granted. Otherwise
        // permission is requested and nothing is loaded in this pass; onRequestPermissionsResult
        // builds the screen again once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }else {
            // The tracker receives GPS fixes at most every 100 ms or after 1 m of movement, and it
            // is later handed to FishSearchAdapter.
            gps = new GPSTracker(this);
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    100,
                    1.0f,
                    gps);

            // When both providers are off, only an alert is shown: no progress bar and no request,
            // so the list stays empty.
            if (!gps.isGPSEnabled && !gps.isNetworkEnabled) {
                errorAlert("Opps!", "GPS anda mati. hidupkan terlebih dahulu.");

            }else {

                // Altitude is fixed at 0.0; only latitude and longitude matter for the request.
                Coordinates cr = Coordinates.globalGeodInstance(gps.getLatitude(), gps.getLongitude(), 0.0);
                // Null when no username is stored in preferences.
                String username = Global.getPREFERENCES_USER().getString("username",null);

                // The progress bar is dismissed in onSuccess, onFailed or onFailedLocation;
                // onSuccessLocation leaves it up because it chains into getData.
                loadProgresbar();
                // Global.IS_GPS picks the source: device coordinates directly, or the location
                // stored for this username, which arrives in onSuccessLocation.
                if (Global.IS_GPS){
                    api.getData(cr);
                }else {
                    api.getCurrentLocation(username);
                }

            }
        }

        lvFishSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows map one-to-one onto datasource, so the row position is a valid index.
                FishModel model = datasource.get(position);

                // Only these three extras are passed; MapsActivity reads "lat" and "lon" in
                // onMapReady and uses them as its target.
                Intent intent = new Intent(mContext, MapsActivity.class);
                intent.putExtra("lat", model.getLatitude());
                intent.putExtra("lon", model.getLongtitude());
                intent.putExtra("ati", model.getAtitude());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Runs the standard back handling, which finishes this activity; it takes a View so that it
     * can serve as a click handler.
     */
    public void onBackPress(View view){
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either permission is enough. recreate runs onCreate again, which now takes the granted
        // branch; if permission is denied, the screen stays empty.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // gps is non-null only if updates were requested, and removing it stops fixes from
        // reaching the tracker after the activity is gone.
        if (gps != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gps);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, List<FishModel> fishModels) {
        dissmisProgresbar();

        // Copied into a new list so that datasource does not share the caller's list.
        datasource = new ArrayList<>(fishModels);

        //save temporary data
        JSONArray array = new JSONArray();
        // Each model becomes a JSON object with the keys name, longtitude, latitude, atitude and
        // jarak, the same keys onFailed reads back.
        for (int i = 0; i < datasource.size(); i++){

            FishModel md = datasource.get(i);

            HashMap<String,Object> maps = new HashMap<String, Object>();
            maps.put("name", md.getName());
            maps.put("longtitude", md.getLongtitude());
            maps.put("latitude", md.getLatitude());
            maps.put("atitude", md.getAtitude());
            maps.put("jarak", md.getJarak());

            array.put(new JSONObject(maps));
        }
        // Overwrites the previous cache; commit writes synchronously on the calling thread.
        Global.getPREFERENCES_USER().edit().putString("fishFinder",array.toString()).commit();

        FishSearchAdapter adapter = new FishSearchAdapter(datasource,this,gps);
        lvFishSearch.setAdapter(adapter);
    }

    @Override
    public void onFailed(int statusCode, JSONObject response) {
        dissmisProgresbar();

        // In offline mode a failure falls back to the last cached list, silently; with no cache
        // saved, nothing is shown and no alert appears.
        if (Global.IS_OFFLINE_MODE){
            String arr = Global.getPREFERENCES_USER().getString("fishFinder",null);
            ArrayList<FishModel> dt = new ArrayList<>();

            if (arr != null){
                try {
                    JSONArray ar = new JSONArray(arr);
                    // If any entry lacks a key or holds a value of the wrong type, a JSONException
                    // aborts the loop, and the whole cache is ignored.
                    for (int i = 0; i < ar.length(); i++){
                        FishModel md = new FishModel();

                        JSONObject js = ar.getJSONObject(i);
                        md.setLatitude(js.getDouble("latitude"));
                        md.setLongtitude(js.getDouble("longtitude"));
                        md.setAtitude(js.getDouble("atitude"));
                        md.setJarak(js.getDouble("jarak"));
                        md.setName(js.getString("name"));
                        dt.add(md);
                    }
                    // datasource is replaced only after every entry has parsed, so a bad cache
                    // leaves the previous list in place.
                    datasource = dt;

                    FishSearchAdapter adapter = new FishSearchAdapter(datasource,this,gps);
                    lvFishSearch.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            errorAlert("Opps!", "Terjadi kesalahan, tidak dapat menampilkan data");
        }
    }

    @Override
    public void onSuccessLocation(int statusCode, String latitude, String longitude) {
        // Only the stored-location path chains to getData. The strings go through Double.valueOf,
        // which throws NumberFormatException for text that is not a number.
        if (!Global.IS_GPS){
            Coordinates cr = Coordinates.globalGeodInstance(Double.valueOf(latitude), Double.valueOf(longitude), 0.0);
            api.getData(cr);
        }
    }

    @Override
    public void onFailedLocation(int statusCode, JSONObject response) {
        // There is no offline fallback here, unlike onFailed; the status code goes only to the
        // log.
        dissmisProgresbar();
        errorAlert("Opps!", "Terjadi kesalahan, tidak dapat menampilkan data");
        Log.e("error",String.valueOf(statusCode));
    }
}
