/*
 * Drives the checkout address step against the StandInApi shop. It covers choosing delivery and
 * billing addresses, a delivery slot and a shipping method, confirming an address with a sent
 * code, and adding a new address. Each test starts from a reset shop holding one product. Many
 * steps wait on the shop's recorded state or on views, because choices are saved over the network
 * and answers come back through the main looper.
 */
package com.velberio.supplementler.checkout;

import static com.velberio.supplementler.Screens.api;
import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.idle;
import static com.velberio.supplementler.Screens.post;
import static com.velberio.supplementler.Screens.row;
import static com.velberio.supplementler.Screens.settle;
import static com.velberio.supplementler.Screens.text;
import static com.velberio.supplementler.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.checkout.payment.CheckoutPaymentFragment;
import com.velberio.supplementler.user.address.AddAddressFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The address step, reached from the basket by a logged-in customer with two addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressStepTest {
    /**
     * The main activity of the current test, set by openAddressStep and used by top() and the
     * selector lookups.
     */
    private SuppMainActivity main;

    @Before
    public void shopWithOneProduct() {
        // reset() clears the shop's state between tests. The product is then added directly, as
        // another client would, so the basket is not empty.
        api().reset();
        post("ShoppingCart/AddProductToCart?productId=102&quantity=1");
    }

    @After
    public void answersHandled() {
        settle();
    }

    private View openAddressStep() {
        CheckoutFlow flow = new CheckoutFlow();
        main = flow.main;
        return flow.addressStep();
    }

    private void chooseInDialog(DialogFragment fragment, int position) {
        ListView list = ((AlertDialog) fragment.getDialog()).getListView();
        // The row view is built by the list's own adapter, and the position also serves as the row
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private DialogFragment addressSelector() {
        idle();
        // Idle runs first so the shown dialog fragment is attached, and the selector is then found
        // by its tag.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("filter_selector");
    }

    @Test
    public void addressesDeliveryAndCodeLeadToThePaymentStep() {
        View step = openAddressStep();
        // The first address is shown for delivery on arrival.
        assertTrue(text(step, R.id.delivery_address_button).startsWith("Ev-Bahariye Cad. 10 Moda/Kadıköy/İstanbul"));
        assertEquals("39,90 TL", text(step, R.id.agt_price_text));

        step.findViewById(R.id.continue_button).performClick();
        idle();
        // Without a delivery slot, continuing is refused with a toast.
        assertEquals("Lütfen teslimat seçimi yapınız.", ShadowToast.getTextOfLatestToast());

        step.findViewById(R.id.billing_address_button).performClick();
        chooseInDialog(addressSelector(), 1);
        assertTrue(text(step, R.id.billing_address_button).startsWith("İş-Atatürk Bulvarı 5"));
        // After the second address is picked for billing, the billing warning shows and stays
        // until the confirmation below.
        assertEquals(View.VISIBLE, step.findViewById(R.id.edit_billing_address_warning).getVisibility());

        step.findViewById(R.id.agtLayout).performClick();
        RecyclerView slots = step.findViewById(R.id.agt_daily_slots_recycler);
        // Tapping the slot area loads eight slots over the network.
        await(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 8);
        row(slots, 2).performClick();
        idle();
        // Row 2 is a full slot, and the popup shown for it carries the full-slot message.
        PopupWindow balloon = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(balloon.isShowing());
        assertTrue(texts(balloon.getContentView()).contains("Bu teslimat aralığı dolmuştur."));
        row(slots, 1).performClick();
        // The choice reaches the shop as a delivery with Id 10, so the wait is on the shop's state
        // rather than the UI.
        await(() -> api().shop.delivery != null && api().shop.delivery.get("Id").getAsInt() == 10);

        step.findViewById(R.id.continue_button).performClick();
        idle();
        // Continuing is refused now that a slot is set, because the addresses are still
        // unconfirmed.
        assertEquals("Siparişi tamamlayabilmek için seçtiğiniz adresleri onaylamanız gerekmektedir.", ShadowToast.getTextOfLatestToast());
        step.findViewById(R.id.edit_billing_address_warning).performClick();
        // The confirmation dialog lives in the parent fragment manager of the step's fragment.
        await(() -> top(main, 4).getParentFragmentManager().findFragmentByTag("confirmDialog") != null);
        View confirm = ((DialogFragment) top(main, 4).getParentFragmentManager().findFragmentByTag("confirmDialog")).getView();
        ((EditText) confirm.findViewById(R.id.edt_confirm_code)).setText("0000");
        confirm.findViewById(R.id.btn_confirm_address).performClick();
        // A wrong code leaves the dialog open with an error text.
        await(() -> "Girdiğiniz doğrulama kodu hatalı.".equals(text(confirm, R.id.txt_confirm_error)));
        ((EditText) confirm.findViewById(R.id.edt_confirm_code)).setText(api().shop.sentCode(72));
        confirm.findViewById(R.id.btn_confirm_address).performClick();
        // Accepting the code hides the billing warning.
        await(() -> step.findViewById(R.id.edit_billing_address_warning).getVisibility() == View.GONE);

        step.findViewById(R.id.billing_address_relative_layout).performClick();
        RecyclerView methods = step.findViewById(R.id.agt_shipment_methods_recycler);
        // Two shipment methods load, and row 1 saves Shipping.Express to the shop's delivery.
        await(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 2);
        row(methods, 1).performClick();
        await(() -> api().shop.delivery != null && "Shipping.Express".equals(api().shop.delivery.get("ShippingMethodOption").getAsString()));

        step.findViewById(R.id.continue_button).performClick();
        // With the slot, the method and the confirmation done, continuing opens the payment step.
        await(() -> top(main, 4) instanceof CheckoutPaymentFragment);
    }

    @Test
    public void aNewAddressIsAddedAndOffered() {
        View step = openAddressStep();
        step.findViewById(R.id.add_address_button).performClick();
        // The add-address form replaces the step on the basket tab.
        await(() -> top(main, 4) instanceof AddAddressFragment && top(main, 4).getView() != null);
        View form = top(main, 4).getView();
        Spinner city = form.findViewById(R.id.spinner_city);
        Spinner county = form.findViewById(R.id.spinner_county);
        // The two cities load first.
        await(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
        // The first city's lists come in before another city is chosen.
        settle();
        // The second city has one county and one district, each selected by default.
        city.setSelection(1);
        Spinner district = form.findViewById(R.id.spinner_district);
        await(() -> county.getAdapter() != null && county.getAdapter().getCount() == 1 && "Çankaya".equals(county.getSelectedItem().toString()));
        await(() -> district.getAdapter() != null && district.getAdapter().getCount() == 1 && "Kızılay".equals(district.getSelectedItem().toString()));
        form.findViewById(R.id.btn_save_address).performClick();
        idle();
        // Empty text fields stop the save with a toast.
        assertEquals("Lütfen tüm alanları doldurun.", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.edt_address_title)).setText("Yazlık");
        ((EditText) form.findViewById(R.id.edt_name)).setText("Ayşe");
        ((EditText) form.findViewById(R.id.edt_surname)).setText("Yılmaz");
        ((EditText) form.findViewById(R.id.edt_phone)).setText("5320000000");
        ((EditText) form.findViewById(R.id.edt_address)).setText("Tunalı Hilmi Cad. 20");
        form.findViewById(R.id.btn_save_address).performClick();

        // Saving returns to the address step as a new fragment, so its view is looked up again.
        await(() -> top(main, 4) instanceof CheckoutAddressFragment && top(main, 4).getView() != null);
        View back = top(main, 4).getView();
        await(() -> back.findViewById(R.id.billing_address_relative_layout).getVisibility() == View.VISIBLE);
        // The customer, with the new address, is loaded again.
        settle();
        back.findViewById(R.id.delivery_address_button).performClick();
        DialogFragment selector = addressSelector();
        ListView list = ((AlertDialog) selector.getDialog()).getListView();
        // The new address comes third, built as title-address district/county/city.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Yazlık-Tunalı Hilmi Cad. 20 Kızılay/Çankaya/Ankara", list.getAdapter().getItem(2).toString());
        chooseInDialog(selector, 2);
        // Choosing the new address for delivery hides the slot section and shows the
        // shipping-address warning.
        await(() -> back.findViewById(R.id.agtLayout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, back.findViewById(R.id.edit_shipping_address_warning).getVisibility());
    }

    /**
     * Collects every TextView's text depth-first, hidden ones included, one per line.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
