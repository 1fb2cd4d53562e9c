/*
 * Looks up seven views of a DashboardActivity by id, stores them in its fields, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor searches any given view, so it also works on an inflated root. Each
 * lookup throws an exception naming the field if the id is missing or the view has the wrong
 * class.
 */
package id.evriro.fishon.Activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
    target.profil = Utils.findRequiredViewAsType(source, R.id.profil, "field 'profil'", ImageView.class);
    target.btPanic = Utils.findRequiredViewAsType(source, R.id.bt_panic, "field 'btPanic'", ImageView.class);
    target.ivPanic1 = Utils.findRequiredViewAsType(source, R.id.iv_panic_1, "field 'ivPanic1'", ImageView.class);
    target.ivPanic2 = Utils.findRequiredViewAsType(source, R.id.iv_panic_2, "field 'ivPanic2'", ImageView.class);
    target.btPanic2 = Utils.findRequiredViewAsType(source, R.id.bt_panic_2, "field 'btPanic2'", ImageView.class);
    target.totalAmountSellFish = Utils.findRequiredViewAsType(source, R.id.total_amount_sell_fish, "field 'totalAmountSellFish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // The target reference is cleared right after this check, so a second call to unbind fails
    // here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMenu = null;
    target.profil = null;
    target.btPanic = null;
    target.ivPanic1 = null;
    target.ivPanic2 = null;
    target.btPanic2 = null;
    target.totalAmountSellFish = null;
  }
}
