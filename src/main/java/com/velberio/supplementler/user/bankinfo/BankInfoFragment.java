/*
 * Displays the bank account list in a single-column RecyclerView. The presenter is created in
 * onCreate and the fetch starts when the view is built. onGetBank then attaches a new
 * BankInfoAdapter with the returned list. On tablets inside MyAccountActivity, replaceFragment
 * sends new screens to the host's right panel; otherwise it uses the base replacement.
 */
package com.velberio.supplementler.user.bankinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.OnFragmentChangeListener;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.network.coreapi.Bank;
import com.velberio.supplementler.tablet.MyAccountActivity;
import com.velberio.supplementler.user.UserPresenter;

import java.util.List;

public class BankInfoFragment extends BaseFragment implements
        UserPresenter.GetBankListCallback
{
    RecyclerView list_bank_info;

    UserPresenter userPresenter;
    private OnFragmentChangeListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the same presenter serves every view this fragment builds.
        userPresenter = new UserPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bank_info_fragment_layout, container, false);
        setToolbarTitle(rootView, "BANKA BİLGİLERİ", true, "HESABIM");
        list_bank_info = (RecyclerView) rootView.findViewById(R.id.list_bank_info);
        // A grid with a span of 1 lays the cards out as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
        list_bank_info.setLayoutManager(gridLayoutManager);
        // Fetched on every view creation. The result arrives through onGetBank, which needs
        // list_bank_info to be set already.
        userPresenter.getBankList();
        return rootView;
    }

    @Override
    public void setupTabletView(View view) {
        hideToolBar(view);
    }

    @Override
    public void onGetBank(List<Bank> bankList) {
        // A new adapter is made for each result, so no card starts out expanded.
        BankInfoAdapter adapter = new BankInfoAdapter(mActivity, bankList);
        list_bank_info.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements OnFragmentChangeListener is kept; without one, tablet panel
        // changes are dropped.
        if (context instanceof OnFragmentChangeListener) {
            mListener = (OnFragmentChangeListener)context;
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, Bundle args) {
        // Arguments are attached here only on the tablet path; the other path passes them to the
        // base method.
        if (isTablet() && getActivity() instanceof MyAccountActivity) {
            if (args != null) {
                fragment.setArguments(args);
            }
            if (mListener != null) {
                mListener.onRightPanelChange(fragment);
            }
        } else {
            super.replaceFragment(fragment, args);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
