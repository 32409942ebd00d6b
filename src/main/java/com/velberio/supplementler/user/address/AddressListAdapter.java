/*
 * Binds a list of MobileUserAddress entries to ListView rows and reuses inflated rows through a
 * ViewHolder kept as the row tag. Each row shows the title, name, city path, first address line
 * and a masked phone number, and it hides the confirm link once the address is marked valid. Taps
 * on edit, confirm and delete go to an AddressListAdapterCallback. That callback must be set with
 * setCallback before any row is clicked, because the listeners call it without a null check. Edit
 * and delete report the row position, while confirm reports the address id.
 */
package com.velberio.supplementler.user.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.network.coreapi.MobileUserAddress;
import com.velberio.supplementler.util.UtilKt;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the list passed to the constructor, so a caller that removes items from it must call
     * notifyDataSetChanged for the rows to update.
     */
    List<MobileUserAddress> addresses;
    private AddressListAdapterCallback callback;
    /**
     * Defaults to true, so delete links show unless isDisplayRemove(false) is called. The flag is
     * read in each getView, so a change only reaches rows already on screen after a refresh.
     */
    boolean isDisplayRemove = true;
    public AddressListAdapter(Context mContext, List<MobileUserAddress> mAddresses) {
        this.context = mContext;
        this.addresses = mAddresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public MobileUserAddress getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get view for row item
        ViewHolder viewHolder;
        final MobileUserAddress address;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up once and cached in the tag.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.address_list_item, parent, false);
            viewHolder.txt_address_type = (TextView) convertView.findViewById(R.id.txt_address_type);
            viewHolder.txt_edit_address = (TextView) convertView.findViewById(R.id.txt_edit_address);
            viewHolder.txt_confirm_address = (TextView) convertView.findViewById(R.id.txt_confirm_address);
            viewHolder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.txt_city_county = (TextView) convertView.findViewById(R.id.txt_city_county);
            viewHolder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
            viewHolder.txt_phone = (TextView) convertView.findViewById(R.id.txt_phone);
            viewHolder.txt_delete_address = (TextView) convertView.findViewById(R.id.txt_delete_address);
            convertView.setTag(viewHolder);

        } else {
            // For a recycled row, the holder cached at inflation is reused instead of repeating
            // findViewById.
            viewHolder = (ViewHolder) convertView.getTag();

        }
        address = addresses.get(position);
        // setup the row
        viewHolder.txt_address.setText(address.getAddress1());
        viewHolder.txt_address_type.setText(address.getTitle());
        viewHolder.txt_name.setText(address.getFirstName() + " " + address.getLastName());
        // The district is optional. With district D, county C and city X the text is D/C/X;
        // without a district it is C/X.
        if (address.getCityCountyDistrictName() == null || address.getCityCountyDistrictName().isEmpty()) {
            viewHolder.txt_city_county.setText(address.getCityCountyName() + "/" + address.getCityName());
        } else {
            viewHolder.txt_city_county.setText(address.getCityCountyDistrictName() + "/" + address.getCityCountyName() + "/" + address.getCityName());
        }

        // The text is 0, then the phone code, then the masked number. For example, a code of 532
        // gives text starting with "0 532 ".
        String maskedPhone = UtilKt.maskPhoneNumber(address.getMobilePhoneNumber());
        viewHolder.txt_phone.setText("0 " + address.getMobilePhoneCode() + " " + maskedPhone);
        // setup confirmation status
        if (address.getValid() != null && address.getValid()) {
            viewHolder.txt_confirm_address.setVisibility(View.GONE);
        } else {
            viewHolder.txt_confirm_address.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind because rows are recycled. Each one captures this row's
        // position or address and replaces the listener left by the previous item.
        viewHolder.txt_edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.editPressed(position);
            }
        });

        viewHolder.txt_confirm_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id rather than the position, so the receiver does not need to look
                // the address up.
                callback.confirmPressed(address.getId());
            }
        });
        // When delete is disabled, only the visibility changes; any listener from an earlier bind
        // stays on the hidden view.
        if (isDisplayRemove) {
            viewHolder.txt_delete_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.deletePressed(position);
                }
            });
            viewHolder.txt_delete_address.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txt_delete_address.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setCallback(AddressListAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Holds the child views of one row, so recycled rows skip the lookups.
     */
    private static class ViewHolder {
        TextView txt_address_type;
        TextView txt_confirm_address;
        TextView txt_edit_address;
        TextView txt_delete_address;
        TextView txt_name;
        TextView txt_city_county;
        TextView txt_address;
        TextView txt_phone;
    }

    /**
     * Positions refer to indexes in the list given to the constructor.
     */
    public interface AddressListAdapterCallback {
        void deletePressed(int pos);
        void editPressed(int pos);
        void confirmPressed(Integer addressId);
    }

    public void isDisplayRemove(boolean isDisplay) {
        this.isDisplayRemove = isDisplay;
    }
}
