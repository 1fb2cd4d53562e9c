package id.evriro.fishon.Activity;

import android.os.Bundle;
import android.view.View;

import id.evriro.fishon.R;

/**
 * A plain screen that only goes back: the screens the app names but holds nothing of yet.
 */
public class BlankActivity extends BaseAppCompacActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
    }

    public void onBackPress(View view) {
        super.onBackPressed();
    }
}
