/*
 * Lists offline map items, showing each one's name and download state, and tracks live download
 * progress for the visible rows. For each row it binds, getView registers a receiver on the app's
 * LocalBroadcastManager for the action "download-wpp-" plus that item's tag. Progress broadcasts
 * rewrite the row's status text. A broadcast at 100 percent marks that item as the downloaded one
 * in the shared list and refreshes the adapter, which rebinds every visible row and registers its
 * receivers again.
 */
package id.evriro.fishon.Activity.fishFinder.mapBox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import id.evriro.fishon.Activity.kompas.GPSTracker;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.DownloadMapsParams;
import id.evriro.fishon.posisi.Coordinates;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class DownloadMapsAdapter extends ArrayAdapter<DownloadMapsParams> implements View.OnClickListener{
    /**
     * Local broadcast hub used to register and unregister the per-row progress receivers.
     */
    LocalBroadcastManager localBroadcastManager;

    /**
     * Same list that is passed to the ArrayAdapter superclass, so flag changes made through it
     * show on the next refresh.
     */
    private ArrayList<DownloadMapsParams> dataSet;
    Context mContext;
    private GPSTracker gps;
    private Coordinates coor;
    // View lookup cache
    private static class ViewHolder {
        TextView name;
        TextView persentase;
        int position;
        /**
         * Receiver currently registered for this row, kept so that it can be unregistered when the
         * row view is reused.
         */
        BroadcastReceiver listener;
    }

    public DownloadMapsAdapter(ArrayList<DownloadMapsParams> data, Context context) {
        super(context, R.layout.offline_item_manager, data);
        this.dataSet = data;
        this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    @Override
    public void onClick(View v) {

    }

    private int lastPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DownloadMapsParams dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        final ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // Inflates a new row and caches its text views in the tag when there is no recycled view;
        // otherwise it reuses the cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.offline_item_manager, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.WPP_NAME);
            viewHolder.persentase = (TextView) convertView.findViewById(R.id.persentase);
            viewHolder.position = position;
            result=convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result=convertView;
        }

        lastPosition = position;

        viewHolder.name.setText(dataModel.getName());
        // An is_download value of 0 means downloaded here, and any other value means not
        // downloaded.
        if(dataModel.getIs_download() == 0){
            viewHolder.persentase.setText("Downloaded");
        }else{
            viewHolder.persentase.setText("Not Downloaded");
        }

        // The receiver holds this row's ViewHolder and item, so progress updates the view bound
        // when getView last ran for this position. The row's earlier receiver, for the item it
        // showed before, is dropped first.
        if (viewHolder.listener != null) {
            localBroadcastManager.unregisterReceiver(viewHolder.listener);
        }
        viewHolder.listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    // A missing extra reads as 0, and the value is shown with up to two decimals,
                    // so 42.567 displays as "42.57 %".
                    final Double persen   = intent.getDoubleExtra("persen", 0);
                    NumberFormat formats = new DecimalFormat("#.##");
                    viewHolder.persentase.setText(formats.format(persen) + " %");
                    // Only an exact 100 counts as finished; then every item is set to 1 and this
                    // one to 0, so just this item shows as downloaded after notifyDataSetChanged
                    // rebinds the rows.
                    if(persen == 100){
                        viewHolder.persentase.setText("Downloaded");
                        for (int e = 0; e < dataSet.size(); e++) {
                            dataSet.get(e).setIs_download(1);
                        }
                        dataModel.setIs_download(0);
                        notifyDataSetChanged();
                    }
            }
        };

        // Action name the download sender must broadcast for this item's progress to reach this
        // row.
        String mMessageReceiverFilter = "download-wpp-"+dataModel.getNameTAG();
        localBroadcastManager.registerReceiver(viewHolder.listener, new IntentFilter(mMessageReceiverFilter));

        return result;
    }
}
