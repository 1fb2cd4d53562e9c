/*
 * Shows BuyQR entries as order review rows with the name, the quantity and the total prefixed with
 * "IDR ". It reuses recycled rows through a ViewHolder kept in each row's tag, so the view lookups
 * run only when a row is first inflated.
 */
package id.evriro.fishon.Activity.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import id.evriro.fishon.R;
import id.evriro.fishon.entity.BuyQR;

import java.util.ArrayList;

public class BuyQRAdapter extends ArrayAdapter<BuyQR> {
    /**
     * Rows are read through getItem; this field keeps the same list that was passed to the
     * superclass.
     */
    private ArrayList<BuyQR> arrayList;
    Context context;

    private static class ViewHolder
    {
        TextView name;
        TextView quantity;
        TextView total;
    }
    public BuyQRAdapter(ArrayList<BuyQR> arrayList, Context ctx)
    {
        // Passes the same layout that getView inflates for new rows.
        super(ctx, R.layout.order_review_item, arrayList);
        this.arrayList = arrayList;
        this.context = ctx;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BuyQR dataModel = getItem(position);

        ViewHolder viewHolder;
        final View result;
        // A null convertView means a new row must be inflated; otherwise the cached holder is
        // reused and only the texts change.
        if(convertView == null)
        {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.order_review_item, parent, false);

            viewHolder.name = (TextView) convertView.findViewById(R.id.name_product);
            viewHolder.quantity= (TextView) convertView.findViewById(R.id.quantity);
            viewHolder.total = (TextView) convertView.findViewById(R.id.harga_total);

            result = convertView;

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        viewHolder.name.setText(dataModel.getName());
        viewHolder.quantity.setText(dataModel.getQuantity());
        // Builds the label by concatenation, for example a total of 50000 shows as "IDR 50000".
        viewHolder.total.setText("IDR " + dataModel.getTotal());

        return result;

    }
}
