/*
 * Fills list rows for log entries: fish kind, count, latitude and longitude, with a row background
 * chosen by the entry's upload flag. Rows are recycled through a holder kept in the view's tag, so
 * child views are looked up only once per inflated row. Each row drawn also gets a slide animation
 * whose direction depends on whether the list is moving forward or back.
 */
package id.evriro.fishon.Activity.LogBook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import id.evriro.fishon.R;
import id.evriro.fishon.entity.LogBookEntity;

import java.util.ArrayList;

public class LogBookAdapter extends ArrayAdapter<LogBookEntity> implements View.OnClickListener {

    /**
     * The same list handed to the superclass, which getItem reads from.
     */
    private ArrayList<LogBookEntity> dataSet;
    Context mContext;
    /**
     * Position of the last row drawn. It starts at -1, so the first row drawn counts as moving
     * forward.
     */
    private int lastPosition = -1;

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches a row's child views; it is stored as the row's tag when the row is inflated and read
     * back when the row is reused.
     */
    private static class ViewHolder {
        TextView jenisIkanTextView;
        TextView jumlahTextView;
        TextView lat;
        TextView lon;
        View backgroud_item;
    }

    public LogBookAdapter(ArrayList<LogBookEntity> data, Context context) {
        super(context, R.layout.log_book_result_item, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogBookEntity dataModel = getItem(position);

        ViewHolder viewHolder;

        final View result;
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.log_book_result_item, parent, false);
            viewHolder.jenisIkanTextView = (TextView) convertView.findViewById(R.id.jenis_ikan_log_book);
            viewHolder.jumlahTextView = (TextView) convertView.findViewById(R.id.log_book_jumlah);
            viewHolder.lat = (TextView) convertView.findViewById(R.id.lat);
            viewHolder.lon = (TextView) convertView.findViewById(R.id.lon);
            viewHolder.backgroud_item = convertView.findViewById(R.id.backgroud_item);
            result = convertView;
            convertView.setTag(viewHolder);
        } else {
            // A reused row carries the holder this method attached when it inflated that row.
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        viewHolder.jenisIkanTextView.setText(dataModel.getJenisIkan());
        viewHolder.jumlahTextView.setText(String.valueOf(dataModel.getJumlahIkan()));
        viewHolder.lat.setText(String.valueOf(dataModel.lat()));
        viewHolder.lon.setText(String.valueOf(dataModel.lon()));

        // A flag of 1 gets the tinted colour and any other value gets white. Both branches set a
        // colour, so a recycled row never keeps the previous entry's background.
        if(dataModel.getIsUpload() == 1){
            viewHolder.backgroud_item.setBackgroundColor(Color.parseColor("#d4f1ca"));
        }else{
            viewHolder.backgroud_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


        // Example: after drawing row 5, drawing row 6 uses up_from_bottom and drawing row 4 uses
        // down_from_top; redrawing row 5 also uses down_from_top, because 5 is not greater than 5.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;

        return convertView;
    }
}
