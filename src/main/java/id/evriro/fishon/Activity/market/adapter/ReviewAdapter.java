/*
 * Shows Cart entries as read-only order review rows with the product name, the quantity and the
 * subtotal. Rows are reused through a holder kept in each view's tag. Unlike BuyAdapter, it has no
 * controls, no animation and no writes back to Global.
 */
package id.evriro.fishon.Activity.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import id.evriro.fishon.R;
import id.evriro.fishon.entity.Cart;

import java.util.ArrayList;

public class ReviewAdapter extends ArrayAdapter<Cart> {
    private ArrayList<Cart> dataSet;
    Context mContext;

    private int lastPosition = -1;

    // View lookup cache
    private static class ViewRowText
    {
        TextView mName;
        TextView quantity;
        TextView mPrice;

    }

    public ReviewAdapter(ArrayList<Cart> data, Context context) {
        // getView inflates order_review_item itself, so the layout id passed here is not what the
        // rows show.
        super(context, R.layout.add_product_detail_property, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Cart dataModel = getItem(position);
        final ViewRowText viewHolder;

        final View result;

        // New rows are inflated and their views looked up once; recycled rows take the holder from
        // their tag.
        if(convertView == null)
        {
            viewHolder = new ViewRowText();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.order_review_item, parent, false);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.name_product);
            // The harga_total view shows the entry's subtotal.
            viewHolder.mPrice = (TextView) convertView.findViewById(R.id.harga_total);
            viewHolder.quantity = (TextView) convertView.findViewById(R.id.quantity);
            result = convertView;
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewRowText) convertView.getTag();
            result=convertView;
        }
        viewHolder.mName.setText(dataModel.getProduct().getmTitle());
        // The quantity is turned into a string so that setText shows the digits instead of taking
        // the number as a resource id.
        viewHolder.quantity.setText(String.valueOf(dataModel.getQuantity()));
        viewHolder.mPrice.setText(dataModel.getSubTotal());

        lastPosition = position;
        return result;
    }

}
