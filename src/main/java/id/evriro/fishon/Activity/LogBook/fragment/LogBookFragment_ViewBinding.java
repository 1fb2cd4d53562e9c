/*
 * Fills the entry page's button, spinner and count field by looking up their ids in the fragment's
 * view, and throws with the field name if a view is missing or has another type. Unbind sets those
 * fields back to null.
 */
package id.evriro.fishon.Activity.LogBook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

import id.evriro.fishon.R;

public class LogBookFragment_ViewBinding implements Unbinder {
  private LogBookFragment target;

  @UiThread
  public LogBookFragment_ViewBinding(LogBookFragment target, View source) {
    this.target = target;

    target.btnSubmitJual = Utils.findRequiredViewAsType(source, R.id.bt_daftar_jual, "field 'btnSubmitJual'", Button.class);
    target.kindOfFishTxt = Utils.findRequiredViewAsType(source, R.id.Kind_of_fish_txt, "field 'kindOfFishTxt'", SearchableSpinner.class);
    target.fishAmountEditTxt = Utils.findRequiredViewAsType(source, R.id.fish_amount, "field 'fishAmountEditTxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogBookFragment target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmitJual = null;
    target.kindOfFishTxt = null;
    target.fishAmountEditTxt = null;
  }
}
