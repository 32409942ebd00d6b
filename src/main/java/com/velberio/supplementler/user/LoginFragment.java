/*
 * Builds the account tab from a view binding. It hides rows that have no screen, gives the
 * remaining rows their titles and click targets, and keeps the login state current through
 * showAccount. showAccount runs at creation and again after a logout or after the login dialog
 * closes, so the top row and the user-only rows always match mUserHelper's current user. Row
 * clicks swap in their screen through the base class's replaceFragment.
 */
package com.velberio.supplementler.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velberio.supplementler.databinding.AccountListItemLayoutBinding;
import com.velberio.supplementler.databinding.LoginFragmentBinding;
import com.velberio.supplementler.user.aboutus.AboutUsListFragment;
import com.velberio.supplementler.user.address.AddressListFragment;
import com.velberio.supplementler.user.auth.AuthBottomSheetDialog;
import com.velberio.supplementler.user.bankinfo.BankInfoFragment;
import com.velberio.supplementler.user.order.OrderListFragment;

/**
 * The account tab: logged out it offers to log in; logged in, the rows open the account's
 * screens and exit logs out. Rows whose screen the app does not have are hidden.
 */
public class LoginFragment extends com.velberio.supplementler.base.ui.BaseFragment {
    private LoginFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LoginFragmentBinding.inflate(inflater, container, false);
        setToolbarTitle(binding.getRoot(), "HESABIM", false, "");
        // The otomat title is a plain view rather than a row binding, so it is listed directly.
        // These views stay hidden in every login state, and nothing here shows them again.
        for (View row : new View[]{binding.layoutFavorites.getRoot(),
                binding.layoutCreditCard.getRoot(), binding.layoutChangePass.getRoot(), binding.layoutPrizeProgramming.getRoot(),
                binding.layoutCheckSallaGonder.getRoot(), binding.layoutShop.getRoot(),
                binding.layoutPersonalDataSercurity.getRoot(), binding.layoutContactUs.getRoot(), binding.layoutCall.getRoot(),
                binding.whatsappCall.getRoot(), binding.layoutRateUs.getRoot(), binding.layoutOtomat.getRoot(), binding.otomatTitle}) {
            row.setVisibility(View.GONE);
        }
        binding.layoutOrder.txtTitle.setText("Siparişlerim");
        // Each click builds a new screen, so no screen instance is reused.
        binding.layoutOrder.getRoot().setOnClickListener(v -> replaceFragment(new OrderListFragment(), null));
        binding.layoutAddress.txtTitle.setText("Adreslerim");
        binding.layoutAddress.getRoot().setOnClickListener(v -> replaceFragment(new AddressListFragment(), null));
        binding.layoutBankInfo.txtTitle.setText("Banka Bilgileri");
        // Bank info and about-us stay visible for guests too, because showAccount toggles only the
        // exit, address and order rows.
        binding.layoutBankInfo.getRoot().setOnClickListener(v -> replaceFragment(new BankInfoFragment(), null));
        binding.layoutAboutUs.txtTitle.setText("Hakkımızda");
        binding.layoutAboutUs.getRoot().setOnClickListener(v -> replaceFragment(new AboutUsListFragment(), null));
        binding.layoutUserContract.txtTitle.setText("Üyelik Sözleşmesi");
        // The back title HESABIM matches this tab's toolbar title, and false leaves the bottom
        // navigation shown.
        binding.layoutUserContract.getRoot().setOnClickListener(v -> replaceFragment(
                UserContractFragment.newInstance("uyeliksozlesmesi", "Üyelik Sözleşmesi", "HESABIM", false), null));
        binding.layoutExit.txtTitle.setText("Çıkış");
        binding.layoutExit.getRoot().setOnClickListener(v -> {
            // Logging out clears the session here and sends no request, so no callback is needed.
            new UserPresenter((UserPresenter.UserCallback) null).logout(sharedPreference);
            // Refreshes the rows after logout, so the top row returns to the guest text and the
            // user-only rows hide.
            showAccount();
        });
        binding.layoutInfo.getRoot().setOnClickListener(v -> {
            // For a logged-in user, the top row shows the name and does nothing when tapped.
            if (mUserHelper.getCurrentUser() == null) {
                // The dialog's callback ignores isLoggedIn and refreshes the rows whatever the
                // outcome, because showAccount reads the current user again.
                new AuthBottomSheetDialog(isLoggedIn -> showAccount())
                        .show(mActivity.getSupportFragmentManager(), "AuthBottomSheetDialog");
            }
        });
        showAccount();
        return binding.getRoot();
    }

    /** The login row for a guest; the user's name and the exit row for a logged-in user. */
    private void showAccount() {
        // Read from mUserHelper on every call rather than cached, so it reflects a login or logout
        // that has just happened.
        boolean loggedIn = mUserHelper.getCurrentUser() != null;
        AccountListItemLayoutBinding info = binding.layoutInfo;
        info.txtTitle.setText(loggedIn
                ? mUserHelper.getCurrentUser().getFirstName() + " " + mUserHelper.getCurrentUser().getLastName()
                : "Giriş Yap");
        binding.layoutExit.getRoot().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        binding.layoutAddress.getRoot().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        binding.layoutOrder.getRoot().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }
}
