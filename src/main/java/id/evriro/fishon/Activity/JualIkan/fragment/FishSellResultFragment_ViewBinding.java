/*
 * Binds FishSellResultFragment's list view and report button by id, and clears both fields on
 * unbind, which may run only once.
 */
package id.evriro.fishon.Activity.JualIkan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class FishSellResultFragment_ViewBinding implements Unbinder {
  private FishSellResultFragment target;

  @UiThread
  public FishSellResultFragment_ViewBinding(FishSellResultFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a ListView, naming the field in the
    // message.
    target.penjualanlistView = Utils.findRequiredViewAsType(source, R.id.lv_available_order, "field 'penjualanlistView'", ListView.class);
    target.btnLaporLog = Utils.findRequiredViewAsType(source, R.id.laporkan_log, "field 'btnLaporLog'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FishSellResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.penjualanlistView = null;
    target.btnLaporLog = null;
  }
}
