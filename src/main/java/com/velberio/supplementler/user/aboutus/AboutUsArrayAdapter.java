/*
 * Lists about-us topics in the about-us row layout, one title per row.
 */
package com.velberio.supplementler.user.aboutus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velberio.supplementler.R;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.network.coreapi.ApiTopic;

import java.util.List;

/** The about-us topics, a title a row. */
public class AboutUsArrayAdapter extends ArrayAdapter<ApiTopic> {

    public AboutUsArrayAdapter(Activity activity, List<ApiTopic> topics, UserHelper userHelper) {
        // The text view id tells ArrayAdapter which view inside the row to fill.
        super(activity, R.layout.about_us_list_item_layout, R.id.txt_title, topics);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The parent fills txt_title with the topic's toString(), and the next line replaces it
        // with the topic's title.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.txt_title)).setText(getItem(position).getTitle());
        return view;
    }
}
