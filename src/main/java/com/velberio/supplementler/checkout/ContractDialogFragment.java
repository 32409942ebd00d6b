/*
 * Shows a title in the toolbar and an HTML body in one text view, both taken from the fragment's
 * arguments.
 */
package com.velberio.supplementler.checkout;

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

/**
 * A contract's title and text as the server gave them.
 */
public class ContractDialogFragment extends BaseFragment {

    /**
     * The keys written here are the ones onCreateView reads through requireArguments, which throws
     * when no arguments were set, so the fragment must be created through this method.
     */
    public static ContractDialogFragment newInstance(String title, String content) {
        ContractDialogFragment fragment = new ContractDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_contract_fragment, container, false);
        setToolbarTitle(view, requireArguments().getString("title"), true, "GERİ");
        // A missing content argument shows empty text; otherwise it is parsed as HTML in compact
        // mode, so tags become styling instead of raw text.
        String content = requireArguments().getString("content");
        ((TextView) view.findViewById(R.id.txt_contract)).setText(content == null ? "" : Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        return view;
    }
}
