/*
 * Fills a list with fish entries. Each row shows the fish name and its straight-line distance in
 * kilometres from the device position the GPSTracker gave when the adapter was built. Tapping a
 * row's title opens RadarActivity with that fish's latitude, longitude and altitude as extras.
 * getView stores the row position in the title's tag, and onClick reads that tag back to find the
 * item, so both must use the tag the same way.
 */
package id.evriro.fishon.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.Activity.kompas.RadarActivity;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.FishModel;
import id.evriro.fishon.posisi.Coordinates;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FishSearchAdapter extends ArrayAdapter<FishModel> implements View.OnClickListener {

    private ArrayList<FishModel> dataSet;
    Context mContext;
    private GPSTracker gps;
    /**
     * Built once in the constructor, so distances are measured from where the device was at that
     * moment, not from its current position.
     */
    private Coordinates coor;

    // View lookup cache
    private static class ViewHolder {
        TextView title;
        TextView description;
        Button detail;
        ImageView icon;
    }

    public FishSearchAdapter(ArrayList<FishModel> data, Context context, GPSTracker gps) {
        super(context, R.layout.fish_search_list_item, data);
        this.dataSet = data;
        this.mContext = context;
        this.gps = gps;
        this.coor = Coordinates.globalGeodInstance(gps.getLatitude(), gps.getLongitude(), 0);

    }

    @Override
    public void onClick(View v) {

        // The tag is the Integer position that getView set on this title, which maps the tap back
        // to its list item.
        int position = (Integer) v.getTag();
        FishModel fish = getItem(position);

        Intent intent = new Intent(mContext, RadarActivity.class);
        intent.putExtra("lat", fish.getLatitude());
        intent.putExtra("lon", fish.getLongtitude());
        intent.putExtra("ati", fish.getAtitude());
        mContext.startActivity(intent);
    }

    /**
     * Holds the position bound most recently, so getView can tell scrolling down from scrolling
     * up.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        FishModel fish = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.fish_search_list_item, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title_menu);
            viewHolder.description = (TextView) convertView.findViewById(R.id.tv_desc_menu);

            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // A position past the last one bound slides up from the bottom; any other position,
        // including the same one, slides down from the top. For example, going from row 3 to row 4
        // uses up_from_bottom, and then row 2 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;

        // Both points use altitude 0, and the result is divided by 1000 and labelled Km, so the
        // code treats distance() as returning metres.
        Double ds = coor.distance(fish.getLatitude(), fish.getLongtitude(), 0);
        Double hasil = ds/1000;
        // "#0.00" always shows at least one integer digit and two decimals: 12345.6 m becomes
        // 12.3456, shown as "12.35", and 500 m shows as "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        viewHolder.title.setText(fish.getName());
        viewHolder.description.setText(df.format(hasil)+ " Km dari posisi anda");
        // The listener and tag are set on every bind because a recycled row still carries the
        // position of the item it showed before.
        viewHolder.title.setOnClickListener(this);
        viewHolder.title.setTag(position);
        // Return the completed view to render on screen
        return convertView;
    }
}
