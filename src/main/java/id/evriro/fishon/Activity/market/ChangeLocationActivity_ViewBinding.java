/*
 * Binds ChangeLocationActivity's single auto-complete field to the view with id auto_location and
 * clears it on unbind; the one-argument constructor searches the activity's window decor view.
 */
package id.evriro.fishon.Activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class ChangeLocationActivity_ViewBinding implements Unbinder {
  private ChangeLocationActivity target;

  @UiThread
  public ChangeLocationActivity_ViewBinding(ChangeLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLocationActivity_ViewBinding(ChangeLocationActivity target, View source) {
    this.target = target;

    target.autoTextView_location = Utils.findRequiredViewAsType(source, R.id.auto_location, "field 'autoTextView_location'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLocationActivity target = this.target;
    // target is nulled before the field, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoTextView_location = null;
  }
}
