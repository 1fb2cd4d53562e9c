/*
 * Shows menu entries as list rows with an icon, title and description taken from each Menu item,
 * and reuses recycled rows through a ViewHolder kept in the row view's tag. Tapping a title shows
 * a Snackbar built from that item's title. getView puts the row position in the title's tag so
 * onClick can find which item was tapped.
 */
package id.evriro.fishon.adapter;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import id.evriro.fishon.R;
import id.evriro.fishon.entity.Menu;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<Menu> implements View.OnClickListener{

    private ArrayList<Menu> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView title;
        TextView description;
        Button detail;
        ImageView icon;
    }

    public MenuAdapter(ArrayList<Menu> data, Context context) {
        super(context, R.layout.menu_list_item, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {

        int position = (Integer) v.getTag();
        Menu menu = getItem(position);

        // getView attaches this listener to the title view only, so the tv_title_menu case is the
        // one reached.
        switch (v.getId())
        {
            case R.id.tv_title_menu:
                Snackbar.make(v, "Release date " + menu.getTitleMenu(), Snackbar.LENGTH_LONG)
                        .setAction("No action", null).show();
                break;
        }
    }

    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Menu menu = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // Lookups with findViewById happen only when a row is first inflated; recycled rows get
        // their views back from the holder.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.menu_list_item, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title_menu);
            viewHolder.description = (TextView) convertView.findViewById(R.id.tv_desc_menu);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        lastPosition = position;

        // getImageSource is used as a drawable resource id, so it must name an existing resource
        // or setImageResource will fail to load it.
        viewHolder.icon.setImageResource(menu.getImageSource());
        viewHolder.title.setText(menu.getTitleMenu());
        viewHolder.description.setText(menu.getDescriptionMenu());
        // The tag is set again on every bind because a recycled row's title still holds its
        // previous position.
        viewHolder.title.setOnClickListener(this);
        viewHolder.title.setTag(position);
        // Return the completed view to render on screen
        return convertView;
    }
}
