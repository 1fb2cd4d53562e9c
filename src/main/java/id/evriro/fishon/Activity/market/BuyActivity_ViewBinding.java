/*
 * Connects BuyActivity's nine view fields to the views with matching ids and sets each back to
 * null on unbind. They include the address text, both order lists, the total, balance and password
 * fields and the store spinner. The one-argument constructor uses the window decor view as the
 * search root, so setContentView must already have run.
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

import pl.utkala.searchablespinner.SearchableSpinner;

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target, View source) {
    // Each lookup throws, naming the field, when the layout lacks the id or the view has another
    // type. A layout change that drops one of these ids therefore fails at bind time rather than
    // later.
    this.target = target;

    target.user_address_txt = Utils.findRequiredViewAsType(source, R.id.user_address_txt, "field 'user_address_txt'", TextView.class);
    target.edit_address_btn = Utils.findRequiredViewAsType(source, R.id.edit_address_btn, "field 'edit_address_btn'", Button.class);
    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", ListView.class);
    target.order_list_review = Utils.findRequiredViewAsType(source, R.id.order_list_review, "field 'order_list_review'", ListView.class);
    target.total_details = Utils.findRequiredViewAsType(source, R.id.total_details, "field 'total_details'", TextView.class);
    target.checkout_button = Utils.findRequiredViewAsType(source, R.id.checkout_button, "field 'checkout_button'", Button.class);
    target.saldo_saya = Utils.findRequiredViewAsType(source, R.id.saldo_saya, "field 'saldo_saya'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", SearchableSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above and throws.
    this.target = null;

    target.user_address_txt = null;
    target.edit_address_btn = null;
    target.order_list = null;
    target.order_list_review = null;
    target.total_details = null;
    target.checkout_button = null;
    target.saldo_saya = null;
    target.password = null;
    target.store = null;
  }
}
