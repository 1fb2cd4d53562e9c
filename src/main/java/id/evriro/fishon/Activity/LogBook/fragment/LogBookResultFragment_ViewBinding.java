/*
 * Fills the list view and report button by looking up their ids in the fragment's view, and throws
 * with the field name if either is missing or has another type. Unbind sets both back to null and
 * throws if it has already run.
 */
package id.evriro.fishon.Activity.LogBook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class LogBookResultFragment_ViewBinding implements Unbinder {
  private LogBookResultFragment target;

  @UiThread
  public LogBookResultFragment_ViewBinding(LogBookResultFragment target, View source) {
    this.target = target;

    target.penjualanlistView = Utils.findRequiredViewAsType(source, R.id.lv_available_order, "field 'penjualanlistView'", ListView.class);
    target.logButton = Utils.findRequiredViewAsType(source, R.id.laporkan_log, "field 'logButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogBookResultFragment target = this.target;
    // The first unbind clears target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.penjualanlistView = null;
    target.logButton = null;
  }
}
