/*
 * Runs checkout for the cart of one store at a time, and Global.CURRENT_STORE is the shared state
 * every cart lookup here keys on. onCreate takes the store list from Global.LIST_STORE if present,
 * or else through fishMartApi, whose onSuccessStore callback feeds initStoresList. That method
 * fills the spinner, picks the current store and calls setup_cart to show its cart, review list
 * and total. The pay button sends the store, exact total, typed password and the cart as JSON
 * through marketAPI. The payment callbacks then report the result, and a success empties that
 * store's cart.
 */
package id.evriro.fishon.Activity.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import id.evriro.fishon.API.BuyCartAPI;
import id.evriro.fishon.API.BuyCartInterface;
import id.evriro.fishon.API.Profile.ProfileApi;
import id.evriro.fishon.API.Profile.ProfileInterface;
import id.evriro.fishon.API.fishMart.FishMartAPI;
import id.evriro.fishon.API.fishMart.FishMartInterface;
import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Activity.TransactionSuccessActivity;
import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.Activity.market.adapter.BuyAdapter;
import id.evriro.fishon.Activity.market.adapter.ReviewAdapter;
import id.evriro.fishon.Activity.market.api.MarketAPI;
import id.evriro.fishon.Activity.market.api.MarketInterface;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Cart;
import id.evriro.fishon.entity.Product;
import id.evriro.fishon.entity.Profile;
import id.evriro.fishon.entity.Store;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import pl.utkala.searchablespinner.SearchableSpinner;

public class BuyActivity extends BaseAppCompacActivity implements
        BuyCartInterface,
        View.OnClickListener,
        ProfileInterface,FishMartInterface,MarketInterface{

    /**
     * Adapter for the editable order list of the current store's cart; a new one is made every
     * time setup_cart runs.
     */
    BuyAdapter mAdapter;
    ReviewAdapter mReviewAdapter;

    /**
     * The current store's cart as returned by Global.getCart, handed to the order list adapter.
     */
    ArrayList<Cart> mProduct;
    @BindView(R.id.store) SearchableSpinner store;

    @BindView(R.id.user_address_txt) TextView user_address_txt;
    @BindView(R.id.edit_address_btn) Button edit_address_btn;
    @BindView(R.id.order_list) ListView order_list;
    @BindView(R.id.order_list_review) ListView order_list_review;
    @BindView(R.id.total_details)  TextView total_details;
    @BindView(R.id.checkout_button)  Button checkout_button;
    @BindView(R.id.saldo_saya)  TextView saldo_saya;
    @BindView(R.id.password)  EditText password;
    BuyCartAPI mApi;
    /**
     * Spinner positions map directly to indexes in this list, since the spinner labels are built
     * from it in the same order.
     */
    ArrayList<Store> storesList;

    GPSTracker gps;
    ProfileApi api = new ProfileApi();
    MarketAPI marketAPI = new MarketAPI();
    FishMartAPI fishMartApi = new FishMartAPI();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);

        ButterKnife.bind(this);

        mApi = new BuyCartAPI();
        mApi.setBuyCartAPI(this);
        fishMartApi.setFishManager(this);

        edit_address_btn.setOnClickListener(this);
        checkout_button.setOnClickListener(this);

        // Untuk hilangkan wifi, battery dll, Harus dipanggil sebelum activity secara visual dipanggil
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        gps = new GPSTracker(this);

        api.setDelegate(this);
        api.getTotalPrices();

        marketAPI.setDelegate(this);

        final Gson gson = new Gson();
        // The total is recomputed from the cart at tap time, not read from the displayed text.
        // Global.CURRENT_STORE is set by initStoresList; without a store a tap does nothing.
        checkout_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.CURRENT_STORE == null) return;
                loadProgresbar();
                BigDecimal total = calculateTotalExact(Global.getCart(Global.CURRENT_STORE.getSlug()));
                // The amount is sent as the plain number: 15000000 becomes "15000000", not the
                // grouped "IDR 15,000,000" that is displayed.
                marketAPI.doPayment(Global.CURRENT_STORE, total.toPlainString(), password.getText().toString(),
                        gson.toJson(Global.getCart(Global.CURRENT_STORE.getSlug())));
            }
        });

        // cek store dulu
        if(Global.LIST_STORE == null){
            // With no cached list the stores are fetched, and a cart is shown only once
            // onSuccessStore returns them.
            fishMartApi.getStore();
        }else{
            storesList = Global.LIST_STORE;
            initStoresList(Global.LIST_STORE);
        }

        // Shows the address saved by BillingAddressActivity; with none saved, setText receives
        // null and the view shows empty text.
        user_address_txt.setText(Global.getPREFERENCES_USER().getString("alamat_pengiriman",null));
    }

    /**
     * Rebuilds both lists and the total for the given store. The editable list gets this activity
     * as parent, and the review list gets its own adapter over the cart from a second
     * Global.getCart call.
     */
    public void setup_cart( Store store){
        mProduct = Global.getCart(store.getSlug());
        mAdapter = new BuyAdapter(mProduct,getApplicationContext());
        mAdapter.setParrent(this);
        order_list.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mReviewAdapter = new ReviewAdapter(Global.getCart(store.getSlug()),getApplicationContext());
        order_list_review.setAdapter(mReviewAdapter);
        mReviewAdapter.notifyDataSetChanged();

        String totalAmount = calculateTotal(Global.getCart(store.getSlug()));
        total_details.setText(totalAmount);
    }

    /**
     * Stores the list and copies it into Global.LIST_STORE, so a later onCreate skips the fetch.
     * It then fills the spinner with store names and shows the cart of the current store, or of
     * the first store when none is chosen yet. When no current store is set, the list needs at
     * least one store, since position 0 is read.
     */
    public void initStoresList(ArrayList<Store> storeList){
        storesList = storeList;
        Global.LIST_STORE = new ArrayList<>(storesList);
        List<String> lables = new ArrayList<>();
        for (int i = 0; i < storesList.size(); i++)
            lables.add(storesList.get(i).getName());
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(BuyActivity.this,
                android.R.layout.simple_spinner_item,lables);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        store.setAdapter(spinnerAdapter);

        if (Global.CURRENT_STORE != null){
            // indexOf compares with Store.equals, so the earlier chosen store is found again only
            // if an equal object is in this list.
            store.setSelection(storesList.indexOf(Global.CURRENT_STORE));
            setup_cart(Global.CURRENT_STORE);
        }else{
            store.setSelection(0);
            Global.CURRENT_STORE = storesList.get(0);
            setup_cart(Global.CURRENT_STORE);
        }

        // Each selection makes the picked store current and reloads its cart; the listener is
        // added only after the initial selection above.
        store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                 Global.CURRENT_STORE = storesList.get(i);
                 setup_cart(Global.CURRENT_STORE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void onBackPress(View v){
        super.onBackPressed();
    }

    @Override
    public void onSuccessStore(int code, List<Store> stores) {
        // The first store is made current before initStoresList is called, so that call takes its
        // non-null branch and selects index 0. An empty response only hides the progress bar and
        // leaves the spinner empty.
        if(stores.size() > 0){
            Global.LIST_STORE = new ArrayList<>(stores);
            Global.CURRENT_STORE = stores.get(0);
            initStoresList(new ArrayList<>(stores));
        }else{
            dissmisProgresbar();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles taps from views that have this activity registered as their listener; the
        // address button opens BillingAddressActivity.
        if(v.equals(checkout_button)){
            startActivity(new Intent(BuyActivity.this,TransactionSuccessActivity.class));
        }else if(v.equals(edit_address_btn)){
            startActivity(new Intent(BuyActivity.this,BillingAddressActivity.class));
        }
    }

    /**
     * Rebuilds only the review list and the total for the current store, leaving the order list
     * adapter in place; Global.CURRENT_STORE must already be set.
     */
    public void updateReview(){
        mReviewAdapter = new ReviewAdapter(Global.getCart(Global.CURRENT_STORE.getSlug()),getApplicationContext());
        order_list_review.setAdapter(mReviewAdapter);
        mReviewAdapter.notifyDataSetChanged();

        String totalAmount = calculateTotal(Global.getCart(Global.CURRENT_STORE.getSlug()));
        total_details.setText(totalAmount);
    }

    @Override
    public void onSuccessUpdate(int code, String message) {

    }

    @Override
    public void onFailUpdate(int code, String message) {

    }

    @Override
    public void onSuccessHold(int code, String message) {

    }

    @Override
    public void onSuccessItem(int code, List<Product> products) {

    }

    /**
     * Sums each item's float subtotal and formats it with grouping and no decimals, so 2500.4
     * shows as IDR 2,500, with the separator following the device locale. An empty cart gives "IDR
     * 0". Float keeps whole numbers exact only up to 16,777,216, so larger totals may be shown
     * rounded; payment uses calculateTotalExact.
     */
    private String calculateTotal(ArrayList<Cart> list){
        Float total = 0.0f;
        for(int i=0; i< list.size(); i++ ){
            Float subtotal = list.get(i).getSubTotalAsFloat();
            total = total+subtotal;
        }
        DecimalFormat formatter = new DecimalFormat("#,###");
        String formattedNumber = formatter.format(total);
        return "IDR "+ formattedNumber;
    }

    /**
     * Adds the BigDecimal subtotals with no rounding; an empty cart gives zero, which
     * toPlainString sends as "0".
     */
    private BigDecimal  calculateTotalExact(ArrayList<Cart> list){
        BigDecimal total = BigDecimal.ZERO;
        for(int i=0; i< list.size(); i++ ){
            BigDecimal subtotal = list.get(i).getSubTotalExact();
            total = total.add(subtotal);
        }
        return  total;
    }

    @Override
    public void onSuccessProfile(int code, Header[] headers, Profile profile) {

    }

    @Override
    public void onFailed(int code, String message) {

    }

    @Override
    public void onFailedProfile(int code, String message) {

    }

    @Override
    public void onSuccess(int code, ArrayList<Product> products) {

    }

    @Override
    public void onSuccessBalance(int code, String message) {
        // message must be a plain number string; Double.valueOf throws NumberFormatException for
        // non-numeric text.
        DecimalFormat formatter = new DecimalFormat("#,###");
        String formattedNumber = formatter.format(Double.valueOf(message));
        saldo_saya.setText("IDR "+formattedNumber);
    }

    /**
     * Confirming empties the current store's cart and leaves the screen; the dialog cannot be
     * cancelled, so confirming is the only way out.
     */
    @Override
    public void onSuccessPayment(String message) {
        dissmisProgresbar();
        final SweetAlertDialog pDialog = new SweetAlertDialog(BuyActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Success!");
        pDialog.setContentText(message);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                emptyCart();
                onBackPressed();
            }
        });
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void onErrorPayment(String message) {
        dissmisProgresbar();
        errorAlert("Kesalahan",message);
    }

    @Override
    public void onWarningPayment(String message) {
        warningAlert(message,"");
    }

    /**
     * Clears the list Global.getCart returns, then passes that cleared list back through
     * Global.updateCart under the same store slug.
     */
    private void emptyCart(){
        ArrayList<Cart> cart = Global.getCart(Global.CURRENT_STORE.getSlug());
        cart.clear();
        Global.updateCart(Global.CURRENT_STORE.getSlug(),cart);
    }
}
