package id.evriro.fishon.Activity.chat2;

import android.os.Bundle;
import android.view.View;

import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.DB.ChatDBHelper;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Chat2.FriendList;

import java.util.List;

/**
 * Records the friend requests accepted from FriendRequestAdapter's rows in the local chat store.
 */
public class FriendRequestActivity extends BaseAppCompacActivity {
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
     * Accepting makes the requester a friend: status 1.
     */
    public void addFriend(FriendList friend, List<FriendList> friendLists, String teman) {
        if (db.getFriendByUsername(friend.getUsername()) == null) {
            db.insertFriendNew(friend.getUsername(), friend.getUsername(), 1, null);
        } else {
            db.updateStatus(1, friend.getUsername());
        }
    }
}
