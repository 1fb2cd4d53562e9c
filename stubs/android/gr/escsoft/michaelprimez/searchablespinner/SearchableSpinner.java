// Replacement for the gr.escsoft.michaelprimez SearchableSpinner library (not published where we
// can get it): a plain AppCompatSpinner without the search box, with the library's listener and
// position methods the app uses.
package gr.escsoft.michaelprimez.searchablespinner;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

public class SearchableSpinner extends AppCompatSpinner {
    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports the Spinner's selections to the listener (position = adapter index); null removes it.
     * The type is spelled out because AdapterView's own OnItemSelectedListener would hide the import.
     */
    public void setOnItemSelectedListener(
            final gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener listener) {
        if (listener == null) {
            super.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) null);
            return;
        }
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected();
            }
        });
    }

    /** The selected item counted from 1 (the first item is 1); 0 when nothing is selected. */
    public int getSelectedPosition() {
        int position = getSelectedItemPosition();
        return position == INVALID_POSITION ? 0 : position + 1;
    }

    /** The adapter index of the item (compared with equals), or -1 when the adapter does not hold it. */
    public int getItemPosition(Object item) {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object candidate = adapter.getItem(i);
            if (candidate == null ? item == null : candidate.equals(item)) {
                return i;
            }
        }
        return -1;
    }
}
