package id.evriro.fishon.Activity.chat2;

import android.os.Bundle;
import android.view.View;

import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.DB.ChatDBHelper;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Chat2.FriendList;
import id.evriro.fishon.entity.Chat2.User;

import java.util.List;

/**
 * Records the friend requests AddFriendAdapter's rows send in the local chat store.
 */
public class AddFriendActivity extends BaseAppCompacActivity {
    ChatDBHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        db = new ChatDBHelper(this);
    }

    public void onBackPress(View view) {
        super.onBackPressed();
    }

    /**
     * teman "0" asks the user for friendship (a friend at status 0, waiting); "1" accepts the
     * user's request (status 1).
     */
    public void addFriend(User user, List<FriendList> friendLists, String teman) {
        int status = "1".equals(teman) ? 1 : 0;
        if (db.getFriendByUsername(user.getUsername()) == null) {
            db.insertFriendNew(user.getUsername(), user.getUsername(), status, null);
        } else {
            db.updateStatus(status, user.getUsername());
        }
    }
}
