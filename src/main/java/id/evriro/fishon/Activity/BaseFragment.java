package id.evriro.fishon.Activity;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Parent of the app's fragments; parent is the screen the fragment is attached to.
 */
public class BaseFragment extends Fragment {
    public BaseAppCompacActivity parent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parent = (BaseAppCompacActivity) context;
    }
}
