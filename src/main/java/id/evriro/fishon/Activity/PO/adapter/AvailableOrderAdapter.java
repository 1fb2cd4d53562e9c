/*
 * Turns a list of MyOrder entries into animated list rows that show an order's details and whether
 * it was accepted. getView inflates a row layout the first time and caches its child views in a
 * ViewHolder stored as the row's tag, so recycled rows skip the ID lookups. It then copies the
 * order's text fields into the row and picks the accept or reject bar and the status colour from
 * the accept flag. A single lastPosition field, shared across getView calls, decides whether each
 * row slides up or down.
 */
package id.evriro.fishon.Activity.PO.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;

import id.evriro.fishon.R;
import id.evriro.fishon.entity.MyOrder;

import java.util.ArrayList;

public class AvailableOrderAdapter extends ArrayAdapter<MyOrder> implements View.OnClickListener{

    /**
     * Same list that was handed to the superclass; getView reads items through getItem rather than
     * through this field.
     */
    private ArrayList<MyOrder> dataSet;
    Context mContext;

    /**
     * Starts at -1 so the first row drawn (position 0) counts as moving forward and slides up from
     * the bottom.
     */
    private int lastPosition = -1;

    // View lookup cache
    class ViewHolder {

        /**
         * These annotations match the ButterKnife binding class, but getView fills the fields
         * itself with findViewById.
         */
        @BindView(R.id.name_po)
        TextView nameTextView;
        @BindView(R.id.alamat_po)
        TextView alamatTextView;
        @BindView(R.id.date_po)
        TextView tanggalTextView;
        @BindView(R.id.harga_po)
        TextView hargaTextView;
        @BindView(R.id.sisa_waktu_po)
        TextView sisaTextView;
        @BindView(R.id.jenis_ikan_po)
        TextView jenisTextView;
        @BindView(R.id.jumlah_kg_po)
        TextView volume_TextView;

        /**
         * Not annotated, so it is only ever set by getView from R.id.status_pesanan.
         */
        TextView statusTextView;

        /**
         * The two status bars, of which getView shows exactly one per row according to the accept
         * flag.
         */
        View garisAccept, garisReject;


    }

    /**
     * The layout ID passed up is the same one getView inflates for new rows.
     */
    public AvailableOrderAdapter(ArrayList<MyOrder> data, Context context) {
        super(context, R.layout.available_order_list_item, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        MyOrder dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // No recycled view is available, so a new row is inflated without attaching it to the
        // parent and every child view is looked up once.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.available_order_list_item, parent, false);
            viewHolder.nameTextView = convertView.findViewById(R.id.name_po);
            viewHolder.alamatTextView = convertView.findViewById(R.id.alamat_po);
            viewHolder.jenisTextView = convertView.findViewById(R.id.jenis_ikan_po);
            viewHolder.hargaTextView = convertView.findViewById(R.id.harga_po);
            viewHolder.sisaTextView = convertView.findViewById(R.id.sisa_waktu_po);
            viewHolder.tanggalTextView = convertView.findViewById(R.id.date_po);
            viewHolder.volume_TextView = convertView.findViewById(R.id.jumlah_kg_po);
            viewHolder.statusTextView = convertView.findViewById(R.id.status_pesanan);
            viewHolder.garisReject = convertView.findViewById(R.id.reject_status_bar);
            viewHolder.garisAccept = convertView.findViewById(R.id.accept_status_bar);
            result = convertView;

            // The holder travels with the row, so a later reuse of this view can cast its tag back
            // instead of searching again.
            convertView.setTag(viewHolder);
        } else {
            // Assumes every recycled view came from this adapter and carries a ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        // All texts are set on every call, because a recycled row still shows the previous order's
        // values.
        viewHolder.nameTextView.setText(dataModel.getTitle());
        viewHolder.jenisTextView.setText(dataModel.getFishTypeTitle());
        viewHolder.hargaTextView.setText(dataModel.getPriceTitle());
        viewHolder.sisaTextView.setText(dataModel.getDayRemaining());
        viewHolder.tanggalTextView.setText(dataModel.getDate());
        viewHolder.volume_TextView.setText(dataModel.getGoalTitle());
        viewHolder.alamatTextView.setText(dataModel.getLocation());
        viewHolder.statusTextView.setText(dataModel.getStatus());

        // Only a value of exactly 1 counts as accepted; 0 or any other value takes the reject
        // branch.
        if(dataModel.getIs_accept() == 1){
            viewHolder.garisAccept.setVisibility(View.VISIBLE);
            viewHolder.garisReject.setVisibility(View.GONE);

            // Resolves the colour resource through ContextCompat so an actual colour value is
            // applied, not the resource ID.
            viewHolder.statusTextView.setTextColor(ContextCompat.getColor(mContext, R.color.buttonColorOther));
        }else{
            // Both visibilities are set in each branch so a recycled row never shows both bars.
            viewHolder.garisAccept.setVisibility(View.GONE);
            viewHolder.garisReject.setVisibility(View.VISIBLE);

            viewHolder.statusTextView.setTextColor(Color.RED);
        }

        // Compares with the previous position: after drawing 2, drawing 3 loads up_from_bottom;
        // after drawing 5, drawing 0 loads down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        // Records this row so the next call can tell which way the list is moving.
        lastPosition = position;
        // Return the completed view to render on screen
        return convertView;
    }

}
