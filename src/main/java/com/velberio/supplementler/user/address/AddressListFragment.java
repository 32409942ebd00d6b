/*
 * Shows the current user's saved addresses and handles the add, edit, delete and confirm actions.
 * On view creation it asks UserPresenter for the customer. onGetMobileUser then stores the user in
 * mUserHelper and builds the adapter from the address list, which attrList shares with the
 * adapter. Delete asks for confirmation, removes the row locally and calls the presenter. Confirm
 * asks the presenter to resend a code, and onResend opens AddressConfirmDialogFragment, whose
 * onConfirmAddress reloads the customer. Add and edit open AddAddressFragment with a methodName
 * argument, either in the right panel on tablets inside MyAccountActivity or through the base
 * replacement otherwise.
 */
package com.velberio.supplementler.user.address;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.OnFragmentChangeListener;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.helpers.AppAlertDialog;
import com.velberio.supplementler.network.coreapi.AddressFromLatLangResponse;
import com.velberio.supplementler.network.coreapi.GenericValue;
import com.velberio.supplementler.network.coreapi.MobileUser;
import com.velberio.supplementler.network.coreapi.MobileUserAddress;
import com.velberio.supplementler.network.coreapi.ValidateAddressObject;
import com.velberio.supplementler.network.coreapi.ValidationAddressDto;
import com.velberio.supplementler.tablet.MyAccountActivity;
import com.velberio.supplementler.user.UserPresenter;

import java.util.List;

public class AddressListFragment extends BaseFragment implements
        AddressListAdapter.AddressListAdapterCallback
        , UserPresenter.AddressCallback
        , UserPresenter.ResendAddressCallBack
        , UserPresenter.UserCallback
        , ConfirmAddressNavigator{

    private ListView listView;
    TextView txt_empty_message;
    AddressListAdapter adapter;
    /**
     * Counter used only to number default titles, and reset on each adapter rebuild.
     */
    int position = 0;
    private UserPresenter mPresenter;
    private OnFragmentChangeListener mListener;
    /**
     * Same list object that the adapter holds, so removals here appear in the list after
     * notifyDataSetChanged.
     */
    private List<MobileUserAddress> attrList;
    MobileUserAddress selectedAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.address_list, container, false);
        setToolbarTitle(rootView, "ADRESLERİM", true, "HESABIM");
        listView = (ListView) rootView.findViewById(R.id.list);
        txt_empty_message = (TextView) rootView.findViewById(R.id.txt_empty_message);

        Button btn_add_address = (Button) rootView.findViewById(R.id.btn_add_address);
        btn_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("methodName", "add");
                AddAddressFragment fragment = new AddAddressFragment();
                replaceFragment(fragment, args);
            }
        });
        // The fragment serves as all three presenter callbacks. The customer is fetched on each
        // view creation, so the list reflects the latest response.
        mPresenter = new UserPresenter(this, this, this);
        mPresenter.getCustomer();

        return rootView;
    }

    /**
     * Renames every address titled exactly Adresim to a numbered title in list order. For example,
     * three such entries become Adresim 1, Adresim 2 and Adresim 3. The title is set on the user's
     * own address objects.
     */
    private void setAddressListAdapter() {
        MobileUser mobileUser = mUserHelper.getCurrentMobileUser();
        position = 0;
        attrList = mobileUser.getAddresses();
        for (int i = 0; i < attrList.size(); i++) {
            // Each address must have a non-null title here, or equals throws.
            if (attrList.get(i).getTitle().equals("Adresim")) {
                position ++;
                attrList.get(i).setTitle("Adresim " + position);
                attrList.set(i, attrList.get(i));
            }
        }
        adapter = new AddressListAdapter(getActivity(), attrList);
        adapter.setCallback(this);
        listView.setAdapter(adapter);
        checkEmptyAddressList();
    }

    @Override
    public void setupTabletView(View view) {
        hideToolBar(view);
    }

    @Override
    public void deletePressed(final int pos) {
        // Runs when AppAlertDialog posts a message to it, so nothing is removed until then.
        Handler mDialogHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                super.handleMessage(msg);
                // Cleared so that an address chosen earlier for editing is not left selected after
                // a deletion.
                mUserHelper.setSelectedAddress(null);
                // The address is read before removal so its id is still available for the server
                // call. pos is the position captured when delete was tapped.
                selectedAddress = attrList.get(pos);
                attrList.remove(selectedAddress);
                // The row disappears before the server call is made. onAddressDeleted does
                // nothing, so the list is not reloaded afterwards.
                adapter.notifyDataSetChanged();
                mPresenter.deleteAddress(selectedAddress.getId());
                checkEmptyAddressList();
            }
        };
        AppAlertDialog.showMessage(mActivity, null, "Adresi silmek istiyor musunuz?", true, "Evet", "Hayır", mDialogHandler, null);
    }

    private void checkEmptyAddressList() {
        // Called after building the adapter and after each local deletion.
        if (attrList.size() == 0) {
            txt_empty_message.setVisibility(View.VISIBLE);
        } else {
            txt_empty_message.setVisibility(View.GONE);
        }
    }

    @Override
    public void editPressed(int pos) {
        // The chosen address is passed through mUserHelper rather than the bundle; only methodName
        // travels as an argument.
        MobileUserAddress address = attrList.get(pos);
        mUserHelper.setSelectedAddress(address);
        Bundle args = new Bundle();
        args.putString("methodName", "edit");
        AddAddressFragment fragment = new AddAddressFragment();
        replaceFragment(fragment, args);
    }

    @Override
    public void confirmPressed(Integer addressId) {
        // The presenter's onResend reply opens the confirmation dialog for this id.
        ValidationAddressDto dto = new ValidationAddressDto(addressId, "");
        mPresenter.resendAddressCode(dto);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements OnFragmentChangeListener is kept. Otherwise mListener stays
        // null and tablet panel changes are skipped.
        if (context instanceof OnFragmentChangeListener) {
            mListener = (OnFragmentChangeListener)context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * The presenter interfaces require these callbacks, but this screen does not react to them.
     */
    @Override
    public void onGetCityCounties(List<GenericValue> data) {

    }

    @Override
    public void onGetCityCountDistrict(List<GenericValue> data) {

    }

    @Override
    public void onUpdateUser(MobileUser mobileUser) {
    }

    @Override
    public void onAddressAddedUpdated(ValidateAddressObject addressObject) {
    }

    @Override
    public void onUserAccountRemoved() {
    }

    @Override
    public void onGetMobileUser(MobileUser mobileUser) {
        // Stored first because setAddressListAdapter reads the user back from mUserHelper.
        mUserHelper.setCurrentMobileUser(mobileUser);
        setAddressListAdapter();
    }

    @Override
    public void onAddressFromLatLang(AddressFromLatLangResponse response) {
    }

    @Override
    public void onGoogleMapsResponse(String results) {
    }

    @Override
    public void onAddressDeleted() {
    }

    @Override
    public void onResend(@Nullable Integer id) {
        // Passing this lets the dialog call onConfirmAddress, which refreshes the list.
        AddressConfirmDialogFragment newFragment = new AddressConfirmDialogFragment(this, id, bootstrapService);
        newFragment.show(getParentFragmentManager(), "confirmDialog");
    }


    @Override
    public void replaceFragment(Fragment fragment, Bundle args) {
        // On a tablet inside MyAccountActivity, the new screen goes to the host's right panel
        // instead of replacing this fragment. The arguments are attached here because this path
        // skips the base method.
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
    public void onConfirmAddress() {
        // Reloads the customer so that onGetMobileUser rebuilds the list with the updated
        // validity, which hides the confirm link.
        mPresenter.getCustomer();
    }
}
