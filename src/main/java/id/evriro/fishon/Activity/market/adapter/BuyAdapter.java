/*
 * Lists cart entries as rows showing the product name, the subtotal and the quantity, with minus,
 * plus and delete controls. Each control changes the row's Cart, updates that row's text views
 * directly and calls setup_update. setup_update stores the whole list in Global under the current
 * store's slug and asks the BuyActivity to refresh its review. setParrent must be called, and
 * Global.CURRENT_STORE must be set, before any control is pressed.
 */
package id.evriro.fishon.Activity.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.evriro.fishon.Activity.market.BuyActivity;
import id.evriro.fishon.Global;
import id.evriro.fishon.R;
import id.evriro.fishon.entity.Cart;

import java.util.ArrayList;

public class BuyAdapter extends ArrayAdapter<Cart> {
    /**
     * The same list given to the ArrayAdapter constructor; the delete handler removes from it and
     * saves it through setup_update.
     */
    private ArrayList<Cart> dataSet;
    Context mContext;

    /**
     * The position bound last; getView compares against it to pick the animation direction.
     */
    private int lastPosition = -1;
    /**
     * Set through setParrent; setup_update calls updateReview on it.
     */
    private BuyActivity parrent;

    public void setParrent(BuyActivity parrent)
    {
        this.parrent = parrent;
    }
    // View lookup cache
    private static class ViewRowText
    {
        TextView mName;
        TextView mCount;
        TextView mPrice;
        Button minus;
        Button plus;
        LinearLayout delete_button;
    }

    public BuyAdapter(ArrayList<Cart> data, Context context) {
        // getView inflates order_list_item itself, so the layout id given here is not what the
        // rows show.
        super(context, R.layout.add_product_detail_property, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // Get the data item for this position
        final Cart dataModel = getItem(position);
        final ViewRowText viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means a new row: it is inflated and its views are looked up once,
        // then kept in the tag for reuse.
        if (convertView == null)
        {

            viewHolder = new ViewRowText();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.order_list_item, parent, false);

            viewHolder.mName = (TextView) convertView.findViewById(R.id.name_product);
            viewHolder.mPrice = (TextView) convertView.findViewById(R.id.price_product);
            viewHolder.mCount = (TextView) convertView.findViewById(R.id.shop_object_count);
            viewHolder.plus = (Button) convertView.findViewById(R.id.plus_button);
            viewHolder.minus = (Button) convertView.findViewById(R.id.minus_button);
            viewHolder.delete_button = (LinearLayout) convertView.findViewById(R.id.delete_button);
            result=convertView;

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewRowText) convertView.getTag();
            result=convertView;
        }

        // Picks the animation from the scroll direction: binding row 5 after row 4 uses
        // up_from_bottom, and binding row 3 after row 4 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        viewHolder.mName.setText(dataModel.getProduct().getmTitle());
        viewHolder.mPrice.setText(dataModel.getSubTotal());
        viewHolder.mCount.setText(String.valueOf(dataModel.getQuantity()));
        // Each button carries this row's count and price views as tags, so its click handler
        // updates the row the button sits in.
        viewHolder.minus.setTag(R.id.shop_object_count, viewHolder.mCount);
        viewHolder.minus.setTag(R.id.price_product, viewHolder.mPrice);
        viewHolder.plus.setTag(R.id.shop_object_count, viewHolder.mCount);
        viewHolder.plus.setTag(R.id.price_product, viewHolder.mPrice);

        // Listeners are set again on every bind, so a recycled row's buttons act on the Cart now
        // captured as dataModel.
        viewHolder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The quantity never drops below 1: 3 becomes 2, and 1 stays 1. Removing an entry
                // is left to the delete control.
                dataModel.setQuantity(Math.max(dataModel.getQuantity() - 1, 1));
                TextView count = (TextView) v.getTag(R.id.shop_object_count);
                TextView price = (TextView) v.getTag(R.id.price_product);
                price.setText(dataModel.getSubTotal());
                count.setText(String.valueOf(dataModel.getQuantity()));
                setup_update();
            }
        });

        viewHolder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataModel.setQuantity(dataModel.getQuantity() + 1);
                TextView count = (TextView) v.getTag(R.id.shop_object_count);
                TextView price = (TextView) v.getTag(R.id.price_product);
                price.setText(dataModel.getSubTotal());
                count.setText(String.valueOf(dataModel.getQuantity()));
                setup_update();
            }
        });
        viewHolder.delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the entry from dataSet and also through ArrayAdapter.remove, which
                // notifies the list to redraw, before the change is saved.
                dataSet.remove(dataModel);
                remove(dataModel);
                setup_update();
            }
        });
        result.startAnimation(animation);
        // Recorded after the animation is chosen, so the next bind compares against this row.
        lastPosition = position;
        return result;
    }
    /**
     * Saves the whole dataSet for the current store's slug, then refreshes the parent's review. It
     * needs a non-null CURRENT_STORE and a parent set through setParrent.
     */
    public void setup_update()
    {
        Global.updateCart(Global.CURRENT_STORE.getSlug(), this.dataSet);
        parrent.updateReview();
    }
}
