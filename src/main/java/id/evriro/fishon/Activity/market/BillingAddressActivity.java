/*
 * Lets the user edit and store a single shipping address. onCreate fills the text field from the
 * user preferences under "alamat_pengiriman". The button writes the field back to that same key,
 * which BuyActivity reads to show the address. A blank field is refused with an error alert. A
 * saved address brings up a success dialog whose confirm button closes this screen.
 */
package id.evriro.fishon.Activity.market;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;

public class BillingAddressActivity extends BaseAppCompacActivity {
    @BindView(R.id.user_address_field_txt)  EditText user_address_field_txt;
    @BindView(R.id.bt_daftar_jual)  Button bt_daftar_jual;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; its unbind sets both
     * bound views back to null.
     */
    Unbinder binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tambah_alamat);
        binder = ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The saved address is read with a null default, so on first use nothing is written into
        // the field and its layout text stays.
        if(Global.getPREFERENCES_USER().getString("alamat_pengiriman",null) != null) {
            user_address_field_txt.setText(Global.getPREFERENCES_USER().getString("alamat_pengiriman",null));
        }

        bt_daftar_jual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProgresbar();

                // Only a non-empty field is saved; whitespace alone counts as non-empty, so a
                // field of spaces is stored as the address.
                if(user_address_field_txt.getText() != null && !user_address_field_txt.getText().toString().isEmpty()) {

                    SharedPreferences.Editor editor = Global.getPREFERENCES_USER().edit();
                    editor.putString("alamat_pengiriman",user_address_field_txt.getText().toString());
                    editor.commit();
                    editor.apply();

                    final SweetAlertDialog pDialog = new SweetAlertDialog(Global.mContext, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText("Success!");
                    pDialog.setContentText("Data disimpan, barang akan di kirim ke alamat ini");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.dismiss();
                            onBackPressed();
                            finish();
                        }
                    });
                    // Not cancelable, so the dialog can be left only through its confirm button,
                    // which returns to the previous screen.
                    pDialog.setCancelable(false);
                    pDialog.show();
                }else{
                    errorAlert("Data Tidak Valid","Harap isi terlebih dahulu alamat untuk pengiriman");
                    return;
                }
            }
        });
    }

    /**
     * Public with a single View parameter, the form Android expects of a handler named by
     * android:onClick in a layout.
     */
    public void onBackPress(View v){
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound view fields; a second unbind on the same
        // binder throws IllegalStateException.
        binder.unbind();
    }
}
