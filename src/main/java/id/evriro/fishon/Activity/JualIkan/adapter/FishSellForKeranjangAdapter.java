/*
 * Shows JualIkanEntity items as rows of fish name and weight in kilograms, using the
 * jual_ikan_lelang_item layout and a ViewHolder cached in each row's tag. The first six
 * constructors mirror ArrayAdapter's. Only the (list, context) constructor stores dataSet and
 * mContext, and getView loads its row animation with mContext.
 */
package id.evriro.fishon.Activity.JualIkan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import id.evriro.fishon.R;
import id.evriro.fishon.entity.JualIkanEntity;

import java.util.ArrayList;
import java.util.List;

public class FishSellForKeranjangAdapter extends ArrayAdapter<JualIkanEntity> {

  private ArrayList<JualIkanEntity> dataSet;
  Context mContext;

  // View lookup cache
  class ViewHolder {
    TextView namaIkan;
    TextView berat;
  }

  /**
   * This constructor and the five after it pass straight to ArrayAdapter and leave dataSet and
   * mContext null.
   */
  public FishSellForKeranjangAdapter(@NonNull Context context, int resource) {
    super(context, resource);
  }

  public FishSellForKeranjangAdapter(@NonNull Context context, int resource, int textViewResourceId) {
    super(context, resource, textViewResourceId);
  }

  public FishSellForKeranjangAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull JualIkanEntity[] objects) {
    super(context, resource, textViewResourceId, objects);
  }

  public FishSellForKeranjangAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<JualIkanEntity> objects) {
    super(context, resource, textViewResourceId, objects);
  }

  public FishSellForKeranjangAdapter(@NonNull Context context, int resource, @NonNull JualIkanEntity[] objects) {
    super(context, resource, objects);
  }

  public FishSellForKeranjangAdapter(@NonNull Context context, int resource, @NonNull List<JualIkanEntity> objects) {
    super(context, resource, objects);
  }

  /**
   * getView inflates its own layout, so the fish_sell_list_item given here only affects views that
   * ArrayAdapter builds itself, such as dropdown rows, which use it by default.
   */
  public FishSellForKeranjangAdapter(ArrayList<JualIkanEntity> data, Context context) {
    super(context, R.layout.fish_sell_list_item, data);
    this.dataSet = data;
    this.mContext = context;
  }

  /**
   * It stays -1, since nothing in this class writes it, so every position from 0 up picks
   * enter_from_right_pendek; for example, position 3 > -1.
   */
  private int lastPosition = -1;

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    JualIkanEntity dataModel = getItem(position);
    // Check if an existing view is being reused, otherwise inflate the view
    ViewHolder viewHolder; // view lookup cache stored in tag

    final View result;

    if (convertView == null) {

      viewHolder = new ViewHolder();
      LayoutInflater inflater = LayoutInflater.from(getContext());
      convertView = inflater.inflate(R.layout.jual_ikan_lelang_item, parent, false);
      viewHolder.namaIkan = (TextView) convertView.findViewById(R.id.namaIkan);
      viewHolder.berat = (TextView) convertView.findViewById(R.id.beratIkan);

      result = convertView;

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
      result = convertView;
    }
    viewHolder.namaIkan.setText(dataModel.getTypeOfFish());
    // Appends a " Kg" suffix, so an amount of 12 shows as "12 Kg".
    viewHolder.berat.setText(dataModel.getAmountOfFish()+" Kg");

    result.startAnimation(AnimationUtils.loadAnimation(mContext,
        (position > lastPosition) ? R.anim.enter_from_right_pendek : R.anim.exit_to_right_pendek));

    return result;
  }
}
