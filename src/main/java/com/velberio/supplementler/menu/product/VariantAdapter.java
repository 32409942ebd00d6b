package com.velberio.supplementler.menu.product;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velberio.supplementler.network.coreapi.ProductVariant;

import java.util.List;

/** The variants of a product in the older combination list's picker, one line each. */
public class VariantAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProductVariant> variants;

    public VariantAdapter(Activity activity, List<ProductVariant> variants) {
        this.activity = activity;
        this.variants = variants;
    }

    @Override
    public int getCount() {
        return variants.size();
    }

    @Override
    public ProductVariant getItem(int position) {
        return variants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getOptionValue());
        return convertView;
    }
}
