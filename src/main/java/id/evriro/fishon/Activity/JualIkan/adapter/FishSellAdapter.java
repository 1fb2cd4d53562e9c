/*
 * Builds list rows for Lelang records from fish_sell_list_item, showing title, weight, general
 * status and last bid. getView inflates a row and caches its text views in a ViewHolder only when
 * no recycled row is given, and otherwise reads the holder back from the view tag. It plays an
 * entry animation on every row it returns.
 */
package id.evriro.fishon.Activity.JualIkan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import id.evriro.fishon.R;
import id.evriro.fishon.entity.Lelang;

import java.util.ArrayList;

public class FishSellAdapter extends ArrayAdapter<Lelang> implements View.OnClickListener {

  /**
   * Holds the same list that is handed to the superclass.
   */
  private ArrayList<Lelang> dataSet;
  Context mContext;

  // View lookup cache
  class ViewHolder {
    TextView locationTextView;
    TextView FishTypeTextView;
    TextView amountOfFish;
    TextView TotalSoldPrice;
    TextView unitCurrency;
  }

  public FishSellAdapter(ArrayList<Lelang> data, Context context) {
    super(context, R.layout.fish_sell_list_item, data);
    this.dataSet = data;
    this.mContext = context;
  }

  @Override public void onClick(View v) {

  }

  /**
   * It stays -1, since nothing in this class writes it, so every position from 0 up picks
   * up_from_bottom; for example, position 0 > -1.
   */
  private int lastPosition = -1;

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    Lelang dataModel = getItem(position);
    // Check if an existing view is being reused, otherwise inflate the view
    ViewHolder viewHolder; // view lookup cache stored in tag

    final View result;

    if (convertView == null) {

      viewHolder = new ViewHolder();
      LayoutInflater inflater = LayoutInflater.from(getContext());
      convertView = inflater.inflate(R.layout.fish_sell_list_item, parent, false);
      // Four of the holder's five fields are filled; locationTextView stays null.
      viewHolder.TotalSoldPrice = (TextView) convertView.findViewById(R.id.total_sold_price_txt);
      viewHolder.amountOfFish = (TextView) convertView.findViewById(R.id.amount_of_fish);
      viewHolder.unitCurrency = (TextView) convertView.findViewById(R.id.unit_Currency_Text);
      viewHolder.FishTypeTextView = (TextView) convertView.findViewById(R.id.fish_type_name_txt);

      result = convertView;

      convertView.setTag(viewHolder);
    } else {
      // Rows recycled by this adapter already carry a ViewHolder as their tag, so the cast holds.
      viewHolder = (ViewHolder) convertView.getTag();
      result = convertView;
    }

    viewHolder.FishTypeTextView.setText(dataModel.getTitle());
    // String.valueOf turns each value into text whatever its type, so setText never takes a number
    // as a resource ID.
    viewHolder.amountOfFish.setText(String.valueOf(dataModel.getBerat()));
    // The view named unitCurrency shows the general status.
    viewHolder.unitCurrency.setText(String.valueOf(dataModel.getStatusGeneral()));
    viewHolder.TotalSoldPrice.setText(String.valueOf(dataModel.getLastBidding()));

    result.startAnimation(AnimationUtils.loadAnimation(mContext,
        (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top));

    return result;
  }
}
