/*
 * Shows one contract fetched by its system name. The factory stores the name, the titles and a
 * navigation flag as arguments. onCreateView reads them, sets up the toolbar and asks
 * UserPresenter for the text, and onGetContract then renders the returned HTML.
 */
package com.velberio.supplementler.user;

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
 * A contract's text (by its system name: "satissozlesmesi", "onbilgilendirmeformu", ...) under a
 * toolbar whose back text goes back to the screen that opened it.
 */
public class UserContractFragment extends BaseFragment implements UserPresenter.UserContractPresenter {
    private TextView contractText;

    /**
     * Arguments survive recreation, so create this fragment through this factory rather than the
     * constructor, because onCreateView requires them.
     */
    public static UserContractFragment newInstance(String systemName, String title, String backTitle, boolean hideBottomNavigation) {
        UserContractFragment fragment = new UserContractFragment();
        Bundle args = new Bundle();
        args.putString("systemName", systemName);
        args.putString("title", title);
        args.putString("backTitle", backTitle);
        args.putBoolean("hideBottomNavigation", hideBottomNavigation);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without newInstance.
        Bundle args = requireArguments();
        View view = inflater.inflate(R.layout.user_contract_fragment, container, false);
        // This only hides the bottom navigation. Nothing in this class shows it again when the
        // contract closes.
        if (args.getBoolean("hideBottomNavigation")) {
            setVisibilityBottomNavigation(false);
        }
        setToolbarTitle(view, args.getString("title"), true, args.getString("backTitle"));
        // Looked up before the request is made, so the callback has a view to fill.
        contractText = view.findViewById(R.id.txt_contract);
        new UserPresenter((UserPresenter.UserContractPresenter) this).getContract(args.getString("systemName"));
        return view;
    }

    @Override
    public void onGetContract(String contract) {
        // A null contract leaves the text empty. The HTML is rendered in compact mode.
        if (contractText != null && contract != null) {
            contractText.setText(Html.fromHtml(contract, Html.FROM_HTML_MODE_COMPACT));
        }
    }
}
