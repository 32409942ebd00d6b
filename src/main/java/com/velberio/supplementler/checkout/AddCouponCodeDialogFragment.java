/*
 * Takes a coupon code and sends it through CheckoutPresenter, which reports back through the
 * callback methods. A blank entry is refused locally with a message and never sent. A refused code
 * shows the server's message in the same error line, while an applied code closes the dialog and
 * hands the returned basket to the listener.
 */
package com.velberio.supplementler.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;

/**
 * Asks for a coupon code and applies it to the basket. The server's message shows under the field
 * when the code is refused; an applied code closes the dialog and reports the new basket.
 */
public class AddCouponCodeDialogFragment extends DialogFragment implements CheckoutPresenter.CouponCodeCallback {

    public interface AddCouponCodeListener {
        void onAddedCouponCode(ApiShoppingCart cart);
    }

    private AddCouponCodeListener listener;
    /**
     * Error line under the field; it is set in onCreateView and stays null before that.
     */
    private TextView errorText;

    public static AddCouponCodeDialogFragment newInstance(AddCouponCodeListener listener) {
        AddCouponCodeDialogFragment fragment = new AddCouponCodeDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_coupon_code_dialog, container, false);
        EditText code = view.findViewById(R.id.edt_coupon_code);
        errorText = view.findViewById(R.id.txt_coupon_error);
        CheckoutPresenter presenter = new CheckoutPresenter((CheckoutPresenter.CouponCodeCallback) this);
        view.findViewById(R.id.btn_apply_coupon).setOnClickListener(v -> {
            // Trimmed, so an entry made only of spaces counts as empty.
            String value = code.getText().toString().trim();
            if (value.isEmpty()) {
                showError("Lütfen kupon kodunuzu girin.");
            } else {
                // Hides any earlier message before the new attempt.
                errorText.setVisibility(View.GONE);
                presenter.applyCouponCode(value);
            }
        });
        view.findViewById(R.id.btn_close_coupon).setOnClickListener(v -> dismiss());
        return view;
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCouponCodeApplied(ApiShoppingCart cart) {
        // The dialog is dismissed before the listener runs, so the listener sees the basket after
        // the dialog is already closing.
        dismiss();
        if (listener != null) {
            listener.onAddedCouponCode(cart);
        }
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onError(SupError error) {
        // An error that arrives before the view exists has nowhere to show and is dropped.
        if (errorText != null) {
            showError(error.getMessage());
        }
    }
}
