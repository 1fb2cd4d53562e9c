package id.evriro.fishon.Activity.chat2;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.R;

/**
 * Opens a plain screen with its empty list that only goes back: nothing more of it is in the app
 * yet.
 */
public class NewChatActivity extends BaseAppCompacActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chat);
        ButterKnife.bind(this);
    }

    public void onBackPress(View view) {
        super.onBackPressed();
    }
}
