/*
 * Shows one row per friend-list entry, with its username and a visible button. A click on the
 * button passes that entry, the whole list and the teman field to the activity's addFriend. Rows
 * come from friendLists rather than the users list, and a click leaves the button image as it is.
 */
package id.evriro.fishon.Activity.chat2.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import id.evriro.fishon.Activity.chat2.FriendRequestActivity;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Chat2.FriendList;
import id.evriro.fishon.entity.Chat2.User;

import java.util.List;

public class FriendRequestAdapter extends RecyclerView.Adapter<FriendRequestAdapter.ViewHolder> {

    private List<User> mUsers;
    private List<FriendList> friendLists;
    private Context mContext;
    private FriendRequestActivity friendRequestActivity;
    /**
     * Set to "" in the constructor. The click reads this field when it runs, not a copy taken at
     * bind time.
     */
    String teman;

    public FriendRequestAdapter(Context context, List<User> mUsers, List<FriendList> friendLists, FriendRequestActivity friendRequestActivity) {
        this.mUsers = mUsers;
        this.friendLists = friendLists;
        this.mContext = context;
        this.friendRequestActivity = friendRequestActivity;
        teman = "";
    }

    @NonNull
    @Override
    public FriendRequestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.friend_search_add_list_item, parent, false);
        return new FriendRequestAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendRequestAdapter.ViewHolder holder, int position) {
        final FriendList user = this.friendLists.get(position);
        holder.username.setText(user.getUsername());
        // Visibility and description are set on every bind because holders are recycled and must
        // not keep another row's state.
        holder.btn_add.setVisibility(View.VISIBLE);
        holder.description.setText("");

        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendRequestActivity.addFriend(user,friendLists, teman);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows friendLists, so that list must be non-null once the adapter is
        // attached.
        return friendLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView username;
        private TextView description;
        private ImageButton btn_add;

        public ViewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.tv_title_menu);
            description = itemView.findViewById(R.id.tv_desc_menu);
            btn_add = itemView.findViewById(R.id.btn_add_friend);

        }

    }
}
