/*
 * Supplies Pelabuhan items to a list using the platform's select_dialog_item row, so each row
 * shows the item's toString text.
 */
package id.evriro.fishon.Activity.JualIkan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import id.evriro.fishon.entity.Pelabuhan;

import java.util.ArrayList;

public class AutoCompleteTextAdapter extends ArrayAdapter<Pelabuhan> {
  private ArrayList<Pelabuhan> dataSet;
  Context mContext;

  /**
   * The data goes only to the superclass; dataSet and mContext are left null.
   */
  public AutoCompleteTextAdapter(@NonNull Context context,
      ArrayList<Pelabuhan> data) {
    super(context, android.R.layout.select_dialog_item, data);
  }

  @NonNull @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    // Defers to ArrayAdapter's own row building, which writes each item's toString into the row's
    // text view.
    return super.getView(position, convertView, parent);
  }

  class ViewHolder {
    TextView valuePrint;
  }
}
