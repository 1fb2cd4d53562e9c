/*
 * ButterKnife binder that, when constructed, finds the wpp_list ListView in the activity's decor
 * view or a given root and stores it in lvDownload; unbind clears that field and the target
 * reference.
 */
package id.evriro.fishon.Activity.fishFinder.mapBox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

public class offlineManagerAct_ViewBinding implements Unbinder {
  private offlineManagerAct target;

  @UiThread
  public offlineManagerAct_ViewBinding(offlineManagerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public offlineManagerAct_ViewBinding(offlineManagerAct target, View source) {
    this.target = target;

    target.lvDownload = Utils.findRequiredViewAsType(source, R.id.wpp_list, "field 'lvDownload'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    offlineManagerAct target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDownload = null;
  }
}
