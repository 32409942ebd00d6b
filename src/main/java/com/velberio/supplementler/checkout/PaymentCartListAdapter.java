/*
 * Binds each basket line into one reused row layout for list views, keeping the caller's list by
 * reference.
 */
package com.velberio.supplementler.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.network.coreapi.ShoppingCartItem;

import java.util.List;

/**
 * The basket's lines on the older payment screens: name, quantity and price.
 */
public class PaymentCartListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShoppingCartItem> items;

    public PaymentCartListAdapter(Context context, List<ShoppingCartItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ShoppingCartItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's own id, so row ids stay tied to basket lines rather than to positions.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one; both text views are set on every call,
        // so no old values remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.checkout_best_seller_item, parent, false);
        // The name line reads as quantity, then " x ", then name, e.g. "2 x " followed by the
        // product name for a quantity of 2.
        ShoppingCartItem item = items.get(position);
        ((TextView) view.findViewById(R.id.txt_product_name)).setText(item.getQuantity() + " x " + item.getName());
        ((TextView) view.findViewById(R.id.txt_product_price)).setText(item.getSubTotal());
        return view;
    }
}
