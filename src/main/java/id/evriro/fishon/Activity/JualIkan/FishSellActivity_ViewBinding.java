/*
 * Fills and clears the view fields of FishSellActivity by ID, in the form ButterKnife binding code
 * takes. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form searches any given root. unbind nulls the same six fields and can succeed only
 * once for each binding.
 */
package id.evriro.fishon.Activity.JualIkan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

import pl.utkala.searchablespinner.SearchableSpinner;

public class FishSellActivity_ViewBinding implements Unbinder {
  private FishSellActivity target;

  @UiThread public FishSellActivity_ViewBinding(FishSellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public FishSellActivity_ViewBinding(FishSellActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.btBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'btBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.location_btn = Utils.findRequiredViewAsType(source, R.id.location_btn, "field 'location_btn'", ImageView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", SearchableSpinner.class);
  }

  @Override @CallSuper public void unbind() {
    FishSellActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.container = null;
    target.location_btn = null;
    target.store_name = null;
  }
}
