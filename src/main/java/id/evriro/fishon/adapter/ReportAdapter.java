/*
 * Inflates one report row for each MyOrder item and plays a slide animation each time a row is
 * bound, without writing any item data into the row. The ViewHolder has no fields; it is stored in
 * and read back from the view tag in the same way as in the other adapters. The slide direction
 * depends on whether the bound position is past the last one bound.
 */
package id.evriro.fishon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import id.evriro.fishon.R;
import id.evriro.fishon.entity.MyOrder;

import java.util.ArrayList;

public class ReportAdapter extends ArrayAdapter<MyOrder> implements View.OnClickListener{

    private ArrayList<MyOrder> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {

    }

    public ReportAdapter(ArrayList<MyOrder> data, Context context) {
        super(context, R.layout.report_list_item, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Holds the position bound most recently, which decides the direction of the next row's
     * animation.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.report_list_item, parent, false);

            result=convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        // Moving from position 5 to 6 picks up_from_bottom. Binding 6 again, or going back to 4,
        // picks down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;

        // Return the completed view to render on screen
        return convertView;
    }
}
