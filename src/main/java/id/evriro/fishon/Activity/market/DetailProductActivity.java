/*
 * Shows one product and adds it to the cart. onCreate reads the "productid" and "location" extras
 * and asks mApi for the item. onSuccess fills the text views and the property list and keeps the
 * product. The add button builds a Cart entry from that product and the typed quantity and hands
 * it to Global.addCart under the same location. The spec list starts with an empty adapter, so it
 * has one before the response arrives.
 */
package id.evriro.fishon.Activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Activity.LogBook.adapter.ProductPropertyAdapter;
import id.evriro.fishon.Activity.market.api.DetailProductAPI;
import id.evriro.fishon.Activity.market.api.DetailProductInterface;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Cart;
import id.evriro.fishon.entity.Product;

import java.util.ArrayList;

public class DetailProductActivity extends BaseAppCompacActivity implements DetailProductInterface, View.OnClickListener {

    @BindView(R.id.prod_detail_desc_txt) TextView prod_detail_txt;
    @BindView(R.id.market_name) TextView market_name;
    @BindView(R.id.location_market) TextView location_market;
    @BindView(R.id.product_name) TextView product_name;
    @BindView(R.id.quantity) EditText quantity;

    @BindView(R.id.prod_price_txt) TextView prod_price_txt;
    @BindView(R.id.prod_detail_spec_group) ListView mProdDetailSpecGroup;
    @BindView(R.id.bt_daftar) Button mBtDaftar;
    public DetailProductAPI mApi = new DetailProductAPI();

    public Product mProduct;

    public ArrayList<Pair<String,String>> mProductList;
    public ProductPropertyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_product);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // A missing "productid" extra gives 0, which is still passed to getItem.
        int product_id = intent.getIntExtra("productid",0);
        String location    = intent.getStringExtra("location");
        mApi.setDetailProductAPI(DetailProductActivity.this);

        loadProgresbar();
        mApi.getItem(location,product_id);

        mProductList = new ArrayList<>();
        mAdapter = new ProductPropertyAdapter(mProductList,getApplicationContext());
        mProdDetailSpecGroup.setAdapter(mAdapter);

        mBtDaftar.setOnClickListener(this);
    }

    public void onBackPress(View v){
        super.onBackPressed();
    }

    @Override
    public void onSuccess(int product_id, Product product) {
        prod_detail_txt.setText(product.getmDesc());
        market_name.setText(product.getMarketName());
        // The location shown comes from Global.CURRENT_STORE, not from the product, so a current
        // store must be set before this response arrives.
        location_market.setText(Global.CURRENT_STORE.getKota());
        product_name.setText(product.getmTitle());
        dissmisProgresbar();
        prod_price_txt.setText(product.getmPrice());
        // The product's property pairs replace the empty starting list, and a new adapter is made
        // over them.
        mProductList = product.property;
        mProduct     = product;
        mAdapter     = new ProductPropertyAdapter(mProductList,getApplicationContext());
        mProdDetailSpecGroup.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(int code, String message) {
        // Only the progress bar is hidden; the views keep their layout text and mProduct stays
        // null, so adding is then refused.
        dissmisProgresbar();
    }

    @Override
    public void onClick(View v) {
        if(v.equals(mBtDaftar)){
            loadProgresbar();
            // mProduct is null until onSuccess, so adding before the product has loaded is
            // refused, as is a quantity that is not 1 to 9 digits.
            if(mProduct == null || quantity.getText() == null || !quantity.getText().toString().matches("[0-9]{1,9}")){
                errorAlert("Data tidak valid","Harap mengisi data quantity dengan benar");
                return;
            }

            final String location = getIntent().getStringExtra("location");

            Cart newItem = new Cart();
            newItem.setProduct(mProduct);
            // Nine digits at most keeps the value in int range, since 999,999,999 is below
            // 2,147,483,647, so Integer.valueOf cannot overflow. Leading zeros are dropped: "007"
            // gives 7, and "0" gives a quantity of 0.
            newItem.setQuantity(Integer.valueOf(quantity.getText().toString()));
            // The entry is filed under the "location" extra given to this screen, the same value
            // used to fetch the product.
            Global.addCart(location,newItem);
            dissmisProgresbar();

            successAlertFinish("Success!","Data berhasil di tambah");
        }
    }

    @Override
    public void onSuccessAddCart(int code) {
        dissmisProgresbar();
        final Handler handler = new Handler();
        // finish() runs before the isFinishing() check, so that check is then true and the
        // runnable is not posted again; the screen closes about 200 ms after the callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("Log:","Hello!");
                DetailProductActivity.this.finish();
                if (!isFinishing()) {
                    handler.postDelayed(this, 200);
                }
            }
        }, 200);


    }

    @Override
    public void onFailedAddCart(int code, String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        // The message is shown as a toast and also passed to the progress bar dismissal.
        dissmisProgresbar(message);
    }
}
