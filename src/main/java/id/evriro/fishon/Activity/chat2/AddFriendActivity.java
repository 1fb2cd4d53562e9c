package id.evriro.fishon.Activity.chat2;

import android.os.Bundle;

import id.evriro.fishon.Activity.BlankActivity;
import id.evriro.fishon.DB.ChatDBHelper;
import id.evriro.fishon.entity.Chat2.FriendList;
import id.evriro.fishon.entity.Chat2.User;

import java.util.List;

/**
 * Records the friend requests AddFriendAdapter's rows send in the local chat store.
 */
public class AddFriendActivity extends BlankActivity {
    ChatDBHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new ChatDBHelper(this);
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
