/*
 * Shows each past search's text as one row of a plain platform list.
 */
package com.velberio.supplementler.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/** The past searches, newest first. */
public class SearchHistoryListAdapter extends ArrayAdapter<SearchHistoryModel> {

    public SearchHistoryListAdapter(Context context, List<SearchHistoryModel> history) {
        // Rows keep the order of the given list, because the adapter does no sorting.
        super(context, android.R.layout.simple_list_item_1, history);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The platform row's root is a TextView, so the cast holds. The parent fills it with
        // toString(), which the next line replaces with the search text.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getText());
        return view;
    }
}
