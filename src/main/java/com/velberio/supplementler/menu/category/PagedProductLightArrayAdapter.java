/*
 * Binds a product list to rows of image, name and price, and drives paging from onBindViewHolder.
 * Binding the last row asks the callback for the next page, which is computed from the current
 * size and pageSize. The list is the caller's own object, so a new page shows once it is added to
 * that same list and the adapter is notified. resetLoadMore re-enables paging after
 * disableLoadMore has stopped it.
 */
package com.velberio.supplementler.menu.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.helpers.CommonExtensionsKt;
import com.velberio.supplementler.network.coreapi.ApiProductLight;
import com.velberio.supplementler.network.coreapi.Product;

import java.util.ArrayList;

import euromobileandroid.utils.Utils;

/**
 * A list of products that asks its callback for the next page when its last row shows, until
 * loading more is disabled (a short or empty page).
 */
public class PagedProductLightArrayAdapter extends RecyclerView.Adapter<PagedProductLightArrayAdapter.Holder> {
    protected final Context context;
    /**
     * The caller's list itself, which the adapter reads on every bind and every count.
     */
    protected final ArrayList<ApiProductLight> products;
    protected final int pageSize;
    protected final UserHelper userHelper;
    /**
     * Stays true until disableLoadMore is called; while it is false, reaching the end asks for
     * nothing.
     */
    private boolean hasMore = true;
    /** The list size at which the next page was last asked for, so one page is asked for once. */
    private int requestedAt = -1;
    private PagedProductLightArrayAdapterCallback callback;
    private RecycleViewItemClick itemClick;

    public PagedProductLightArrayAdapter(Context context, ArrayList<ApiProductLight> products, int pageSize, UserHelper userHelper) {
        this.context = context;
        this.products = products;
        this.pageSize = pageSize;
        this.userHelper = userHelper;
    }

    public void setCallback(PagedProductLightArrayAdapterCallback callback) {
        this.callback = callback;
    }

    public void setOnItemCallback(RecycleViewItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void disableLoadMore() {
        hasMore = false;
    }

    public void resetLoadMore() {
        hasMore = true;
        // Clearing requestedAt lets a page be asked for again, even if the restarted list reaches
        // the same size as before.
        requestedAt = -1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.img_product);
            name = view.findViewById(R.id.txt_product_name);
            price = view.findViewById(R.id.txt_product_price);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows reuse the checkout best-seller layout, which must contain the three views the
        // holder looks up.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.checkout_best_seller_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ApiProductLight product = products.get(position);
        holder.name.setText(product.getName());
        holder.price.setText(Utils.formatPrice(product.getPrice()) + " TL");
        CommonExtensionsKt.loadImage(holder.image, product.getThumbUrl());
        holder.itemView.setOnClickListener(v -> {
            if (itemClick != null) {
                // The position is read at tap time rather than taken from the bind, so a row that
                // has moved since binding reports where it is now.
                itemClick.onItemClick(holder.getBindingAdapterPosition());
            }
        });
        // requestedAt stops a repeated bind of the last row, before the next page arrives, from
        // asking for the same page twice. For example, with 20 products the last bind sets
        // requestedAt to 20, and only a list that has grown to a new size can ask again.
        if (position == products.size() - 1 && hasMore && callback != null && requestedAt != products.size()) {
            requestedAt = products.size();
            // The page index is zero-based and counts full pages. 20 products with a pageSize of
            // 20 ask for page 1, and 40 ask for page 2; 25 also round down to page 1. A pageSize
            // of zero always asks for page 0 rather than dividing by zero.
            callback.loadProducts(pageSize == 0 ? 0 : products.size() / pageSize, pageSize);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public interface PagedProductLightArrayAdapterCallback {
        void loadProducts(int page, int pageSize);

        /** A tablet screen puts its inline sort selector up here. */
        default void setupSortView(View rootView) {
        }
    }

    /** A tap on a row (onItemClick, which screens may take as onProductClick), or on its basket button. */
    public interface RecycleViewItemClick {
        /**
         * A screen overrides either name. The adapter calls onItemClick, which falls through to
         * onProductClick unless onItemClick is overridden.
         */
        default void onItemClick(int position) {
            onProductClick(position);
        }

        default void onProductClick(int position) {
        }

        /**
         * Nothing in this adapter calls it, and it does nothing by default.
         */
        default void addToCartClick(ConstraintLayout view, Product product, ApiProductLight productLight) {
        }
    }
}
