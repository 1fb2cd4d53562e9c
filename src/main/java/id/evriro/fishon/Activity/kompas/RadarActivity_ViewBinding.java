/*
 * Finds the compass arrow and the distance text of a RadarActivity by id and assigns them to its
 * fields, then clears them again on unbind. A missing id or a wrong view class makes the lookup
 * throw. The one-argument constructor searches the activity's window decor view.
 */
package id.evriro.fishon.Activity.kompas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class RadarActivity_ViewBinding implements Unbinder {
  private RadarActivity target;

  @UiThread
  public RadarActivity_ViewBinding(RadarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadarActivity_ViewBinding(RadarActivity target, View source) {
    this.target = target;

    target.arrow_kompas = Utils.findRequiredViewAsType(source, R.id.arrow_kompas, "field 'arrow_kompas'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance_radar, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow_kompas = null;
    target.distance = null;
  }
}
