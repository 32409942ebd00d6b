/*
 * Takes an order code through the arguments, asks the checkout service for that order and fills
 * the header text views from the first order returned. The order's items become
 * OrderDetailProductsSectionUiModel rows through sections(), and OrderDetailProductAdapter shows
 * them with the order status on each row. An unsuccessful or empty response goes to onError, and
 * the header stays unfilled. The loading dialog is shown before the request.
 */
package com.velberio.supplementler.user.order.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.helpers.CommonExtensionsKt;
import com.velberio.supplementler.network.coreapi.ApiOrder;
import com.velberio.supplementler.network.coreapi.ApiOrderItem;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.user.order.detail.model.OrderDetailProductsSectionUiModel;

import java.util.ArrayList;
import java.util.List;

/** One order: its number, date, status, total and payment, then its products. */
public class OrderDetailFragment extends BaseFragment {

    public static OrderDetailFragment newInstance(Long orderCode) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        // putLong unboxes orderCode, so it must be non-null. Keeping it in the arguments lets it
        // survive the fragment being recreated.
        args.putLong("orderCode", orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_detail_fragment, container, false);
        setToolbarTitle(view, "SİPARİŞ DETAYI", true, "SİPARİŞLERİM");
        RecyclerView products = view.findViewById(R.id.list_order_products);
        showDialog();
        // The stored long is sent as its decimal string, for example 1052 as "1052", because the
        // service call here takes a String.
        String orderCode = String.valueOf(requireArguments().getLong("orderCode"));
        bootstrapService.getCheckoutService().getOrderById(orderCode).enqueue(new ApiCallback<BaseResponse<List<ApiOrder>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<ApiOrder>> response) {
                // The service answers with a list. An unsuccessful response, a null list and an
                // empty list all count as failure and report the first message or an empty one.
                if (!response.isSuccess() || response.getData() == null || response.getData().isEmpty()) {
                    onError(new SupError(response.getMessages().isEmpty() ? "" : response.getMessages().get(0)));
                    return;
                }
                // Only the first order is used; any further entries are ignored.
                ApiOrder order = response.getData().get(0);
                ((TextView) view.findViewById(R.id.txt_order_number)).setText("Sipariş No: " + order.getId());
                ((TextView) view.findViewById(R.id.txt_order_date)).setText(order.getCreatedOn());
                ((TextView) view.findViewById(R.id.txt_order_status)).setText(order.getOrderStatus());
                ((TextView) view.findViewById(R.id.txt_order_total)).setText(order.getOrderTotal());
                ((TextView) view.findViewById(R.id.txt_payment_method)).setText(order.getPaymentMethod());
                // The order status is passed as every row's shipment status.
                products.setAdapter(new OrderDetailProductAdapter(sections(order), order.getOrderStatus()));
            }
        });
        return view;
    }

    /** A row a product; a product given free with its order is a gift. */
    private List<OrderDetailProductsSectionUiModel> sections(ApiOrder order) {
        List<OrderDetailProductsSectionUiModel> sections = new ArrayList<>();
        for (ApiOrderItem item : order.getItems()) {
            Product product = item.getProduct();
            // Uses the first picture's icon size. If there are no pictures or that icon is null,
            // the image is an empty string.
            String image = product.getProductPictures() == null || product.getProductPictures().isEmpty()
                    || product.getProductPictures().get(0).getIconSize() == null ? "" : product.getProductPictures().get(0).getIconSize();
            // The product id is turned into a string and the price is formatted with formatPrice.
            // The gift flag is true only when the price including tax is exactly 0, so a 0 line is
            // a gift while 0.01 is not. The remaining constant arguments are the same for every
            // row.
            sections.add(new OrderDetailProductsSectionUiModel(item.getName(), String.valueOf(product.getId()), image,
                    CommonExtensionsKt.formatPrice(item.getPriceInclTax()), item.getQuantity(), false,
                    item.getPriceInclTax() == 0, null, false, false, null, null, null, product));
        }
        return sections;
    }
}
