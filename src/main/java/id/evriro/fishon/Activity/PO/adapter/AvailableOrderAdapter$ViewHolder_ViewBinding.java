/*
 * Binds the list-row views of an order item to the fields of AvailableOrderAdapter.ViewHolder, and
 * clears them again on request. The constructor stores the holder and fills seven TextView fields
 * by resource ID from the given root view. unbind must be called at most once after construction,
 * because it nulls the stored holder and then each bound field.
 */
package id.evriro.fishon.Activity.PO.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import id.evriro.fishon.R;

/**
 * Holds the holder it filled, so unbind knows whose fields to clear and can tell if it already
 * ran.
 */
public class AvailableOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvailableOrderAdapter.ViewHolder target;

  @UiThread
  public AvailableOrderAdapter$ViewHolder_ViewBinding(AvailableOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source view tree for the ID and casts the result to TextView; the
    // string names the field for the error that is thrown when the view is absent. Only the seven
    // annotated fields are set here, so statusTextView, garisAccept and garisReject keep whatever
    // the adapter assigned.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_po, "field 'nameTextView'", TextView.class);
    target.alamatTextView = Utils.findRequiredViewAsType(source, R.id.alamat_po, "field 'alamatTextView'", TextView.class);
    target.tanggalTextView = Utils.findRequiredViewAsType(source, R.id.date_po, "field 'tanggalTextView'", TextView.class);
    target.hargaTextView = Utils.findRequiredViewAsType(source, R.id.harga_po, "field 'hargaTextView'", TextView.class);
    target.sisaTextView = Utils.findRequiredViewAsType(source, R.id.sisa_waktu_po, "field 'sisaTextView'", TextView.class);
    target.jenisTextView = Utils.findRequiredViewAsType(source, R.id.jenis_ikan_po, "field 'jenisTextView'", TextView.class);
    target.volume_TextView = Utils.findRequiredViewAsType(source, R.id.jumlah_kg_po, "field 'volume_TextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the check
    // above.
    this.target = null;

    target.nameTextView = null;
    target.alamatTextView = null;
    target.tanggalTextView = null;
    target.hargaTextView = null;
    target.sisaTextView = null;
    target.jenisTextView = null;
    target.volume_TextView = null;
  }
}
