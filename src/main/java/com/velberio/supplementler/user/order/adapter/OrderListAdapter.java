/*
 * Shows a user's orders as RecyclerView rows, turning each order into its date, code, formatted
 * total, product thumbnails, reorder button, copy icon and shipping status. ListAdapter holds the
 * submitted list and uses DIFF_CALLBACK to decide which rows change. onCreateViewHolder inflates a
 * row and hands it the shared callback, and onBindViewHolder passes the item at a position plus
 * the shared copiedOrder value to the holder's bind. Each holder wires its click listeners once
 * and reads whichever order was bound last, so taps report that order's code or tracking URL to
 * the OrderItemCallback supplied by the screen.
 */
package com.velberio.supplementler.user.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velberio.supplementler.R;
import com.velberio.supplementler.databinding.ItemOrderlistBinding;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.network.order.Order;

import java.util.Locale;
import java.util.Objects;

public class OrderListAdapter extends ListAdapter<Order, OrderListAdapter.OrderItemViewHolder> {

    /**
     * One instance is shared by every holder this adapter creates and receives all four kinds of
     * row taps.
     */
    private final OrderItemCallback orderItemCallback;
    /**
     * Order code, as a string, of the order whose number was last copied; each bind compares it
     * with the row's code to choose the check or copy icon. It is read only while binding, so
     * after it changes, rows already on screen keep their old icon until they are rebound; null
     * matches no row.
     */
    public String copiedOrder;

    public OrderListAdapter(OrderItemCallback orderItemCallback) {
        // The diff callback is what lets a newly submitted list update only the rows whose order
        // code or contents differ.
        super(DIFF_CALLBACK);
        this.orderItemCallback = orderItemCallback;
    }

    @NonNull
    @Override
    public OrderListAdapter.OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        // Inflating against the parent without attaching lets the row root's layout params apply,
        // while RecyclerView adds the view itself.
        ItemOrderlistBinding binding = ItemOrderlistBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderItemViewHolder(binding,orderItemCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListAdapter.OrderItemViewHolder holder, int position) {
        // The item comes from the adapter's current list, and copiedOrder is read at this moment,
        // not stored per holder.
        holder.bind(getItem(position),copiedOrder);
    }

    static class OrderItemViewHolder extends RecyclerView.ViewHolder {

        private final ItemOrderlistBinding binding;
        /**
         * Set by bind and read by the click listeners at tap time, so a recycled holder reports
         * the order it shows now rather than an earlier one.
         */
        private Order model;

        public OrderItemViewHolder(ItemOrderlistBinding binding, OrderItemCallback orderItemCallback) {
            super(binding.getRoot());
            this.binding = binding;

            // Listeners are registered once per holder instead of on every bind; each lambda looks
            // up model when tapped.
            binding.btnGoToDetail.setOnClickListener(view -> {
                orderItemCallback.goToOrderDetail(model.getOrderCode());
            });

            binding.btnReorder.setOnClickListener(v -> {
                orderItemCallback.reorder(model.getOrderCode());
            });

            binding.lytOrderNumber.setOnClickListener(v -> {
                // The copy action receives the code as a String, while detail and reorder receive
                // it as a Long.
                orderItemCallback.copyOrderNumber(String.valueOf(model.getOrderCode()));
            });

            binding.txtOrderStatus.setOnClickListener(v -> {
                orderItemCallback.clickTrackingUrl(model.getTrackingUrl());
            });
        }

        /**
         * Every view property set in one branch is set again in the other branches, so a recycled
         * row does not keep state from the order it showed before.
         */
        public void bind(Order model, String copiedOrderNumber) {
            this.model = model;
            binding.txtOrderDate.setText(model.getOrderDate());
            binding.txtOrderNumber.setText(String.valueOf(model.getOrderCode()));

            // Round to two decimals, use a comma separator and pad to two fraction digits
            double total = model.getOrderTotal();
            // Rounds to cents before formatting, e.g. 12.345 becomes round(1234.5) = 1235, then
            // 12.35.
            total = Math.round(total*100.0)/100.0;
            String strTotal = String.valueOf(total);
            strTotal = strTotal.replace(".",",");
            String parts[] = strTotal.split(",");
            // After the comma swap the fraction part has one or two digits, e.g. 12.5 gives
            // "12,5", parts[1] is "5", so a zero is added to give "12,50 TL"; 7.0 becomes "7,00
            // TL" and 12.35 becomes "12,35 TL".
            if(parts[1].length() < 2){
                strTotal += "0 TL";
            }else{
                strTotal += " TL";
            }
            binding.txtOrderTotal.setText(strTotal);

            // Only an explicit false hides the button; null or true shows it.
            if((model.getReOrderValid() != null && !model.getReOrderValid())){
                binding.btnReorder.setVisibility(View.GONE);
            }else{
                binding.btnReorder.setVisibility(View.VISIBLE);
            }

            // A match shows a green check and stops further copy taps on the number; otherwise the
            // copy icon returns and the layout is clickable again, which matters for recycled
            // rows.
            if(copiedOrderNumber != null && copiedOrderNumber.equals(String.valueOf(model.getOrderCode()))){
                Glide.with(binding.imgOrderNumberCopy)
                        .load(R.drawable.icon_check)
                        .into(binding.imgOrderNumberCopy);
                binding.imgOrderNumberCopy.setColorFilter(
                        ContextCompat.getColor(binding.getRoot().getContext(), R.color.light_green));
                binding.lytOrderNumber.setClickable(false);
            }else{

                Glide.with(binding.imgOrderNumberCopy)
                        .load(R.drawable.icon_copy)
                        .into(binding.imgOrderNumberCopy);
                binding.imgOrderNumberCopy.setColorFilter(
                        ContextCompat.getColor(binding.getRoot().getContext(), R.color.generic_btn_color));
                binding.lytOrderNumber.setClickable(true);
            }

            // No pictures show no slot, so a recycled holder keeps none of the previous order's.
            binding.containerSingleProduct.setVisibility(View.GONE);
            binding.containerDoubleProduct.setVisibility(View.GONE);
            binding.containerMultipleProducts.setVisibility(View.GONE);
            // A null list and an empty list both leave all three image slots hidden, since no size
            // branch matches zero.
            if (model.getOrderItemImages() != null) {
                if (model.getOrderItemImages().size() == 1) {
                    binding.containerMultipleProducts.setVisibility(View.GONE);
                    binding.containerDoubleProduct.setVisibility(View.GONE);
                    binding.containerSingleProduct.setVisibility(View.VISIBLE);
                    Glide.with(binding.imgSingleProduct)
                            .load(model.getOrderItemImages().get(0).getImageUrl())
                            .into(binding.imgSingleProduct);
                } else if (model.getOrderItemImages().size() == 2) {
                    binding.containerMultipleProducts.setVisibility(View.GONE);
                    binding.containerDoubleProduct.setVisibility(View.VISIBLE);
                    binding.containerSingleProduct.setVisibility(View.GONE);
                    Glide.with(binding.imgFirstProductWithDoubleImage)
                            .load(model.getOrderItemImages().get(0).getImageUrl())
                            .into(binding.imgFirstProductWithDoubleImage);
                    Glide.with(binding.imgSecondProductWithDoubleImage)
                            .load(model.getOrderItemImages().get(1).getImageUrl())
                            .into(binding.imgSecondProductWithDoubleImage);
                } else if (model.getOrderItemImages().size() > 2) {
                    binding.containerMultipleProducts.setVisibility(View.VISIBLE);
                    binding.containerDoubleProduct.setVisibility(View.GONE);
                    binding.containerSingleProduct.setVisibility(View.GONE);
                    Glide.with(binding.imgFirstProduct)
                            .load(model.getOrderItemImages().get(0).getImageUrl())
                            .into(binding.imgFirstProduct);
                    Glide.with(binding.imgSecondProduct)
                            .load(model.getOrderItemImages().get(1).getImageUrl())
                            .into(binding.imgSecondProduct);
                    // The badge shows the order's item count, not the number of images, e.g. an
                    // item count of 5 gives "+5".
                    binding.txtPlusImageCount.setText(
                            String.format(
                                    Locale.getDefault(), "%s%d", "+", model.getOrderItemCount()));
                }
            }

            // Status ids: 11-20 preparing, 25-30 shipped, 40 completed; any other shows no status
            binding.txtOrderStatus.setText("");
            // Clearing first means a status id outside every range shows no text or icon instead
            // of the previous row's status.
            binding.imgOrderStatus.setImageDrawable(null);
            if(model.getShippingStatusId() != null){
                // The app flavor only picks the colour palette; the status ranges and icons are
                // the same in all three branches. The detail link is tinted only when a status id
                // is present.
                if("supp".equals(SuppApplication.SUPP_FLAVOR)){
                    binding.txtGoToDetail.setTextColor(
                            ContextCompat.getColor(binding.getRoot().getContext(), R.color.bright_blue));
                    binding.imgGoToDetail.setColorFilter(
                            ContextCompat.getColor(binding.getRoot().getContext(), R.color.bright_blue));

                    // The "supp" palette uses dark blue for preparing, bright blue for shipped and
                    // light green for completed.
                    if(model.getShippingStatusId()>10&&model.getShippingStatusId()<=20){
                        binding.txtOrderStatus.setText(R.string.order_preparing);
                        binding.txtOrderStatus.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.blue_1a4b86b));
                        binding.imgOrderStatus.setImageDrawable(
                                ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.icon_ncargo));
                        binding.imgOrderStatus.setColorFilter(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.blue_1a4b86b));
                    }else if(model.getShippingStatusId()>=25&&model.getShippingStatusId()<=30){
                        binding.txtOrderStatus.setText(R.string.order_shipped);
                        binding.txtOrderStatus.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.bright_blue));
                        binding.imgOrderStatus.setImageDrawable(
                                ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.icon_shipped));
                        binding.imgOrderStatus.setColorFilter(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.bright_blue));
                    }else if(model.getShippingStatusId() == 40){
                        binding.txtOrderStatus.setText(R.string.order_completed);
                        binding.txtOrderStatus.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.light_green));
                        binding.imgOrderStatus.setImageDrawable(
                                ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.icon_check));
                        binding.imgOrderStatus.setColorFilter(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.light_green));
                    }

                } else if ("supp".equals(SuppApplication.VIT_FLAVOR)) {
                    binding.txtGoToDetail.setTextColor(
                            ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_82b104));
                    binding.imgGoToDetail.setColorFilter(
                            ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_82b104));

                    if(model.getShippingStatusId()>10&&model.getShippingStatusId()<=20){
                        binding.txtOrderStatus.setText(R.string.order_preparing);
                        binding.txtOrderStatus.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_2e5719));
                        binding.imgOrderStatus.setImageDrawable(
                                ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.icon_ncargo));
                        binding.imgOrderStatus.setColorFilter(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_2e5719));
                    }else if(model.getShippingStatusId()>=25&&model.getShippingStatusId()<=30){
                        binding.txtOrderStatus.setText(R.string.order_shipped);
                        binding.txtOrderStatus.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_41835b));
                        binding.imgOrderStatus.setImageDrawable(
                                ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.icon_shipped));
                        binding.imgOrderStatus.setColorFilter(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_41835b));
                    }else if(model.getShippingStatusId() == 40){
                        binding.txtOrderStatus.setText(R.string.order_completed);
                        binding.txtOrderStatus.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_7ed320));
                        binding.imgOrderStatus.setImageDrawable(
                                ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.icon_check));
                        binding.imgOrderStatus.setColorFilter(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_7ed320));
                    }

                }else{
                    // Fallback palette for any other flavor: black for preparing, the accent
                    // colour for shipped, green for completed.
                    binding.txtGoToDetail.setTextColor(
                            ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                    binding.imgGoToDetail.setColorFilter(
                            ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));

                    if(model.getShippingStatusId()>10&&model.getShippingStatusId()<=20){
                        binding.txtOrderStatus.setText(R.string.order_preparing);
                        binding.txtOrderStatus.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.black));
                        binding.imgOrderStatus.setImageDrawable(
                                ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.icon_ncargo));
                        binding.imgOrderStatus.setColorFilter(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.black));
                    }else if(model.getShippingStatusId()>=25&&model.getShippingStatusId()<=30){
                        binding.txtOrderStatus.setText(R.string.order_shipped);
                        binding.txtOrderStatus.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                        binding.imgOrderStatus.setImageDrawable(
                                ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.icon_shipped));
                        binding.imgOrderStatus.setColorFilter(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                    }else if(model.getShippingStatusId() == 40){
                        binding.txtOrderStatus.setText(R.string.order_completed);
                        binding.txtOrderStatus.setTextColor(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_7ed320));
                        binding.imgOrderStatus.setImageDrawable(
                                ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.icon_check));
                        binding.imgOrderStatus.setColorFilter(
                                ContextCompat.getColor(binding.getRoot().getContext(), R.color.green_7ed320));
                    }
                }
            }
        }
    }

    public static final DiffUtil.ItemCallback<Order>DIFF_CALLBACK = new DiffUtil.ItemCallback<Order>() {
        // Rows count as the same order when their codes are equal; Objects.equals also treats two
        // null codes as equal without throwing.
        @Override
        public boolean areItemsTheSame(@NonNull Order oldItem, @NonNull Order newItem) {
            return Objects.equals(oldItem.getOrderCode(), newItem.getOrderCode());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Order oldItem, @NonNull Order newItem) {
            // Whether a row rebinds depends on how Order defines equals; if it reports equal, the
            // row keeps its old display.
            return oldItem.equals(newItem);
        }
    };

    /**
     * Implemented by the screen that owns the list; the holder passes only the order code or
     * tracking URL, never the Order itself.
     */
    public interface OrderItemCallback {

        void reorder(Long orderCode);

        void goToOrderDetail(Long orderCode);

        void copyOrderNumber(String orderNumber);

        void clickTrackingUrl(String trackingUrl);
    }
}
