/*
 * Inflates one summary layout and fills it from an Ordertotal once, in the constructor; the caller
 * then places the view returned by getUI.
 */
package com.velberio.supplementler.checkout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.network.coreapi.Ordertotal;

/**
 * The order summary box: sub total, shipping, discounts and the total to pay. The flags choose
 * whether the discount row and the shipping row are shown.
 */
public class OrderInfoView {
    private final View view;

    public OrderInfoView(Activity activity, Ordertotal ordertotal) {
        // Shows both the discount and the shipping row.
        this(activity, ordertotal, true, true);
    }

    public OrderInfoView(Activity activity, Ordertotal ordertotal, boolean showDiscount, boolean showShipping) {
        // Inflated with no parent, so it is not attached anywhere until the caller adds it.
        view = LayoutInflater.from(activity).inflate(R.layout.order_info_view, null, false);
        ((TextView) view.findViewById(R.id.txt_sub_total)).setText(ordertotal.getSubTotal());
        TextView shipping = view.findViewById(R.id.txt_shipping);
        shipping.setText(ordertotal.getShipping());
        shipping.setVisibility(showShipping ? View.VISIBLE : View.GONE);
        TextView discount = view.findViewById(R.id.txt_discount);
        discount.setText(ordertotal.getOrderTotalDiscount());
        // The discount row needs both the flag and a non-null discount; with a null discount it
        // stays hidden even when showDiscount is true.
        discount.setVisibility(showDiscount && ordertotal.getOrderTotalDiscount() != null ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.txt_payment_total)).setText(ordertotal.getPaymentTotal());
    }

    public View getUI() {
        return view;
    }
}
