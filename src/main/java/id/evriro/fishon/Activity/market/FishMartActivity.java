/*
 * Shows a store picker and a two-column grid of products fetched through FishMartAPI, with a
 * search box and a cart button. onCreate binds the views, registers this activity as the API
 * callback, shows a progress bar and requests the stores. onSuccessStore fills the spinner;
 * picking a store requests its items, and onSuccessItem installs a new adapter and hides the
 * progress bar. The chosen store is kept in Global.CURRENT_STORE and the store list in
 * Global.LIST_STORE, which the search box and BuyAdapter read. Location updates are registered
 * when a location permission is granted and removed in onDestroy.
 */
package id.evriro.fishon.Activity.market;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.evriro.fishon.API.fishMart.FishMartAPI;
import id.evriro.fishon.API.fishMart.FishMartInterface;
import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.Activity.market.adapter.ProductAdapter;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Product;
import id.evriro.fishon.entity.Store;
import id.evriro.fishon.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class FishMartActivity extends BaseAppCompacActivity implements FishMartInterface, LocationListener
{
    @BindView(R.id.rv_product)RecyclerView rvProduct;
    @BindView(R.id.tempat_dan_nama_toko)Spinner tempat_dan_nama_toko;
    @BindView(R.id.bt_request)ImageView btnCart;
    @BindView(R.id.search)EditText searchText;
    LocationManager locationManager;
    GPSTracker gps;
    /**
     * Set false and then true within onCreate; the store request block below runs when it is
     * false.
     */
    Boolean is_have_location;
    FishMartAPI api = new FishMartAPI();


    /**
     * Read by the item click listener; onSuccessItem replaces it so that positions match the
     * adapter currently shown.
     */
    List<Product> productList = new ArrayList<>();
    List<Store> storesList =  new ArrayList<>();
    /**
     * Holds store names in the same order as storesList, so spinner index i maps to
     * storesList.get(i).
     */
    List<String> storeStrList =  new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_mart);
        ButterKnife.bind(this);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before any api call below, because the store and item results are delivered
        // back to this activity.
        this.api.setFishManager(this);
        is_have_location = false;
        ProductAdapter mAdapter = new ProductAdapter(productList);
        // The span count of 2 lays the products out in two columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        rvProduct.setLayoutManager(mLayoutManager);
        rvProduct.setItemAnimator(new DefaultItemAnimator());
        rvProduct.setAdapter(mAdapter);
        rvProduct.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), rvProduct, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position)
            {
                // Skips positions past the end, for example a tap that lands while a shorter
                // result list has just replaced the old one.
                if(productList.size() > position)
                {
                    Product product =  productList.get(position);
                    Intent detail = new Intent(FishMartActivity.this, DetailProductActivity.class);
                    // Passes the product id and its location as extras under the keys "productid"
                    // and "location".
                    detail.putExtra("productid", product.getId());
                    detail.putExtra("location", product.getlocation());
                    startActivity(detail);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Obtained even without permission, because onDestroy calls removeUpdates on it
        // unconditionally.
        this.locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Either fine or coarse permission is enough; min time 0 and min distance 0 ask for every
        // update the GPS provider gives.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            // Location updates need a location permission; the stores and the search do not.
            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }
        this.searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String key = s.toString();
                // CURRENT_STORE is set when the spinner chooses a store; before that an edit sends
                // nothing. Each edit sends one request.
                if (Global.CURRENT_STORE == null) return;
                String slug = Global.CURRENT_STORE.getSlug();
                // Sends the search text together with the current store's slug; an empty key is
                // sent as well when the box is cleared.
                api.getItem(slug,key);
            }
        });
        this.gps =new GPSTracker(this);
        if(!is_have_location)
        {
            // The progress bar stays up until onSuccessItem, onFailed, or an empty store result
            // hides it.
            loadProgresbar();
            // With a cached store list the spinner is filled at once from the cache, while
            // getStore still refreshes it; the later onSuccessStore rebuilds the spinner.
            if(Global.LIST_STORE == null)
            {
                api.getStore();
            }
            else
            {
                api.getStore();
                storesList = Global.LIST_STORE;
                initStoresList(Global.LIST_STORE);
            }
            is_have_location = true;
        }
        this.btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cart = new Intent(FishMartActivity.this, BuyActivity.class);
                startActivity(cart);
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the location manager from calling back into this activity after it is destroyed.
        this.locationManager.removeUpdates(this);
    }

    public void onBackPress(View v)
    {
        super.onBackPressed();
    }
    public void changeLocation(View view)
    {
        Intent location = new Intent(this, ChangeLocationActivity.class);
        startActivity(location);
    }


    @Override
    public void onLocationChanged(Location location)
    {

    }


    /**
     * Replaces the store list, caches a copy in Global.LIST_STORE, rebuilds the names and gives
     * the spinner a new adapter and selection listener. Callers pass a non-empty list, since
     * onNothingSelected reads index 0.
     */
    public void initStoresList(List<Store> stores)
    {
        storesList = stores;
        storeStrList.clear();
        // Global gets its own ArrayList, so later changes to that cache do not change storesList.
        Global.LIST_STORE = new ArrayList<>(storesList);
        for(int index=0; index<storesList.size(); index++)
        {
            storeStrList.add(storesList.get(index).getName());
        }
        ArrayAdapter<String> dataAdapter= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, storeStrList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.tempat_dan_nama_toko.setAdapter(dataAdapter);
        this.tempat_dan_nama_toko.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Requests the chosen store's items first, then records that store as
                // CURRENT_STORE for searches and the cart.
                api.getItem(storesList.get(i).getSlug());
                Global.CURRENT_STORE = storesList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first store's items, but leaves CURRENT_STORE unchanged.
                api.getItem(storesList.get(0).getSlug());
            }
        });
    }
    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    //FISHMART INTERFACE

    @Override
    public void onSuccessStore(int response_code, List<Store> stores)
    {
        // With no stores, no item request will follow, so the progress bar is hidden here and the
        // spinner keeps its old contents.
        if(stores.size() > 0)
        {
            initStoresList(stores);
        }
        else
        {
            dissmisProgresbar();
        }
    }
    @Override
    public void onSuccessItem(int response_code, List<Product> items) {
        // A new adapter is built for each result, and productList is swapped to the same list so
        // tap positions stay aligned.
        ProductAdapter mAdapter = new ProductAdapter(items);
        rvProduct.setAdapter(mAdapter);
        productList = items;
        dissmisProgresbar();
    }

    @Override
    public void onFailed(int response_code, String errstring)
    {
        // Every failure is shown as a timeout, whatever the response code and error string.
        dissmisProgresbar();
        errorAlert("Request time out", "");
    }
}
