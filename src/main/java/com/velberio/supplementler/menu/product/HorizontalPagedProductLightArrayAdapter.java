/*
 * Binds ApiProductLight items into product cards with a name, a price with a TL suffix and a
 * thumbnail. The adapter keeps its own list: the first constructor seeds it, and the second starts
 * empty until setList fills it. Rows react to taps and show the basket button only when an
 * item-click handler is present, and both kinds of tap report the row's adapter position to that
 * handler.
 */
package com.velberio.supplementler.menu.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.databinding.MainListProductItemBinding;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.helpers.CommonExtensionsKt;
import com.velberio.supplementler.home.HomeProductListAdapter;
import com.velberio.supplementler.network.coreapi.ApiProductLight;

import java.util.ArrayList;
import java.util.List;

import euromobileandroid.utils.Utils;

/**
 * A horizontal strip of products (the sister store's matches, a campaign's other products). With
 * a RecycleViewItemClick a row opens its product and its button adds it to the basket.
 */
public class HorizontalPagedProductLightArrayAdapter extends RecyclerView.Adapter<HorizontalPagedProductLightArrayAdapter.Holder> {
    /**
     * Items are copied in by the constructor and setList, so later changes to a caller's list are
     * not seen until setList is called again.
     */
    private final List<ApiProductLight> products = new ArrayList<>();
    private final HomeProductListAdapter.RecycleViewItemClick itemClick;

    /**
     * This is the display-only form: itemClick is null, so rows get no click listeners and the
     * basket button stays hidden.
     */
    public HorizontalPagedProductLightArrayAdapter(Context context, List<ApiProductLight> products, UserHelper userHelper) {
        this.itemClick = null;
        this.products.addAll(products);
    }

    public HorizontalPagedProductLightArrayAdapter(HomeProductListAdapter.RecycleViewItemClick itemClick, UserHelper userHelper) {
        this.itemClick = itemClick;
    }

    public void setList(List<ApiProductLight> list) {
        products.clear();
        products.addAll(list);
        notifyDataSetChanged();
    }

    /** The strip shows what it was given; it loads no further pages. */
    public void disableLoadMore() {
    }

    static class Holder extends RecyclerView.ViewHolder {
        final MainListProductItemBinding binding;

        Holder(MainListProductItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(MainListProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ApiProductLight product = products.get(position);
        holder.binding.txtProductName.setText(product.getName());
        holder.binding.txtProductPrice.setText(Utils.formatPrice(product.getPrice()) + " TL");
        CommonExtensionsKt.loadImage(holder.binding.imgProduct, product.getThumbUrl());
        holder.binding.addToBasket.setText(R.string.add_to_basket);
        // The button is visible only with a handler and stock. For example, an out-of-stock item
        // in the clickable strip, or any item in the display-only strip, gets GONE.
        holder.binding.addToBasket.setVisibility(itemClick != null && product.isHasStock() ? android.view.View.VISIBLE : android.view.View.GONE);
        if (itemClick != null) {
            // The position is read at tap time, not captured at bind time, so it follows items
            // that moved since. It is NO_POSITION (-1) if the row is being removed.
            holder.binding.layoutRowItem.setOnClickListener(v -> itemClick.onProductDetailClick(holder.getBindingAdapterPosition()));
            holder.binding.addToBasket.setOnClickListener(v ->
                    itemClick.onAddToBasketClick(v, holder.getBindingAdapterPosition(), holder.binding.getRoot()));
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
