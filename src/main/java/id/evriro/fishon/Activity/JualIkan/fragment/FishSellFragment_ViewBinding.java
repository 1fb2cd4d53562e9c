/*
 * Wires FishSellFragment's bound fields to their views by id, and nulls those fields again on
 * unbind. The constructor assigns all six fields, and unbind may run only once.
 */
package id.evriro.fishon.Activity.JualIkan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

import id.evriro.fishon.R;

public class FishSellFragment_ViewBinding implements Unbinder {
  private FishSellFragment target;

  @UiThread
  public FishSellFragment_ViewBinding(FishSellFragment target, View source) {
    this.target = target;

    // Looks the id up under source and casts it. The quoted field name is used in the exception
    // message if the view is absent or has another type.
    target.btnSubmitJual = Utils.findRequiredViewAsType(source, R.id.bt_daftar_jual, "field 'btnSubmitJual'", Button.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.bt_clear, "field 'clearButton'", Button.class);
    target.kindOfFishTxt = Utils.findRequiredViewAsType(source, R.id.Kind_of_fish_txt, "field 'kindOfFishTxt'", SearchableSpinner.class);
    target.fishAmountEditTxt = Utils.findRequiredViewAsType(source, R.id.fish_amount, "field 'fishAmountEditTxt'", EditText.class);
    target.add_ikan = Utils.findRequiredViewAsType(source, R.id.add_ikan, "field 'add_ikan'", Button.class);
    target.list_keranjang = Utils.findRequiredViewAsType(source, R.id.list_keranjang, "field 'list_keranjang'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FishSellFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmitJual = null;
    target.clearButton = null;
    target.kindOfFishTxt = null;
    target.fishAmountEditTxt = null;
    target.add_ikan = null;
    target.list_keranjang = null;
  }
}
