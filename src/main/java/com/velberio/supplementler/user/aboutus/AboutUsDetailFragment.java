/*
 * Builds the detail view for the one topic handed to newInstance: the topic's title goes into the
 * toolbar, and its content is parsed as HTML into the text view of the reused contract layout.
 */
package com.velberio.supplementler.user.aboutus;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.network.coreapi.ApiTopic;

/** One about-us topic: its title in the toolbar and its text below. */
public class AboutUsDetailFragment extends BaseFragment {
    private ApiTopic topic;

    public static AboutUsDetailFragment newInstance(ApiTopic topic) {
        AboutUsDetailFragment fragment = new AboutUsDetailFragment();
        // The topic lives only in this field, not in the arguments, so onCreateView relies on
        // newInstance having set it.
        fragment.topic = topic;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_contract_fragment, container, false);
        setToolbarTitle(view, topic.getTitle(), true, "HAKKIMIZDA");
        TextView content = view.findViewById(R.id.txt_contract);
        // FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks rather
        // than blank lines.
        content.setText(Html.fromHtml(topic.getContent(), Html.FROM_HTML_MODE_COMPACT));
        return view;
    }
}
