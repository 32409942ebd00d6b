/*
 * Walks a customer through checkout from the basket tab, for use in PaymentTest. Creating the
 * helper launches the main activity, so the basket must be filled before the helper is built.
 * paymentStep calls continueAddressStep, which calls addressStep. Each step waits for its screen
 * before the next click, and all of them read the top fragment of tab 4. Login uses a fixed
 * account and password that the shop accepts, and the gift sheet is answered only when it appears.
 */
package com.velberio.supplementler.checkout;

import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.idle;
import static com.velberio.supplementler.Screens.launchMain;
import static com.velberio.supplementler.Screens.row;
import static com.velberio.supplementler.Screens.top;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.checkout.payment.CheckoutPaymentFragment;

/** Test helper: the checkout steps as a customer walks them from the basket tab. */
final class CheckoutFlow {
    /**
     * Set in the field initializer, so each new CheckoutFlow starts a fresh activity.
     */
    final SuppMainActivity main = launchMain();

    /**
     * Logs in from the basket's continue, continues again (choosing the first basket gift when the
     * basket earns one) and waits for the address step.
     */
    View addressStep() {
        main.clickTab(4);
        idle();
        View basket = top(main, 4).getView();
        RecyclerView rows = basket.findViewById(R.id.listCartRecyclerView);
        // Any row count will do here; the continue button is pressed only after the basket list
        // has loaded.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        basket.findViewById(R.id.acceptCartAndNextButton).performClick();
        // The idle commits the login sheet's fragment before it is looked up by tag.
        idle();
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AuthBottomSheetDialog")).getView();
        ((EditText) sheet.findViewById(R.id.edt_mail)).setText("ayse@example.com");
        ((EditText) sheet.findViewById(R.id.edt_pass)).setText("Sifre123");
        sheet.findViewById(R.id.loginButton).performClick();
        // The sheet's fragment is removed once the login succeeds. Waiting for that keeps the next
        // continue from reopening the login.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("AuthBottomSheetDialog") == null);
        basket.findViewById(R.id.acceptCartAndNextButton).performClick();
        // && binds tighter than ||, so this waits for either the gift sheet or an address fragment
        // that has its view. Which comes first depends on whether the basket earns a gift.
        await(() -> giftSheet() != null || top(main, 4) instanceof CheckoutAddressFragment && top(main, 4).getView() != null);
        if (giftSheet() != null) {
            ((ViewGroup) giftSheet().findViewById(R.id.layout_gift_list)).getChildAt(1).findViewById(R.id.btn_select_gift).performClick();
            await(() -> top(main, 4) instanceof CheckoutAddressFragment && top(main, 4).getView() != null);
        }
        View step = top(main, 4).getView();
        // agtLayout becomes visible only once the address step has loaded, so callers get a filled
        // screen.
        await(() -> step.findViewById(R.id.agtLayout).getVisibility() == View.VISIBLE);
        return step;
    }

    private View giftSheet() {
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SelectBasketGiftFragment");
        // Returns null both when no sheet is added and when its view has not been created yet.
        return sheet == null ? null : sheet.getView();
    }

    /** The address step with the first address for both and standard shipping, continued. */
    void continueAddressStep() {
        View step = addressStep();
        step.findViewById(R.id.billing_address_relative_layout).performClick();
        RecyclerView methods = step.findViewById(R.id.agt_shipment_methods_recycler);
        // Exactly two shipment methods are expected, and row 0 is taken.
        await(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 2);
        row(methods, 0).performClick();
        // Waits for shippingMethodChosen, so the continue button is pressed only after the
        // fragment has recorded the method.
        await(() -> ((CheckoutAddressFragment) top(main, 4)).shippingMethodChosen);
        step.findViewById(R.id.continue_button).performClick();
    }

    /** The payment step that the continued address step opens. */
    View paymentStep() {
        continueAddressStep();
        // The continue replaces the address step with the payment fragment on tab 4, and its view
        // must exist before any lookup.
        await(() -> top(main, 4) instanceof CheckoutPaymentFragment && top(main, 4).getView() != null);
        View payment = top(main, 4).getView();
        // The methods are in and the page's first payment option is saved (its total shows).
        await(() -> ((android.widget.TextView) payment.findViewById(R.id.creditCartName)).getText().length() > 0
                && ((android.widget.TextView) payment.findViewById(R.id.totalPrice)).getText().length() > 0);
        return payment;
    }
}
