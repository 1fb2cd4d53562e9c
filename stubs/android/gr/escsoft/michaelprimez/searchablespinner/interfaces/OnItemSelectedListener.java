// Replacement for the gr.escsoft.michaelprimez SearchableSpinner library's selection listener.
package gr.escsoft.michaelprimez.searchablespinner.interfaces;

import android.view.View;

public interface OnItemSelectedListener {
    /** position is the adapter index of the selected item. */
    void onItemSelected(View view, int position, long id);

    void onNothingSelected();
}
