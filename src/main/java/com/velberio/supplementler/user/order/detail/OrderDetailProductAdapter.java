/*
 * Binds the rows built by OrderDetailFragment to ItemOrderDetailProductBinding views, one per list
 * entry, in list order. The list and the status are fixed when the adapter is constructed and
 * never change, so new data needs a new adapter.
 */
package com.velberio.supplementler.user.order.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velberio.supplementler.databinding.ItemOrderDetailProductBinding;
import com.velberio.supplementler.user.order.detail.model.OrderDetailProductsSectionUiModel;

import java.util.List;

/** The products of an order, with the order's shipment status on each. */
public class OrderDetailProductAdapter extends RecyclerView.Adapter<OrderDetailProductAdapter.ProductViewHolder> {
    /**
     * Held as given rather than copied; getItemCount and onBindViewHolder both read it directly.
     */
    private final List<OrderDetailProductsSectionUiModel> products;
    private final String shipmentStatus;

    public OrderDetailProductAdapter(List<OrderDetailProductsSectionUiModel> products, String shipmentStatus) {
        this.products = products;
        this.shipmentStatus = shipmentStatus;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(ItemOrderDetailProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        OrderDetailProductsSectionUiModel product = products.get(position);
        ItemOrderDetailProductBinding binding = holder.binding;
        binding.txtProductName.setText(product.getProductName());
        // The count is followed by the unit word, so 2 gives "2 adet".
        binding.txtProductCount.setText(product.getCount() + " adet");
        binding.txtProductPrice.setText(product.getProductPrice());
        // GONE rather than INVISIBLE, so rows without the gift label leave no space for it.
        binding.txtGift.setVisibility(product.getGiftProduct() ? View.VISIBLE : View.GONE);
        // The same status text goes on every row; it comes from the order, not from the product.
        binding.txtShipmentStatus.setText(shipmentStatus);
        // Glide ties the load to the image view, and loading into it replaces whatever a recycled
        // row showed before.
        Glide.with(binding.imgProduct).load(product.getProductImageUrl()).into(binding.imgProduct);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds the binding so onBindViewHolder reaches the row's views without lookups.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final ItemOrderDetailProductBinding binding;

        ProductViewHolder(ItemOrderDetailProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
