package id.evriro.fishon.Activity.chat2;

import android.os.Bundle;

import id.evriro.fishon.Activity.BlankActivity;
import id.evriro.fishon.DB.ChatDBHelper;
import id.evriro.fishon.entity.Chat2.FriendList;

import java.util.List;

/**
 * Records the friend requests accepted from FriendRequestAdapter's rows in the local chat store.
 */
public class FriendRequestActivity extends BlankActivity {
    ChatDBHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new ChatDBHelper(this);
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
