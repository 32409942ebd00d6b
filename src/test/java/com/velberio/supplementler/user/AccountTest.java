/*
 * Drives the account tab of SuppMainActivity through Robolectric. Each test calls api().reset(),
 * launches the activity, opens tab 3, then clicks views by id and uses await until the
 * asynchronous answers reach the screen. It then checks both the views and the requests recorded
 * on api(). The helpers sheet() and logIn() open the auth bottom sheet by its fragment tag. The
 * helpers addressList(), aboutUs() and orders() open a sub-screen and wait until top(main, 3) is
 * that fragment with a view and its list has loaded. Tests that relaunch or recreate the activity
 * reassign main and page, because every helper reads these fields.
 */
package com.velberio.supplementler.user;

import static com.velberio.supplementler.Screens.api;
import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.idle;
import static com.velberio.supplementler.Screens.launchMain;
import static com.velberio.supplementler.Screens.row;
import static com.velberio.supplementler.Screens.settle;
import static com.velberio.supplementler.Screens.text;
import static com.velberio.supplementler.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.Screens;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.splash.SplashActivity;
import com.velberio.supplementler.user.password.ChangePasswordActivity;
import com.velberio.supplementler.user.aboutus.AboutUsDetailFragment;
import com.velberio.supplementler.user.aboutus.AboutUsListFragment;
import com.velberio.supplementler.util.SharedPreference;
import com.velberio.supplementler.user.order.OrderListFragment;
import com.velberio.supplementler.user.order.detail.OrderDetailFragment;
import com.velberio.supplementler.user.address.AddAddressFragment;
import com.velberio.supplementler.user.address.AddressListFragment;
import com.velberio.supplementler.user.bankinfo.BankInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInApi;

/** The account tab against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The running activity, which the reset-link and about-us tests replace; helpers always read
     * this field, so it must point at the live instance.
     */
    private SuppMainActivity main;
    /**
     * Root view of the account tab's fragment; infoTitle(), sheet() and the layout_* clicks all
     * search it.
     */
    private View page;

    /**
     * The API is reset before launch so each test sees the same initial data. idle() comes between
     * the tab click and getView() so the tab switch has been processed before page is read.
     */
    @Before
    public void openAccountTab() {
        api().reset();
        main = launchMain();
        main.clickTab(3);
        idle();
        page = top(main, 3).getView();
    }

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void answersHandled() {
        settle();
    }

    /**
     * Reads the title inside layout_info. The tests expect "Giriş Yap" when logged out and the
     * account's full name once logged in.
     */
    private String infoTitle() {
        return text(page.findViewById(R.id.layout_info), R.id.txt_title);
    }

    /**
     * Clicking layout_info shows the bottom sheet tagged "AuthBottomSheetDialog". idle() lets that
     * transaction run so getView() is not null; the sheet holds both the login fields and the
     * register form.
     */
    private View sheet() {
        page.findViewById(R.id.layout_info).performClick();
        idle();
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AuthBottomSheetDialog")).getView();
    }

    @Test
    public void aUserRegistersLogsOutAndLogsInAgain() {
        assertEquals("Giriş Yap", infoTitle());
        assertEquals(View.GONE, page.findViewById(R.id.layout_exit).getVisibility());

        View sheet = sheet();
        sheet.findViewById(R.id.btn_register).performClick();
        View form = sheet.findViewById(R.id.register_form);
        assertEquals(View.VISIBLE, form.getVisibility());
        ((EditText) form.findViewById(R.id.edt_name)).setText("Ali");
        ((EditText) form.findViewById(R.id.edt_surname)).setText("Demir");
        ((EditText) form.findViewById(R.id.edt_mail)).setText("ali@example.com.tr");
        ((EditText) form.findViewById(R.id.edt_pass)).setText("Parola12");
        ((EditText) form.findViewById(R.id.edt_pass2)).setText("Parola12");
        // The gender is chosen, but the terms box is left unticked, so the first register click
        // below must fail with the terms toast and send nothing.
        form.findViewById(R.id.btn_man).performClick();
        sheet.findViewById(R.id.btn_register).performClick();
        idle();
        assertEquals("Üyelik sözleşmesini kabul etmelisiniz.", ShadowToast.getTextOfLatestToast());
        // With the terms ticked, the second click registers. The title change to the entered name
        // and surname shows the account is logged in.
        form.findViewById(R.id.layout_check_terms).performClick();
        sheet.findViewById(R.id.btn_register).performClick();
        await(() -> "Ali Demir".equals(infoTitle()));
        // findFirst().get() throws if no Auth/Register request was recorded. The request must be a
        // POST, and the password must not travel in its query string.
        StandInApi.Request register = api().requests.stream().filter(r -> r.path.equals("Auth/Register")).findFirst().get();
        assertEquals("POST", register.method);
        assertFalse(register.query.containsKey("Password"));

        // Logging out is checked with no idle or await, so it must update the title and hide
        // layout_exit synchronously.
        page.findViewById(R.id.layout_exit).performClick();
        assertEquals("Giriş Yap", infoTitle());
        assertEquals(View.GONE, page.findViewById(R.id.layout_exit).getVisibility());

        // The same sheet is reopened for login. A wrong password first must produce the error
        // toast, which comes asynchronously, hence await.
        View login = sheet();
        ((EditText) login.findViewById(R.id.edt_mail)).setText("ali@example.com.tr");
        ((EditText) login.findViewById(R.id.edt_pass)).setText("Yanlis99");
        login.findViewById(R.id.loginButton).performClick();
        await(() -> "E-posta adresiniz veya şifreniz hatalı.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.edt_pass)).setText("Parola12");
        login.findViewById(R.id.loginButton).performClick();
        await(() -> "Ali Demir".equals(infoTitle()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_exit).getVisibility());
    }

    /**
     * Logs in with an account the API already knows, and returns only once the title shows that
     * account's name.
     */
    private void logIn() {
        page.findViewById(R.id.layout_info).performClick();
        idle();
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AuthBottomSheetDialog")).getView();
        ((EditText) sheet.findViewById(R.id.edt_mail)).setText("ayse@example.com");
        ((EditText) sheet.findViewById(R.id.edt_pass)).setText("Sifre123");
        sheet.findViewById(R.id.loginButton).performClick();
        await(() -> "Ayşe Yılmaz".equals(infoTitle()));
    }

    /**
     * A timeout from await is rethrown with the fragment on top and the latest toast, so a failed
     * save shows where the flow stopped.
     */
    private ListView addressList() {
        try {
            await(() -> top(main, 3) instanceof AddressListFragment && top(main, 3).getView() != null);
        } catch (AssertionError e) {
            throw new AssertionError("on " + top(main, 3) + ", last message: " + ShadowToast.getTextOfLatestToast(), e);
        }
        return top(main, 3).getView().findViewById(R.id.list);
    }

    /**
     * Builds a fresh row from the adapter on every call (no convertView), so it reflects current
     * data; clicks reach the listeners the adapter attaches in getView.
     */
    private View address(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void addressesAreListedAddedEditedConfirmedAndDeleted() {
        logIn();
        page.findViewById(R.id.layout_address).performClick();
        // A one-element array lets the lambdas below read the list after it is replaced at each
        // return to the list screen; a plain local would have to be effectively final.
        ListView[] list = {addressList()};
        // Two addresses are listed at first. A phone ending in 34567 is shown masked as "0
        // *****34567", keeping only its last five digits.
        await(() -> list[0].getAdapter() != null && list[0].getAdapter().getCount() == 2);
        assertEquals("Ev", text(address(list[0], 0), R.id.txt_address_type));
        assertEquals("0  *****34567", text(address(list[0], 0), R.id.txt_phone));

        top(main, 3).getView().findViewById(R.id.btn_add_address).performClick();
        await(() -> top(main, 3) instanceof AddAddressFragment && top(main, 3).getView() != null);
        View form = top(main, 3).getView();
        Spinner city = form.findViewById(R.id.spinner_city);
        // The cities load asynchronously; the form is filled only after both arrive.
        await(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
        ((EditText) form.findViewById(R.id.edt_address_title)).setText("İş");
        ((EditText) form.findViewById(R.id.edt_name)).setText("Ayşe");
        ((EditText) form.findViewById(R.id.edt_surname)).setText("Yılmaz");
        ((EditText) form.findViewById(R.id.edt_phone)).setText("5320000000");
        ((EditText) form.findViewById(R.id.edt_address)).setText("Rıhtım Cad. 5");
        Spinner district = form.findViewById(R.id.spinner_district);
        // The districts fill once a city is selected. settle() then lets pending answers finish,
        // so the save sends a complete address.
        await(() -> district.getAdapter() != null && district.getAdapter().getCount() > 0);
        settle();
        form.findViewById(R.id.btn_save_address).performClick();
        // Saving goes back to the address list, whose view is new, so the list is fetched again.
        list[0] = addressList();
        // The new address is appended as row 2. Its phone 5320000000 shows masked as "0
        // *****00000".
        await(() -> list[0].getAdapter() != null && list[0].getAdapter().getCount() == 3);
        assertEquals("0  *****00000", text(address(list[0], 2), R.id.txt_phone));

        // Editing row 2 opens the same form prefilled with the saved title and phone.
        address(list[0], 2).findViewById(R.id.txt_edit_address).performClick();
        await(() -> top(main, 3) instanceof AddAddressFragment && top(main, 3).getView() != null);
        View edit = top(main, 3).getView();
        assertEquals("İş", text(edit, R.id.edt_address_title));
        assertEquals("5320000000", text(edit, R.id.edt_phone));
        ((EditText) edit.findViewById(R.id.edt_address_title)).setText("Ofis");
        Spinner editDistrict = edit.findViewById(R.id.spinner_district);
        await(() -> editDistrict.getAdapter() != null && editDistrict.getAdapter().getCount() > 0);
        settle();
        edit.findViewById(R.id.btn_save_address).performClick();
        list[0] = addressList();
        // The count stays 3 after an edit, so the await also waits for the new title to reach row
        // 2.
        await(() -> list[0].getAdapter() != null && list[0].getAdapter().getCount() == 3
                && "Ofis".equals(text(address(list[0], 2), R.id.txt_address_type)));
        assertEquals("0  *****00000", text(address(list[0], 2), R.id.txt_phone));

        // Row 1 is the address whose confirm link is visible, that is, the one not yet confirmed.
        int unconfirmed = 1;
        assertEquals(View.VISIBLE, address(list[0], unconfirmed).findViewById(R.id.txt_confirm_address).getVisibility());
        address(list[0], unconfirmed).findViewById(R.id.txt_confirm_address).performClick();
        // The confirm dialog is registered with the parent fragment manager of the list fragment,
        // not with the activity's.
        await(() -> top(main, 3).getParentFragmentManager().findFragmentByTag("confirmDialog") != null);
        View confirm = ((DialogFragment) top(main, 3).getParentFragmentManager().findFragmentByTag("confirmDialog")).getView();
        ((EditText) confirm.findViewById(R.id.edt_confirm_code)).setText(api().shop.sentCode(72));
        confirm.findViewById(R.id.btn_confirm_address).performClick();
        // Once confirmed, the rebuilt row hides its confirm link.
        await(() -> address(list[0], unconfirmed).findViewById(R.id.txt_confirm_address).getVisibility() == View.GONE);

        // Deleting asks first through an AlertDialog; only its positive button removes the row,
        // leaving 2.
        address(list[0], 0).findViewById(R.id.txt_delete_address).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list[0].getAdapter().getCount() == 2);
        settle();
        // Going back and reopening reloads the list from the API, which proves the delete was
        // stored there and not only in the adapter.
        main.onBackPressed();
        idle();
        page.findViewById(R.id.layout_address).performClick();
        ListView reloaded = addressList();
        await(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 2);
    }

    @Test
    public void resetLinkOpensThePasswordScreenAndTheNewPasswordLogsIn() {
        Screens.clearDeeplink();
        // The splash receives the reset token and cguid as extras; from them it must start
        // ChangePasswordActivity.
        SplashActivity splash = Screens.started(Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                        .putExtra("token", "sifirla-7").putExtra("cguid", "c7-2026")));
        // The array carries the intent out of the lambda. getNextStartedActivity removes each
        // intent it returns, so other started screens are skipped while polling goes on.
        Intent[] opened = new Intent[1];
        await(() -> {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && ChangePasswordActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        // Robolectric does not start the captured intent itself, so the password screen is built
        // from it here.
        ChangePasswordActivity screen = Screens.started(Robolectric.buildActivity(ChangePasswordActivity.class, opened[0]));
        ((EditText) screen.findViewById(R.id.input_password1)).setText("Yeni1234");
        ((EditText) screen.findViewById(R.id.input_password2)).setText("Yeni1235");
        // Passwords that differ are rejected at once with a toast, before any request.
        screen.findViewById(R.id.btnReplacePassword).performClick();
        assertEquals("Girilen şifreler birbirinden farklı. Şifrenizi yenilemek için her iki şifre de aynı olmalıdır.", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.input_password2)).setText("Yeni1234");
        screen.findViewById(R.id.btnReplacePassword).performClick();
        // The screen finishes after the recover answer. The new password must not appear in the
        // query of Auth/RecoverPassword.
        await(screen::isFinishing);
        assertFalse(api().requests.stream().filter(r -> r.path.equals("Auth/RecoverPassword")).findFirst().get().query.containsKey("newPassword"));

        // A fresh main activity replaces the old one, and page is reassigned, because sheet() and
        // infoTitle() read these fields.
        main = launchMain();
        main.clickTab(3);
        idle();
        page = top(main, 3).getView();
        View login = sheet();
        ((EditText) login.findViewById(R.id.edt_mail)).setText("ayse@example.com");
        ((EditText) login.findViewById(R.id.edt_pass)).setText("Yeni1234");
        login.findViewById(R.id.loginButton).performClick();
        await(() -> "Ayşe Yılmaz".equals(infoTitle()));
    }

    @Test
    public void bankInfoExpandsOneBankAtATime() {
        // Bank rows act as an accordion: opening one closes the others.
        page.findViewById(R.id.layout_bank_info).performClick();
        await(() -> top(main, 3) instanceof BankInfoFragment && top(main, 3).getView() != null);
        RecyclerView banks = top(main, 3).getView().findViewById(R.id.list_bank_info);
        // Waits for at least two banks; the first must be "Anadolu Bankası".
        await(() -> banks.getAdapter() != null && banks.getAdapter().getItemCount() >= 2);
        assertEquals("Anadolu Bankası", text(row(banks, 0), R.id.txt_bank));

        // Opening bank 1 closes bank 0, and opening bank 0 again closes bank 1.
        row(banks, 1).findViewById(R.id.layout_bank_name).performClick();
        idle();
        assertEquals(View.GONE, row(banks, 0).findViewById(R.id.layout_bank_info_detail).getVisibility());
        assertEquals(View.VISIBLE, row(banks, 1).findViewById(R.id.layout_bank_info_detail).getVisibility());
        row(banks, 0).findViewById(R.id.layout_bank_name).performClick();
        idle();
        assertEquals(View.VISIBLE, row(banks, 0).findViewById(R.id.layout_bank_info_detail).getVisibility());
        assertEquals(View.GONE, row(banks, 1).findViewById(R.id.layout_bank_info_detail).getVisibility());
    }

    @Test
    public void userContractOpensItsText() {
        // The contract text arrives asynchronously, so only its start is awaited.
        page.findViewById(R.id.layout_user_contract).performClick();
        await(() -> top(main, 3) instanceof UserContractFragment && top(main, 3).getView() != null);
        await(() -> text(top(main, 3).getView(), R.id.txt_contract).startsWith("Üyelik sözleşmesi"));
    }

    /**
     * Opens the about-us list and waits for its four rows. Row 0 holds the app version and opens
     * the app info; the others are topics.
     */
    private ListView aboutUs() {
        page.findViewById(R.id.layout_about_us).performClick();
        await(() -> top(main, 3) instanceof AboutUsListFragment && top(main, 3).getView() != null);
        ListView topics = top(main, 3).getView().findViewById(R.id.list_about_us);
        await(() -> topics.getAdapter().getCount() == 4);
        return topics;
    }

    @Test
    public void aboutUsOpensATopicAndItsHeaderShowsTheAppInfo() {
        // Logged in first so the app info dialog has a token to show.
        logIn();
        ListView topics = aboutUs();
        assertEquals("Biz Kimiz", text(topics.getAdapter().getView(1, null, topics), R.id.txt_title));
        // Row 2 opens its topic's text in AboutUsDetailFragment.
        topics.performItemClick(null, 2, 0);
        await(() -> top(main, 3) instanceof AboutUsDetailFragment && top(main, 3).getView() != null);
        assertEquals("Ürünlerimizi yalnızca üreticisinden ve yetkili dağıtıcısından alırız.",
                text(top(main, 3).getView(), R.id.txt_contract).trim());
        main.onBackPressed();
        idle();

        // The token save time is set before the dialog opens; the dialog must show it verbatim.
        // The creation time only has to match the pattern dd.dd.dddd dd:dd.
        SharedPreference.getInstance(main).setString("authtokensavetime", "01.01.2026 10:00");
        ListView again = aboutUs();
        again.performItemClick(null, 0, 0);
        idle();
        // This dialog is found through the platform getFragmentManager(), not the support fragment
        // manager used elsewhere.
        View info = main.getFragmentManager().findFragmentByTag("AppInfoDialogFragment").getView();
        assertEquals("oturum-7", text(info, R.id.txt_token));
        assertEquals(SharedPreference.getInstance(main).getBaseURL(), text(info, R.id.txt_service_url));
        assertEquals("01.01.2026 10:00", text(info, R.id.txt_token_update));
        assertEquals(true, text(info, R.id.txt_token_create).matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));

        // Turned, the screen is made again with the dialog on it.
        main = Screens.recreate(main);
        // The recreated activity must restore the dialog under the same tag, with the same token
        // and service URL.
        View restored = main.getFragmentManager().findFragmentByTag("AppInfoDialogFragment").getView();
        assertEquals("oturum-7", text(restored, R.id.txt_token));
        assertEquals(SharedPreference.getInstance(main).getBaseURL(), text(restored, R.id.txt_service_url));
    }

    @Test
    public void tenTapsAndThePasswordSwitchTheEnvironment() {
        // The base URL is captured first so the finally block can put it back.
        SharedPreference preference = SharedPreference.getInstance(main);
        String standIn = preference.getBaseURL();
        ListView topics = aboutUs();
        View version = topics.getAdapter().getView(0, null, topics).findViewById(R.id.txt_app_version);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Nine taps must open no dialog: the latest dialog is still the one from before the taps.
        for (int tap = 0; tap < 9; tap++) {
            version.performClick();
        }
        assertEquals(before, ShadowDialog.getLatestDialog());
        // The tenth tap opens the password dialog; a wrong password only shows a toast.
        version.performClick();
        android.app.Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.passwordEditText)).setText("yanlis");
        password.findViewById(R.id.confirmButton).performClick();
        assertEquals("Şifre yanlış.", ShadowToast.getTextOfLatestToast());
        // No password is built into the app: the device's setting holds it.
        ((EditText) password.findViewById(R.id.passwordEditText)).setText("CHANGE_ME");
        // A value typed while no environment_password is stored is rejected: the password dialog
        // stays the latest one.
        password.findViewById(R.id.confirmButton).performClick();
        assertEquals(password, ShadowDialog.getLatestDialog());
        // Once the setting holds a password and the same value is typed, the variants dialog
        // opens. Choosing item 1 switches the base URL and the selected variant.
        preference.setString("environment_password", "Gizli-2026");
        ((EditText) password.findViewById(R.id.passwordEditText)).setText("Gizli-2026");
        password.findViewById(R.id.confirmButton).performClick();
        android.app.Dialog variants = ShadowDialog.getLatestDialog();
        ((Spinner) variants.findViewById(R.id.variantsSpinner)).setSelection(1);
        variants.findViewById(R.id.confirmButton).performClick();
        try {
            assertEquals("https://stage-api.store-one.example/v2", preference.getBaseURL());
            assertEquals("stage", preference.getSelectedVariant());
        } finally {
            // Restores the captured URL and the "release" variant, and clears the password
            // setting, even when an assertion fails.
            preference.setBaseAPIs(standIn, "", "", "release");
            preference.setString("environment_password", null);
        }
    }

    /**
     * Opens the order list and waits for its four orders.
     */
    private RecyclerView orders() {
        page.findViewById(R.id.layout_order).performClick();
        await(() -> top(main, 3) instanceof OrderListFragment && top(main, 3).getView() != null);
        RecyclerView orders = top(main, 3).getView().findViewById(R.id.list_orders);
        await(() -> orders.getAdapter().getItemCount() == 4);
        return orders;
    }

    /**
     * Native graphics mode measures text with real fonts, so the width checks below mean
     * something.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ordersShowTheirStatusOpenTheirDetailAndReorderFillsTheBasket() {
        logIn();
        RecyclerView orders = orders();
        // On a 360dp phone the reorder label shows whole, within its half of the row.
        View card = row(orders, 0);
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
        // Row width for a 360dp screen: for example, at density 2 with 16px margins on each side,
        // 720 - 16 - 16 = 688px.
        int width = Math.round(360 * card.getResources().getDisplayMetrics().density) - margins.leftMargin - margins.rightMargin;
        // The width is exact and the height unspecified, so the card takes its natural height
        // before layout.
        card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, width, card.getMeasuredHeight());
        TextView reorder = card.findViewById(R.id.txtReorder);
        View button = card.findViewById(R.id.btnReorder);
        // The label must end inside the button's right padding, and its text must fit within its
        // own padding vertically and on every line.
        assertTrue(reorder.getRight() <= button.getWidth() - button.getPaddingRight());
        assertTrue(reorder.getLayout().getHeight() <= reorder.getHeight() - reorder.getPaddingTop() - reorder.getPaddingBottom());
        for (int line = 0; line < reorder.getLineCount(); line++) {
            assertTrue(reorder.getLayout().getLineWidth(line) <= reorder.getWidth());
        }

        assertEquals("904", text(row(orders, 0), R.id.txtOrderNumber));
        assertEquals("Hazırlanıyor", text(row(orders, 0), R.id.txtOrderStatus));
        // Row 0 has more products than it shows, so it shows a "+3" count.
        assertEquals("+3", text(row(orders, 0), R.id.txtPlusImageCount));
        assertEquals(View.VISIBLE, row(orders, 1).findViewById(R.id.containerDoubleProduct).getVisibility());
        assertEquals("Kargoya Verildi", text(row(orders, 1), R.id.txtOrderStatus));
        assertEquals("Teslim Edildi", text(row(orders, 2), R.id.txtOrderStatus));
        assertEquals("699,90 TL", text(row(orders, 2), R.id.txtOrderTotal));
        // Row 3 offers no reorder button.
        assertEquals(View.GONE, row(orders, 3).findViewById(R.id.btnReorder).getVisibility());

        // Tapping the order number copies it ("902" for row 2) to the clipboard.
        row(orders, 2).findViewById(R.id.lytOrderNumber).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("902", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(orders, 1).findViewById(R.id.btnGoToDetail).performClick();
        await(() -> top(main, 3) instanceof OrderDetailFragment && top(main, 3).getView() != null);
        View detail = top(main, 3).getView();
        RecyclerView products = detail.findViewById(R.id.list_order_products);
        // The detail lists two products. The first costs 379,80 TL, formatted as the list prints
        // totals.
        await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        assertEquals("Kargoya Verildi", text(detail, R.id.txt_order_status));
        assertEquals("Multivitamin 60 Tablet", text(row(products, 0), R.id.txtProductName));
        assertEquals("379,80 TL", text(row(products, 0), R.id.txtProductPrice));
        main.onBackPressed();
        idle();

        RecyclerView again = orders();
        // Reordering row 2 switches to the fragment tagged "tab4" and fills the basket. The static
        // cartItemCount and the shop's basket both hold one line, for product 102.
        row(again, 2).findViewById(R.id.btnReorder).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("tab4") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab4").isVisible());
        assertEquals(1, SuppMainActivity.cartItemCount);
        assertEquals(102, api().shop.basket.get(0).productId);
    }

    @Test
    public void anOrderWithAnotherStatusShowsNoneOnARecycledRow() {
        logIn();
        RecyclerView orders = orders();
        // The unchecked cast allows createViewHolder and bindViewHolder with a plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) orders.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(orders, 0);
        // Binding order 3 on a holder that already showed order 0 must clear what order 0 set: the
        // status text, the status icon and the multi-product container.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 3);
        assertEquals("", text(holder.itemView, R.id.txtOrderStatus));
        assertEquals(null, ((android.widget.ImageView) holder.itemView.findViewById(R.id.imgOrderStatus)).getDrawable());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.containerMultipleProducts).getVisibility());
    }
}
