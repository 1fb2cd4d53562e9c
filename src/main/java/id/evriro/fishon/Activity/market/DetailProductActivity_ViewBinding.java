/*
 * Binds the views of a DetailProductActivity into its fields and later clears them. The
 * constructor looks up each required view by id in the source view and casts it to the field's
 * type. unbind nulls those same fields so the activity no longer holds the views. unbind can run
 * once per binding.
 */
package id.evriro.fishon.Activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class DetailProductActivity_ViewBinding implements Unbinder {
    private DetailProductActivity target;
    @UiThread
    public DetailProductActivity_ViewBinding(DetailProductActivity target) {
        // Uses the window's decor view as the source, so any id in the activity's content layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public DetailProductActivity_ViewBinding(DetailProductActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.market_name = Utils.findRequiredViewAsType(source, R.id.market_name, "field 'market_name'", TextView.class);
        target.location_market = Utils.findRequiredViewAsType(source, R.id.location_market, "field 'location_market'", TextView.class);
        // The field name and the layout id differ here: prod_detail_txt is filled from
        // prod_detail_desc_txt.
        target.prod_detail_txt = Utils.findRequiredViewAsType(source, R.id.prod_detail_desc_txt, "field 'prod_detail_txt'", TextView.class);
        target.prod_price_txt = Utils.findRequiredViewAsType(source, R.id.prod_price_txt, "field 'prod_price_txt'", TextView.class);
        target.mProdDetailSpecGroup = Utils.findRequiredViewAsType(source, R.id.prod_detail_spec_group, "field 'mProdDetailSpecGroup'", ListView.class);
        target.mBtDaftar = Utils.findRequiredViewAsType(source, R.id.bt_daftar, "field 'mBtDaftar'", Button.class);
        target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", EditText.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        DetailProductActivity target = this.target;
        // A cleared target marks the binding as already used, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the activity.
        this.target = null;
        target.market_name = null;
        target.location_market = null;
        target.prod_detail_txt = null;
        target.prod_price_txt = null;
        target.mProdDetailSpecGroup = null;
        target.mBtDaftar = null;
        target.product_name = null;
        target.quantity = null;
    }
}
