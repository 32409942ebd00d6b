/*
 * Picks the address to edit from the user helper according to the methodName argument and prefills
 * the text fields from it, then loads the cities. Selecting a city asks UserPresenter for its
 * counties, and selecting a county asks for its districts; each answer arrives in a callback that
 * refills the next spinner and preselects the edited address's id. The three GenericValue lists
 * mirror the spinners' entries, and save() reads ids from them by selected position. Saving checks
 * the fields and calls the presenter's add or update, and onAddressAddedUpdated pops back once it
 * succeeds.
 */
package com.velberio.supplementler.user.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.AddressFromLatLangResponse;
import com.velberio.supplementler.network.coreapi.GenericValue;
import com.velberio.supplementler.network.coreapi.MobileUserAddress;
import com.velberio.supplementler.network.coreapi.ValidateAddressObject;
import com.velberio.supplementler.user.UserPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an address, or edits one (arg "methodName": "add", "edit" for the address chosen in the
 * list, "ShippingEdit"/"BillingEdit" for the address step's choices). City, county and district
 * come from the collection lists; saving goes back to the screen that opened it.
 */
public class AddAddressFragment extends BaseFragment implements UserPresenter.AddressCallback {
    private UserPresenter presenter;
    /**
     * Null means a new address; only edit, ShippingEdit and BillingEdit set it. It decides the
     * toolbar title, the prefilled fields, the preselected ids, and whether save adds or updates.
     */
    private MobileUserAddress editedAddress;
    private EditText title, name, surname, phone, address;
    private Spinner city, county, district;
    /**
     * These back the city, county and district spinners in the same order as each spinner's
     * adapter, so a selected position maps straight to an id. fill is their only writer.
     */
    private final List<GenericValue> cities = new ArrayList<>();
    private final List<GenericValue> counties = new ArrayList<>();
    private final List<GenericValue> districts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_address_fragment, container, false);
        // Missing arguments and a missing key both mean add. Any value other than the three edit
        // names also leaves editedAddress null and behaves as add.
        String methodName = getArguments() != null ? getArguments().getString("methodName", "add") : "add";
        if ("edit".equals(methodName)) {
            editedAddress = mUserHelper.getSelectedAddress();
        } else if ("ShippingEdit".equals(methodName)) {
            editedAddress = mUserHelper.getSelectedShippingAddress();
        } else if ("BillingEdit".equals(methodName)) {
            editedAddress = mUserHelper.getSelectedBillingAddress();
        }
        setToolbarTitle(view, editedAddress == null ? "ADRES EKLE" : "ADRESİ DÜZENLE", true, "GERİ");
        title = view.findViewById(R.id.edt_address_title);
        name = view.findViewById(R.id.edt_name);
        surname = view.findViewById(R.id.edt_surname);
        phone = view.findViewById(R.id.edt_phone);
        address = view.findViewById(R.id.edt_address);
        city = view.findViewById(R.id.spinner_city);
        county = view.findViewById(R.id.spinner_county);
        district = view.findViewById(R.id.spinner_district);
        if (editedAddress != null) {
            title.setText(editedAddress.getTitle());
            name.setText(editedAddress.getFirstName());
            surname.setText(editedAddress.getLastName());
            phone.setText(editedAddress.getMobilePhoneNumber());
            address.setText(editedAddress.getAddress1());
        }
        // The cast gives the argument the static type AddressCallback, so overload resolution
        // picks the presenter constructor for that callback type.
        presenter = new UserPresenter((UserPresenter.AddressCallback) this);
        // A new city or county empties the lists below it until their own lists arrive.
        city.setOnItemSelectedListener(selected(position -> {
            fill(county, counties, null, 0);
            fill(district, districts, null, 0);
            // The position indexes cities because the spinner's adapter was built from a copy of
            // that list in fill.
            presenter.getCityCounties(cities.get(position).getId());
        }));
        county.setOnItemSelectedListener(selected(position -> {
            fill(district, districts, null, 0);
            presenter.getCityCountyDistrict(counties.get(position).getId());
        }));
        view.findViewById(R.id.btn_save_address).setOnClickListener(v -> save());
        // Cities load once per view creation. With no edited address the id to select is 0; if no
        // city has that id, the spinner stays on its first entry.
        bootstrapService.getCollectionService().getCities().enqueue(new ApiCallback<BaseResponse<List<GenericValue>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<GenericValue>> response) {
                fill(city, cities, response.getData(), editedAddress == null ? 0 : editedAddress.getCityId());
            }
        });
        return view;
    }

    private interface OnSelected {
        void onSelected(int position);
    }

    /**
     * Adapts the one-argument OnSelected lambda to the platform listener. onNothingSelected is
     * ignored, so a spinner that has been emptied leaves the backing lists as fill left them.
     */
    private static AdapterView.OnItemSelectedListener selected(OnSelected onSelected) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSelected.onSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    /** Shows the list in the spinner, with the entry of the given id chosen when there is one. */
    private void fill(Spinner spinner, List<GenericValue> target, List<GenericValue> values, int selectedId) {
        // Clearing first makes fill a replace rather than an append. Null values leave target
        // empty, which is how the dependent spinners are emptied.
        target.clear();
        if (values != null) {
            target.addAll(values);
        }
        // The adapter gets its own copy, so a later clear() of target cannot change the rows it
        // already shows.
        spinner.setAdapter(new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, new ArrayList<>(target)));
        // The loop does not stop at a match, so with duplicate ids the last one wins. For example,
        // ids [3, 8] with selectedId 8 select position 1, while selectedId 0 with no such id
        // selects nothing here.
        for (int i = 0; i < target.size(); i++) {
            if (target.get(i).getId() == selectedId) {
                spinner.setSelection(i);
            }
        }
    }

    private String text(EditText field) {
        return field.getText().toString().trim();
    }

    private void save() {
        // District is not checked. An empty district list is allowed and sends 0 as the district
        // id.
        if (text(title).isEmpty() || text(name).isEmpty() || text(surname).isEmpty() || text(phone).isEmpty()
                || text(address).isEmpty() || cities.isEmpty() || counties.isEmpty()) {
            ShowCrouton("Lütfen tüm alanları doldurun.", true);
            return;
        }
        // Ids are read by selected position from the backing lists, which match the spinners'
        // adapters entry for entry.
        int cityId = cities.get(city.getSelectedItemPosition()).getId();
        int countyId = counties.get(county.getSelectedItemPosition()).getId();
        int districtId = districts.isEmpty() ? 0 : districts.get(district.getSelectedItemPosition()).getId();
        // With no signed-in mobile user, the address is sent with an empty mail.
        String email = mUserHelper.getCurrentMobileUser() != null ? mUserHelper.getCurrentMobileUser().getEmail() : "";
        // The presenter hands its arguments to the service in order, so they are given here in
        // the service's order: names, mail, city, county, district, country (1 = Turkey),
        // address, mobile phone code and number, phone, fax, tax office and number, zip, title.
        if (editedAddress == null) {
            presenter.addAddress(text(name), text(surname), email, cityId, countyId, districtId, 1, text(address),
                    "", text(phone), "", "", "", "", "", "", "", text(title));
        } else {
            // Update differs from add only in leading with the edited address's id; the remaining
            // arguments are the same.
            presenter.updateAddress(editedAddress.getId(), text(name), text(surname), email, cityId, countyId, districtId, 1,
                    text(address), "", text(phone), "", "", "", "", "", "", "", text(title));
        }
    }

    @Override
    public void onAddressAddedUpdated(ValidateAddressObject address) {
        ShowCrouton("Adresiniz kaydedildi.", false);
        // Popping the back stack returns to whichever screen pushed this fragment.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onGetCityCounties(List<GenericValue> collectionDtos) {
        // Preselects the edited address's county id, or 0 for a new address. The county spinner's
        // listener requests districts once a county is reported selected.
        fill(county, counties, collectionDtos, editedAddress == null ? 0 : editedAddress.getCityCountyId());
    }

    @Override
    public void onGetCityCountDistrict(List<GenericValue> collectionDtos) {
        // This is the last step of the chain. The district spinner has no listener, so nothing
        // loads after it.
        fill(district, districts, collectionDtos, editedAddress == null ? 0 : editedAddress.getCityCountyDistrictId());
    }

    /**
     * The address callback also reports deletion and map lookups. This screen never requests
     * either, so these stay empty.
     */
    @Override
    public void onAddressDeleted() {
    }

    @Override
    public void onAddressFromLatLang(AddressFromLatLangResponse data) {
    }

    @Override
    public void onGoogleMapsResponse(String data) {
    }
}
