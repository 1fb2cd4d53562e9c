/*
 * Checks the chat friend store and the screens that write to it. ChatDBHelper keeps friends with a
 * status and keeps their messages; the test names treat status 0 as a waiting request and status 1
 * as a friend. The add-friend and friend-request adapters store a friend when a row's add button
 * is tapped. The adapters are driven directly, by creating and binding holders without a
 * RecyclerView. A last test taps the back button of six screens.
 */
package id.evriro.fishon.Activity.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import id.evriro.fishon.Activity.Profile.ProfilActivity;
import id.evriro.fishon.Activity.Report.ReportActivity;
import id.evriro.fishon.Activity.Scan.ScannerActivity;
import id.evriro.fishon.Activity.TransactionSuccessActivity;
import id.evriro.fishon.Activity.chat2.Adapter.AddFriendAdapter;
import id.evriro.fishon.Activity.chat2.Adapter.FriendRequestAdapter;
import id.evriro.fishon.DB.ChatDBHelper;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Chat2.FriendList;
import id.evriro.fishon.entity.Chat2.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void friendsAndMessagesRoundTrip() {
        ChatDBHelper db = new ChatDBHelper(RuntimeEnvironment.getApplication());
        // Sari is stored with status 0 and a room id; the message below becomes her last message.
        db.insertFriendNew("sari", "Sari", 0, "room1");
        db.insertChatMessage("sari", "Halo, ikan hari ini banyak?", 0);

        // Rows from getFriendList carry the newest message in Message.
        assertEquals("Halo, ikan hari ini banyak?", db.getFriendList(0).get(0).Message);
        assertTrue(db.getFriendList(1).isEmpty());
        // Without a status, getFriendList returns every friend, here 1.
        assertEquals(1, db.getFriendList().size());
        assertNotNull(db.getFriendByUsername("sari"));
        assertNull(db.getFriendByUsername("joko"));

        // Moving Sari to status 1 takes her off the waiting list, while her messages stay.
        db.updateStatus(1, "sari");
        assertTrue(db.getFriendList(0).isEmpty());
        assertEquals(1, db.getFriendList(1).size());
        assertEquals("Halo, ikan hari ini banyak?", db.getMessage("sari").get(0).getMessage());
        assertEquals("Halo, ikan hari ini banyak?", db.getLastChat("sari"));
    }

    @Test
    public void addingAFriendIsRecordedAsAWaitingRequest() {
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        List<User> users = Collections.singletonList(new User("sari"));
        // Sari is not among the friends yet, so tapping add records a new waiting request.
        List<FriendList> friends = Collections.singletonList(new FriendList("joko", "2"));
        AddFriendAdapter adapter = new AddFriendAdapter(activity, users, friends, activity);

        tapAdd(adapter, activity);

        List<?> waiting = new ChatDBHelper(activity).getFriendList(0);
        assertEquals(1, waiting.size());
        assertNotNull(new ChatDBHelper(activity).getFriendByUsername("sari"));
    }

    @Test
    public void eachRowShowsAndSendsItsOwnRequestState() {
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        List<User> users = Arrays.asList(new User("sari"), new User("joko"), new User("budi"));
        // Sari has status "1", Joko "0" and Budi no entry; each bound row must reflect its own
        // user, not another row's.
        List<FriendList> friends = Arrays.asList(new FriendList("sari", "1"), new FriendList("joko", "0"));
        AddFriendAdapter adapter = new AddFriendAdapter(activity, users, friends, activity);
        List<AddFriendAdapter.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            // A plain FrameLayout parent is enough to inflate a row; the view type is 0.
            rows.add(adapter.onCreateViewHolder(new FrameLayout(activity), 0));
            adapter.onBindViewHolder(rows.get(i), i);
        }

        // Status "1" offers to accept, while status "0" shows the waiting text and hides the add
        // button.
        assertEquals("Terima Pertemanan", description(rows.get(0)));
        assertEquals("Sedang Menunggu Persetujuan", description(rows.get(1)));
        assertEquals(View.GONE, rows.get(1).itemView.findViewById(R.id.btn_add_friend).getVisibility());
        // Accepting Sari stores her with status 1.
        rows.get(0).itemView.findViewById(R.id.btn_add_friend).performClick();
        assertEquals(1, new ChatDBHelper(activity).getFriendList(1).size());
    }

    @Test
    public void acceptingARequestMakesAFriend() {
        FriendRequestActivity activity = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        List<FriendList> requests = Arrays.asList(new FriendList("sari", "1"));
        FriendRequestAdapter adapter = new FriendRequestAdapter(activity, null, requests, activity);

        tapAdd(adapter, activity);

        assertEquals(1, new ChatDBHelper(activity).getFriendList(1).size());
    }

    @Test
    public void namedScreensOpenAndGoBack() {
        List<Class<? extends Activity>> screens = Arrays.asList(ProfilActivity.class, ReportActivity.class,
                ScannerActivity.class, TransactionSuccessActivity.class, ChatActivity.class, NewChatActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.bt_back).performClick();
            // The screen's simple name is the failure message, so a screen that does not finish is
            // named.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    private static String description(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.tv_desc_menu)).getText().toString();
    }

    /**
     * Binds the adapter's first row and taps its add button.
     */
    private static <H extends RecyclerView.ViewHolder> void tapAdd(RecyclerView.Adapter<H> adapter, Activity activity) {
        // Generic in the holder type, so the same tap works for both adapters.
        H row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.btn_add_friend).performClick();
    }
}
