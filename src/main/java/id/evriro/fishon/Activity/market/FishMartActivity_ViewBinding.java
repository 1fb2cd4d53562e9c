/*
 * Binds FishMartActivity's RecyclerView, store spinner, cart image and search box into its fields
 * from a source view, and clears them again in unbind.
 */
package id.evriro.fishon.Activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class FishMartActivity_ViewBinding implements Unbinder {
    private FishMartActivity target;

    @UiThread
    public FishMartActivity_ViewBinding(FishMartActivity target) {
        // The decor view covers the whole window hierarchy, so the content layout's ids are found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FishMartActivity_ViewBinding(FishMartActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the message.
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.tempat_dan_nama_toko = Utils.findRequiredViewAsType(source, R.id.tempat_dan_nama_toko, "field 'tempat_dan_nama_toko'", Spinner.class);
        target.btnCart = Utils.findRequiredViewAsType(source, R.id.bt_request, "field 'btnCart'", ImageView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FishMartActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProduct = null;
        target.tempat_dan_nama_toko = null;
        target.btnCart = null;
        target.searchText = null;
    }
}
