/*
 * Connects BillingAddressActivity's address field and save button to the views with matching ids,
 * and clears them again on unbind. The one-argument constructor searches the activity's window
 * decor view.
 */
package id.evriro.fishon.Activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class BillingAddressActivity_ViewBinding implements Unbinder {
  private BillingAddressActivity target;

  @UiThread
  public BillingAddressActivity_ViewBinding(BillingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingAddressActivity_ViewBinding(BillingAddressActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has another type.
    target.user_address_field_txt = Utils.findRequiredViewAsType(source, R.id.user_address_field_txt, "field 'user_address_field_txt'", EditText.class);
    target.bt_daftar_jual = Utils.findRequiredViewAsType(source, R.id.bt_daftar_jual, "field 'bt_daftar_jual'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingAddressActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_address_field_txt = null;
    target.bt_daftar_jual = null;
  }
}
