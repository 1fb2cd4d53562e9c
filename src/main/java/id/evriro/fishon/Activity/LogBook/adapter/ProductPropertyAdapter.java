/*
 * Shows key and value string pairs, one pair per row. Rows are recycled through a holder kept in
 * the view's tag, and each row is animated by scroll direction in the same way as the log entry
 * adapter.
 */
package id.evriro.fishon.Activity.LogBook.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import id.evriro.fishon.R;

import java.util.ArrayList;

public class ProductPropertyAdapter extends ArrayAdapter<Pair<String,String>> {

    private ArrayList<Pair<String,String>> dataSet;
    Context mContext;
    private int lastPosition = -1;

    /**
     * Holds a row's two text views so a reused row skips the id lookups.
     */
    private static class ViewRowText {
        TextView key_text;
        TextView value_text;
    }

    public ProductPropertyAdapter(ArrayList<Pair<String, String>> data, Context context) {
        super(context, R.layout.add_product_detail_property, data);
        this.dataSet = data;
        this.mContext=context;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pair<String,String> dataModel = getItem(position);

        ViewRowText viewHolder;
        View result;
        if (convertView == null) {

            viewHolder = new ViewRowText();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.add_product_detail_property, parent, false);
            viewHolder.key_text = (TextView) convertView.findViewById(R.id.key_text);
            viewHolder.value_text = (TextView) convertView.findViewById(R.id.value_text);
            result=convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewRowText) convertView.getTag();
            result=convertView;
        }

        // The pair's first value goes to the key view and its second to the value view.
        viewHolder.key_text.setText(dataModel.first);
        viewHolder.value_text.setText(dataModel.second);

        // lastPosition starts at -1, so the first row drawn slides up from the bottom. After that,
        // the direction depends on whether the position grew.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;

        return convertView;
    }
}
