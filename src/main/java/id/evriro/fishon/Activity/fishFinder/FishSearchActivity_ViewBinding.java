/*
 * Butter Knife binding that finds the list view with id lv_fish_search, assigns it to
 * FishSearchActivity.lvFishSearch, throws if that view is absent, and clears the field on unbind.
 */
package id.evriro.fishon.Activity.fishFinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class FishSearchActivity_ViewBinding implements Unbinder {
  private FishSearchActivity target;

  @UiThread
  public FishSearchActivity_ViewBinding(FishSearchActivity target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FishSearchActivity_ViewBinding(FishSearchActivity target, View source) {
    this.target = target;

    target.lvFishSearch = Utils.findRequiredViewAsType(source, R.id.lv_fish_search, "field 'lvFishSearch'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FishSearchActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFishSearch = null;
  }
}
