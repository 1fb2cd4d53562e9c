/*
 * Shows a list of users, one row each, and looks up each user's name in the friend list to choose
 * the row's description text, whether the add button shows, and the flag passed on. A click on the
 * button hands the user, the whole friend list and that flag to the activity's addFriend, then
 * swaps the button image to a check mark. The view holder keeps the button's original background
 * so each bind can restore it.
 */
package id.evriro.fishon.Activity.chat2.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import id.evriro.fishon.Activity.chat2.AddFriendActivity;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Chat2.FriendList;
import id.evriro.fishon.entity.Chat2.User;

import java.util.List;

public class AddFriendAdapter extends RecyclerView.Adapter<AddFriendAdapter.ViewHolder> {

    private List<User> mUsers;
    private List<FriendList> friendLists;
    private Context mContext;
    private AddFriendActivity addFriendActivity;
    /**
     * Set by the bind of each row that shows the add button; that row's click passes the value
     * its own bind left here.
     */
    String teman;

    public AddFriendAdapter (Context context, List<User> users, List<FriendList> friendLists, AddFriendActivity addFriendActivity) {
        this.mUsers = users;
        this.friendLists = friendLists;
        this.mContext = context;
        this.addFriendActivity = addFriendActivity;
        teman = "";
    }

    @NonNull
    @Override
    public AddFriendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.friend_search_add_list_item, parent, false);
        return new AddFriendAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AddFriendAdapter.ViewHolder holder, int position) {
        final User user = mUsers.get(position);
        holder.username.setText(user.getUsername());

        // With a null or empty friend list this block is skipped. The description and button
        // visibility then stay as the recycled row left them, and teman keeps the last bind's
        // value, or "" before any bind.
        if(this.friendLists != null && !this.friendLists.isEmpty()) {
            int friendIndex = -1;
            // The loop stops at the first matching name, so with duplicate names the earliest
            // entry wins.
            for (int i = 0; i < this.friendLists.size() && friendIndex == -1; i++) {
                if (user.getUsername().equals(this.friendLists.get(i).getUsername())) friendIndex = i;
            }
            if(friendIndex != -1) {

                // An isAccept of "0" hides the button and shows a waiting text. "1" shows the
                // button and sets teman to "1", and any other value hides the button. A name not
                // in the list shows the button with empty text and sets teman to "0".
                if(this.friendLists.get(friendIndex).getIsAccept().equals("0")) {
                    holder.description.setText("Sedang Menunggu Persetujuan");
                    holder.btn_add.setVisibility(View.GONE);
                } else {
                    if(this.friendLists.get(friendIndex).getIsAccept().equals("1")) {
                        holder.description.setText("Terima Pertemanan");
                        holder.btn_add.setVisibility(View.VISIBLE);
                        this.teman = "1";
                    } else {
                        holder.description.setText("Sudah Berteman");
                        holder.btn_add.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.btn_add.setVisibility(View.VISIBLE);
                holder.description.setText("");
                this.teman = "0";
            }
        }

        // The click runs later, so it needs a local copy. Reading the field at click time would
        // give whatever the most recently bound row stored.
        final String teman = this.teman;
        // A click swaps in the check mark, so this restores the holder's first background. Without
        // it, a recycled holder would show the check mark for another user.
        holder.btn_add.setBackground(holder.background);
        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriendActivity.addFriend(user, friendLists, teman);
                holder.btn_add.setBackgroundResource(R.drawable.ic_ok_mark);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView username;
        private TextView description;
        private ImageButton btn_add;
        private Drawable background;

        public ViewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.tv_title_menu);
            description = itemView.findViewById(R.id.tv_desc_menu);
            btn_add = itemView.findViewById(R.id.btn_add_friend);
            // The background is read here, before any click can replace it.
            background = btn_add.getBackground();

        }

    }

}
