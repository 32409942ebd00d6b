/*
 * Fetches the cart from the checkout service, stores it in the session through UserHelper, updates
 * the basket count and then runs onUpdated. A caller builds one instance per refresh and calls
 * execute. The answer arrives through ApiCallback, and its onSuccess does all of the work.
 */
package com.velberio.supplementler.util;

import android.app.Activity;

import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.base.ui.BaseActivity;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.service.BootstrapService;

/**
 * Loads the basket, keeps it in the session, sets the basket badge and then runs the callback.
 * A silent update shows no loading dialog (the screen has already redrawn from its own answer).
 */
public class UpdateCart {
    private final UserHelper userHelper;
    private final BootstrapService bootstrapService;
    private final Activity activity;
    private final Runnable onUpdated;
    private final boolean silent;

    public UpdateCart(UserHelper userHelper, BootstrapService bootstrapService, Activity activity, Runnable onUpdated, boolean silent) {
        this.userHelper = userHelper;
        this.bootstrapService = bootstrapService;
        this.activity = activity;
        this.onUpdated = onUpdated;
        this.silent = silent;
    }

    public void execute() {
        // The view is null when silent or when the activity is not a BaseActivity. In that case no
        // loading is shown and a failed envelope reports nothing.
        BaseCallback view = !silent && activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (view != null) {
            view.onShowLoading();
        }
        bootstrapService.getCheckoutService().getCart().enqueue(new ApiCallback<BaseResponse<ApiShoppingCart>>(view) {
            @Override
            public void onSuccess(BaseResponse<ApiShoppingCart> response) {
                // An HTTP success can still carry a failed envelope. The session and badge then
                // stay as they were and onUpdated does not run. With no messages, the error text
                // is empty.
                if (!response.isSuccess()) {
                    if (view != null) {
                        view.onError(new SupError(response.getMessages().isEmpty() ? "" : response.getMessages().get(0)));
                    }
                    return;
                }
                ApiShoppingCart cart = response.getData();
                userHelper.setShoppingCart(cart);
                // A null cart counts as an empty basket: 0.
                int count = cart == null ? 0 : cart.getTotalQuantity();
                // notifyBadge also stores the count in cartItemCount, as StartTest shows. Other
                // activities only get the static count set.
                if (activity instanceof SuppMainActivity) {
                    ((SuppMainActivity) activity).notifyBadge(count);
                } else {
                    SuppMainActivity.cartItemCount = count;
                }
                // The answer may come after the activity has begun to finish, and the callback is
                // then skipped.
                if (onUpdated != null && !activity.isFinishing()) {
                    onUpdated.run();
                }
            }
        });
    }
}
