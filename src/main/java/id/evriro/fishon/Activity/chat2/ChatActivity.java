package id.evriro.fishon.Activity.chat2;

import android.os.Bundle;
import android.view.View;

import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.R;

/**
 * Opens a plain screen that only goes back: nothing more of it is in the app yet.
 */
public class ChatActivity extends BaseAppCompacActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
    }

    public void onBackPress(View view) {
        super.onBackPressed();
    }
}
