/*
 * Lays out one TextView row per option in a vertical LinearLayout and puts a check icon on the row
 * whose index equals selected. Each row keeps its own name and index. A tap sends them to whatever
 * listener is set at the moment of the tap.
 */
package com.velberio.supplementler.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.network.coreapi.GenericKeyValue;

import java.util.List;

/** The sort options as a list of rows; the selected one is marked and a tap chooses another. */
public class SortSelectorView extends LinearLayout {
    private SortSelectorDialogFragment.SortSelectorDialogListener listener;

    public SortSelectorView(Context context) {
        this(context, null);
    }

    public SortSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(List<?> options, int selected) {
        // The rows are rebuilt from scratch on each call, so calling it again replaces the old
        // rows. A null list leaves the view empty.
        removeAllViews();
        if (options == null) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            // Every option must be a GenericKeyValue, and its value is both the name shown and the
            // name reported.
            final String name = ((GenericKeyValue) options.get(i)).getValue();
            TextView row = new TextView(getContext());
            row.setPadding(32, 24, 32, 24);
            row.setText(name);
            // A selected index outside the range, such as -1, marks no row.
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, i == selected ? R.drawable.checked : 0, 0);
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so setting it after setItems still works.
                if (listener != null) {
                    listener.onSortChanged(name, index);
                }
            });
            addView(row);
        }
    }

    public void setListener(SortSelectorDialogFragment.SortSelectorDialogListener listener) {
        this.listener = listener;
    }
}
