/*
 * Drives the main screen in a tablet configuration through checkout into a separate payment
 * activity, the home tab's filter panel and the about-us tab, against the shop that api() resets
 * at the start of each test. Screens inside a tab are read through top(activity, tab), while the
 * payment and order-complete activities are built by hand from the intents Robolectric records
 * instead of launching. await waits for results that arrive from the shop, idle runs work queued
 * by a click, and settle after every test lets late answers finish before the next one starts.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velberio.supplementler.R;
import com.velberio.supplementler.Screens;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.checkout.ordercomplete.OrderCompleteActivity;
import com.velberio.supplementler.tablet.PaymentActivity;
import com.velberio.supplementler.user.aboutus.AboutUsDetailFragment;
import com.velberio.supplementler.user.aboutus.AboutUsFragment;
import com.velberio.supplementler.user.aboutus.AboutUsListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * On a tablet, the main screen hosts the screens that the basket and about us hand it; the payment
 * step is an activity of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w800dp-h1280dp-mdpi")
public class TabletTest {

    @After
    public void answersHandled() {
        // Runs after every test, failed ones included, so answers still outstanding are handled
        // before the next test resets the shop.
        settle();
    }

    @Test
    public void basketContinuesToPaymentThatOrdersAndAboutUsShowsItsTopics() {
        api().reset();
        // The basket holds only product 102, one piece, so the total checked below and the empty
        // basket after ordering both follow from that single line.
        post("ShoppingCart/AddProductToCart?productId=102&quantity=1");
        CheckoutFlow flow = new CheckoutFlow();
        flow.continueAddressStep();
        // Robolectric records the started activity rather than running it, so the intent is taken
        // here and the payment step is built from it by hand.
        Intent next = shadowOf(flow.main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        PaymentActivity paymentStep = Screens.started(Robolectric.buildActivity(PaymentActivity.class, next));
        View payment = paymentStep.findViewById(android.R.id.content);
        // The payment method name and the total both come from the shop, so the test waits for the
        // two together rather than reading them once.
        await(() -> "Kredi / Banka Kartı".equals(text(payment, R.id.creditCartName)) && "699,90 TL".equals(text(payment, R.id.totalPrice)));

        // Back from a contract page returns to the step with the transfer section still open.
        payment.findViewById(R.id.topViewPaymentTransfer).performClick();
        idle();
        RecyclerView banks = payment.findViewById(R.id.bankListRecyclerView);
        // The bank list fills only after the transfer section opens, and the shop answers with two
        // banks.
        await(() -> banks.getAdapter() != null && banks.getAdapter().getItemCount() == 2);
        row(banks, 0).performClick();
        // The first clickable span in this text opens the sales contract page inside the payment
        // activity, which the next wait detects through txt_contract.
        TextView links = payment.findViewById(R.id.salesContractText);
        ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class)[0].onClick(links);
        await(() -> payment.findViewById(R.id.txt_contract) != null);
        paymentStep.onBackPressed();
        await(() -> payment.findViewById(R.id.txt_contract) == null && payment.findViewById(R.id.bankListRecyclerView) != null);
        assertFalse(paymentStep.isFinishing());
        assertTrue(payment.findViewById(R.id.expandPaymentTransfer).isActivated());

        // The order closes the step and leaves the basket tab on the (empty) basket.
        ((CheckBox) payment.findViewById(R.id.salesContractCheckBox)).setChecked(true);
        // The contract box is ticked just before, so this click places the order and the step then
        // finishes itself.
        payment.findViewById(R.id.acceptCartAndNextButton).performClick();
        await(() -> paymentStep.isFinishing());
        // The most recent first: order complete over the main screen, which comes back (as the system does).
        OrderCompleteActivity done = Robolectric.buildActivity(OrderCompleteActivity.class, shadowOf(paymentStep).getNextStartedActivity()).setup().get();
        // The second recorded intent brings the main screen back; it goes to the existing main
        // activity through onNewIntent instead of building a new one.
        Intent backToMain = shadowOf(paymentStep).getNextStartedActivity();
        assertEquals(SuppMainActivity.class.getName(), backToMain.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(flow.main, backToMain);
        // A bank was chosen in the transfer section, so the completed order reports the transfer
        // payment type.
        assertEquals("Havale / EFT", text(done.findViewById(android.R.id.content), R.id.txtPaymentType));
        done.findViewById(R.id.btnContinue).performClick();
        assertTrue(done.isFinishing());
        // Tab 4 holds the basket; after the order its top screen must be the checkout fragment
        // with the empty-basket layout shown.
        await(() -> top(flow.main, 4) instanceof CheckoutFragment && top(flow.main, 4).getView() != null
                && top(flow.main, 4).getView().findViewById(R.id.layout_empty_box).getVisibility() == View.VISIBLE);

        flow.main.clickTab(3);
        top(flow.main, 3).getView().findViewById(R.id.layout_about_us).performClick();
        await(() -> top(flow.main, 3) instanceof AboutUsFragment && top(flow.main, 3).getView() != null);
        // The about-us topic list is the fragment's root view itself, so the view is cast
        // directly.
        ListView topics = (ListView) top(flow.main, 3).getView();
        assertEquals(3, topics.getAdapter().getCount());
        topics.performItemClick(null, 1, 1);
        await(() -> top(flow.main, 3) instanceof AboutUsDetailFragment && top(flow.main, 3).getView() != null);
        assertEquals("Ürünlerimizi yalnızca üreticisinden ve yetkili dağıtıcısından alırız.",
                text(top(flow.main, 3).getView(), R.id.txt_contract).trim());
    }

    @Test
    public void homeFilterPanelNarrowsTheList() {
        api().reset();
        SuppMainActivity main = Screens.launchMain();
        View page = top(main, 0).getView();
        RecyclerView products = page.findViewById(R.id.listProducts);
        // The four-column grid asks for the second page at once.
        await(() -> products.getAdapter().getItemCount() == 24);
        // Settling first lets the second page finish, so its late answer cannot overwrite the
        // filtered list checked below.
        settle();
        page.findViewById(R.id.btn_filter).performClick();
        idle();
        // On a tablet the filter panel is a child fragment of the home screen, found by tag,
        // rather than a screen that replaces the tab's top.
        androidx.fragment.app.Fragment panel = top(main, 0).getChildFragmentManager().findFragmentByTag("TAG_FILTER_FRAGMENT");
        await(() -> panel.getView() != null);
        ((ListView) panel.getView().findViewById(R.id.child_list)).performItemClick(null, 3, 3);
        panel.getView().findViewById(R.id.button_apply).performClick();
        await(() -> products.getAdapter().getItemCount() == 1);
        assertEquals("Bezelye Proteini 900 g", text(row(products, 0), R.id.txt_product_name));
        assertTrue(panel.isRemoving() || !panel.isAdded());
    }

    @Test
    public void aboutUsLeftBeforeItsTopicsArriveOpensNothing() {
        api().reset();
        SuppMainActivity main = Screens.launchMain();
        main.clickTab(3);
        idle();
        // The stand-in holds its answer until the screen has been left.
        synchronized (api().shop) {
            // The click starts loading the topics, which cannot finish while the shop is locked,
            // so the tab still shows the list it was opened from.
            top(main, 3).getView().findViewById(R.id.layout_about_us).performClick();
            idle();
            assertTrue(top(main, 3) instanceof AboutUsListFragment);
            main.onBackPressed();
            idle();
        }
        // Leaving the lock and settling lets the topics arrive only after the screen was left.
        settle();
        // An empty child back stack on tab 3 means the late answer pushed no about-us screen.
        assertEquals(0, main.getSupportFragmentManager().findFragmentByTag("tab3").getChildFragmentManager().getBackStackEntryCount());
    }
}
