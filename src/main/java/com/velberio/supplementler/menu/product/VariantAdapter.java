/*
 * An ArrayAdapter over ProductVariant that reuses the platform's one-line list row and replaces
 * its text with the variant's option value.
 */
package com.velberio.supplementler.menu.product;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velberio.supplementler.network.coreapi.ProductVariant;

import java.util.List;

/** The variants of a product in the older combination list's picker, one line each. */
public class VariantAdapter extends ArrayAdapter<ProductVariant> {

    public VariantAdapter(Activity activity, List<ProductVariant> variants) {
        super(activity, android.R.layout.simple_list_item_1, variants);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast relies on simple_list_item_1 having a TextView root. The text the base class
        // sets from toString is overwritten on the next line.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getOptionValue());
        return view;
    }
}
