/*
 * Loads the customer's orders when the view is created and hands them to OrderListAdapter, which
 * calls back into this fragment for each row's actions. Reorder asks the checkout service to
 * rebuild a cart from an order, then runs UpdateCart, whose finish action switches the main
 * activity's tab. Opening an order's detail replaces this screen with OrderDetailFragment. A
 * server failure on either request goes to the ApiCallback's onError with the first message.
 */
package com.velberio.supplementler.user.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.order.Order;
import com.velberio.supplementler.user.order.adapter.OrderListAdapter;
import com.velberio.supplementler.user.order.detail.OrderDetailFragment;
import com.velberio.supplementler.util.UpdateCart;

import java.util.List;

/**
 * The customer's orders: a row copies its number, opens its tracking link or its detail, and
 * reorder puts its products into the basket and shows the basket.
 */
public class OrderListFragment extends BaseFragment implements OrderListAdapter.OrderItemCallback {
    /**
     * Built once per fragment instance, so each new view reattaches the same adapter, constructed
     * with this fragment as its callback.
     */
    private final OrderListAdapter adapter = new OrderListAdapter(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_fragment, container, false);
        setToolbarTitle(view, "SİPARİŞLERİM", true, "HESABIM");
        ((RecyclerView) view.findViewById(R.id.list_orders)).setAdapter(adapter);
        View empty = view.findViewById(R.id.txt_no_order);
        // The loading dialog goes up before the request, and the success code here does not
        // dismiss it.
        showDialog();
        bootstrapService.getCheckoutService().getOrders().enqueue(new ApiCallback<BaseResponse<List<Order>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<Order>> response) {
                if (!response.isSuccess()) {
                    // An unsuccessful response becomes a SupError carrying the first message, or
                    // an empty one when there is none, and the list is left as it was.
                    onError(new SupError(response.getMessages().isEmpty() ? "" : response.getMessages().get(0)));
                    return;
                }
                adapter.submitList(response.getData());
                // The empty-state view shows for a null or empty list and is hidden for a list
                // with one or more orders.
                empty.setVisibility(response.getData() == null || response.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        return view;
    }

    @Override
    public void reorder(Long orderCode) {
        showDialog();
        bootstrapService.getCheckoutService().reOrder(orderCode).enqueue(new ApiCallback<BaseResponse<ApiShoppingCart>>(this) {
            @Override
            public void onSuccess(BaseResponse<ApiShoppingCart> response) {
                if (!response.isSuccess()) {
                    onError(new SupError(response.getMessages().isEmpty() ? "" : response.getMessages().get(0)));
                    return;
                }
                // UpdateCart is built with the finish action and true, then executed. The tab
                // switch lives in that action, not in this callback.
                new UpdateCart(mUserHelper, bootstrapService, mActivity, () -> {
                    // With any host other than SuppMainActivity, the cart is still updated but no
                    // tab changes.
                    if (mActivity instanceof SuppMainActivity) {
                        ((SuppMainActivity) mActivity).clickTab(4);
                    }
                }, true).execute();
            }
        });
    }

    @Override
    public void goToOrderDetail(Long orderCode) {
        replaceFragment(OrderDetailFragment.newInstance(orderCode), null);
    }

    @Override
    public void copyOrderNumber(String orderNumber) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Sipariş numarası", orderNumber));
        // copiedOrder tells the adapter which number was copied. notifyDataSetChanged rebinds
        // every row against the new value.
        adapter.copiedOrder = orderNumber;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clickTrackingUrl(String trackingUrl) {
        // A null or empty tracking link does nothing; any other string is parsed and opened with
        // ACTION_VIEW.
        if (trackingUrl != null && !trackingUrl.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trackingUrl)));
        }
    }
}
