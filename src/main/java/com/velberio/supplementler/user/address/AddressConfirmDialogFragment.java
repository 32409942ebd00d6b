/*
 * Shows a code field and, on each confirm tap, sends the trimmed code with the address id to the
 * mobile user service's address validation. The navigator, the id and the service come in through
 * the constructor rather than through injection or arguments. A successful response closes the
 * dialog and calls both navigator methods. A failed one keeps the dialog open and shows an error
 * line.
 */
package com.velberio.supplementler.user.address;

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
import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.network.coreapi.ValidationAddressDto;
import com.velberio.supplementler.network.service.BootstrapService;

/**
 * Asks for the code sent for an address and validates it; a valid code confirms the address and
 * tells the navigator, a wrong one shows the server's message.
 */
public class AddressConfirmDialogFragment extends DialogFragment {
    private final ConfirmAddressNavigator navigator;
    private final Integer addressId;
    private final BootstrapService bootstrapService;

    public AddressConfirmDialogFragment(ConfirmAddressNavigator navigator, Integer addressId, BootstrapService bootstrapService) {
        this.navigator = navigator;
        this.addressId = addressId;
        this.bootstrapService = bootstrapService;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_confirm_dialog, container, false);
        EditText code = view.findViewById(R.id.edt_confirm_code);
        TextView error = view.findViewById(R.id.txt_confirm_error);
        view.findViewById(R.id.btn_confirm_address).setOnClickListener(v ->
                bootstrapService.getMobileUserService().validationAddressDto(new ValidationAddressDto(addressId, code.getText().toString().trim()))
                        .enqueue(new ApiCallback<BaseResponse<Integer>>() {
                            @Override
                            public void onSuccess(BaseResponse<Integer> response) {
                                // Only the success flag is checked; the Integer payload is never
                                // read.
                                if (response.isSuccess()) {
                                    dismiss();
                                    // Both callbacks run because each ConfirmAddressNavigator
                                    // listener overrides only the method under its own name, and
                                    // the other stays a no-op default.
                                    navigator.onAddressConfirmed();
                                    navigator.onConfirmAddress();
                                } else {
                                    // Shows the first server message, or the fixed fallback when
                                    // the message list is empty. The error line is made visible
                                    // here, on a failure.
                                    error.setText(response.getMessages().isEmpty() ? "Kod doğrulanamadı." : response.getMessages().get(0));
                                    error.setVisibility(View.VISIBLE);
                                }
                            }
                        }));
        return view;
    }
}
