/*
 * Butter Knife binding that finds the views with ids arrow_kompas and distance_radar and assigns
 * them to the MapsActivity fields arrow_kompas and distance, throwing if either view is absent or
 * of the wrong type, and clears both fields on unbind.
 */
package id.evriro.fishon.Activity.fishFinder.googlemaps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target, View source) {
    this.target = target;

    target.arrow_kompas = Utils.findRequiredViewAsType(source, R.id.arrow_kompas, "field 'arrow_kompas'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance_radar, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapsActivity target = this.target;
    // Unbinding works once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow_kompas = null;
    target.distance = null;
  }
}
