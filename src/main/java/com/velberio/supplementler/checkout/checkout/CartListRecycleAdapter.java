/*
 * Shows basket rows and turns taps into callback calls. Gift rows (child items) get the gift label
 * and, when they have a special-offer parent, a change button. The other rows get quantity buttons
 * and a swipe delete. Quantity and delete callbacks receive nonChildIndex, the row's position
 * among non-child rows. Gift changes and product taps use the list position and the product id.
 */
package com.velberio.supplementler.checkout.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.databinding.CartListItemBinding;
import com.velberio.supplementler.helpers.CommonExtensionsKt;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ShoppingCartItem;

import java.util.ArrayList;

/**
 * The basket rows. A gift row (a child item) shows its gift and a "change" button; the other rows
 * have quantity buttons and a delete action behind the swipe. Quantity and delete report the
 * row's index among the non-child rows, a gift change its index in the list.
 */
public class CartListRecycleAdapter extends RecyclerView.Adapter<CartListRecycleAdapter.ViewHolder> {

    public interface CartAdapterCallback {
        /**
         * position counts only rows that are not child items.
         */
        void deletePressed(int position);

        /**
         * position is the row's index in the full list, gift rows included.
         */
        void updateGift(int position);

        void updatePressed(int position, int quantity);

        void productDetail(int productId);
    }

    private final Context context;
    private final CartAdapterCallback callback;
    private ArrayList<ShoppingCartItem> items = new ArrayList<>();

    public CartListRecycleAdapter(Context context, CartAdapterCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; later changes to that list need
     * another notify call.
     */
    public void setList(ArrayList<ShoppingCartItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The index of a row among the rows that are not child items. */
    private int nonChildIndex(int position) {
        // Counts the non-child rows before position. For example, with rows [A, gift, B], position
        // 2 counts only A and gives 1, so B maps to index 1 among non-child rows.
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (!items.get(i).isChildItem()) {
                index++;
            }
        }
        return index;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CartListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShoppingCartItem item = items.get(position);
        CartListItemBinding binding = holder.binding;
        Product product = item.getProduct();
        binding.txtProductName.setText(item.getName());
        binding.productVariant.setText(item.getVariantName());
        binding.textProductQuantity.setText(String.valueOf(item.getQuantity()));
        binding.txtProductPrice.setText(item.getSubTotal());
        // The first picture's thumbnail is loaded only when the product and a non-empty picture
        // list exist.
        if (product != null && product.getProductPictures() != null && !product.getProductPictures().isEmpty()) {
            CommonExtensionsKt.loadImage(binding.imgProduct, product.getProductPictures().get(0).getThumbSize());
        }
        boolean gift = item.isChildItem();
        binding.txtProductGift.setVisibility(gift ? View.VISIBLE : View.GONE);
        // Even a gift row shows the change button only when its special-offer parent id is
        // non-zero.
        binding.btnChangeGift.setVisibility(gift && item.getSpecialOfferParentId() != 0 ? View.VISIBLE : View.GONE);
        binding.productDeleteButton.setVisibility(gift ? View.GONE : View.VISIBLE);
        binding.productIncreaseButton.setVisibility(gift ? View.GONE : View.VISIBLE);
        // Gift rows cannot be swiped, so their delete action is never reachable.
        binding.layoutSwipe.setSwipeEnabled(!gift);

        // Listeners are set again on every bind and read the holder's position at click time, so
        // they follow rows that moved after binding.
        binding.btnChangeGift.setOnClickListener(v -> callback.updateGift(holder.getAdapterPosition()));
        binding.productIncreaseButton.setOnClickListener(v ->
                callback.updatePressed(nonChildIndex(holder.getAdapterPosition()), item.getQuantity() + 1));
        binding.productDeleteButton.setOnClickListener(v -> {
            // A quantity above 1 is decreased by one; at 1 the tap asks for deletion instead, so
            // it never reports a quantity of 0.
            if (item.getQuantity() > 1) {
                callback.updatePressed(nonChildIndex(holder.getAdapterPosition()), item.getQuantity() - 1);
            } else {
                callback.deletePressed(nonChildIndex(holder.getAdapterPosition()));
            }
        });
        binding.layoutSwipeDelete.setOnClickListener(v -> {
            // The swipe panel is closed before the delete is reported, so a rebound row does not
            // stay open.
            binding.layoutSwipe.close();
            callback.deletePressed(nonChildIndex(holder.getAdapterPosition()));
        });
        binding.imgLayout.setOnClickListener(v -> {
            // Rows without a product ignore image taps.
            if (product != null) {
                callback.productDetail(product.getId());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CartListItemBinding binding;

        ViewHolder(CartListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
