/*
 * Shows the topics it is handed as a plain ListView built in code, with each row drawn by
 * AboutUsArrayAdapter using the user helper. A tap records that topic as the user helper's
 * selected topic, then replaces this panel with AboutUsDetailFragment for the same topic.
 */
package com.velberio.supplementler.user.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.network.coreapi.ApiTopic;

import java.util.List;

/** The tablet's right panel for about us: the topics it is handed; a topic opens its text. */
public class AboutUsFragment extends BaseFragment {
    private List<ApiTopic> topics;

    public static AboutUsFragment newInstance(List<ApiTopic> topics) {
        AboutUsFragment fragment = new AboutUsFragment();
        // Kept only in this field and not in the arguments, so the list exists only when the
        // fragment comes from newInstance.
        fragment.topics = topics;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        list.setAdapter(new AboutUsArrayAdapter(requireActivity(), topics, mUserHelper));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The selection is stored before navigating, so the helper already holds the tapped
            // topic when the detail screen appears. The position indexes the same list the adapter
            // was given.
            mUserHelper.setSelectedApiTopic(topics.get(position));
            replaceFragment(AboutUsDetailFragment.newInstance(topics.get(position)), null);
        });
        return list;
    }
}
