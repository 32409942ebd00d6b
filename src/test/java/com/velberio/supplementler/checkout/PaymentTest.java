/*
 * Walks each payment way of the checkout to its end. A CheckoutFlow takes the basket through
 * login, gift and address to the payment step. The test then opens the transfer, pay-at-the-door
 * or card section, ticks the contract box and submits. orderComplete drains started intents until
 * it finds the order-complete screen, builds that screen, and checks the order the shop recorded
 * and that the basket is empty. Card tests drive the CheckoutByCreditCardViewModel state shared
 * through the activity's ViewModelProvider, and the 3-D Secure path hands the bank page's result
 * back to the main activity.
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

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.Screens;
import com.velberio.supplementler.checkout.ordercomplete.OrderCompleteActivity;
import com.velberio.supplementler.checkout.payment.CheckoutByCreditCardViewModel;
import com.velberio.supplementler.checkout.payment.CheckoutPaymentFragment;
import com.velberio.supplementler.user.UserContractFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The payment step's three ways, from the basket through the address step. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Set by toThePaymentStep. flow.main is the activity that every screen lookup goes through.
     */
    private CheckoutFlow flow;
    private View payment;

    @Before
    public void emptyShop() {
        // Resetting keeps order lists and request counts empty at the start, so orders.get(0) is
        // always this test's order.
        api().reset();
    }

    @After
    public void answersHandled() {
        settle();
    }

    /** A basket of one product (699,90 TL, unless another is given) walked to the payment step. */
    private void toThePaymentStep(String productAndQuantity) {
        // The basket is posted before the flow is built, because building the flow launches the
        // activity that loads the basket.
        post("ShoppingCart/AddProductToCart?" + productAndQuantity);
        flow = new CheckoutFlow();
        payment = flow.paymentStep();
    }

    private void toThePaymentStep() {
        // Product 102 once: the 699,90 basket that the door and card tests count from.
        toThePaymentStep("productId=102&quantity=1");
    }

    private void awaitTotal(String total) {
        await(() -> total.equals(text(payment, R.id.totalPrice)));
    }

    /** The order-complete screen that the step opened, showing the order just made. */
    private OrderCompleteActivity orderComplete() {
        // Screens started before it (the 3-D Secure page) are passed over.
        await(() -> {
            // peek leaves the intent queued. Only a foreign intent is consumed, so the loop keeps
            // dropping intents until the order-complete one is at the head of the queue.
            Intent started = shadowOf(flow.main).peekNextStartedActivity();
            if (started != null && !started.getComponent().getClassName().equals(OrderCompleteActivity.class.getName())) {
                shadowOf(flow.main).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        // Consumes the intent that the loop above left at the head.
        Intent next = shadowOf(flow.main).getNextStartedActivity();
        assertEquals(OrderCompleteActivity.class.getName(), next.getComponent().getClassName());
        // The activity is built from that intent, so it reads the order extras it was started
        // with.
        OrderCompleteActivity done = Robolectric.buildActivity(OrderCompleteActivity.class, next).setup().get();
        // After a reset, the first order made shows number 1000.
        assertEquals("Sipariş No: 1000", text(done.findViewById(android.R.id.content), R.id.txtOrderId));
        assertEquals("ALIŞVERİŞE DEVAM ET", text(done.findViewById(android.R.id.content), R.id.btnContinue));
        assertTrue(api().shop.basket.isEmpty());
        // After the order, tab 4 shows the basket fragment again.
        await(() -> flow.main.getSupportFragmentManager().findFragmentByTag("tab4") != null
                && top(flow.main, 4) instanceof CheckoutFragment);
        return done;
    }

    @Test
    public void payingByTransferEndsOnOrderCompleteWithTheBank() {
        toThePaymentStep("productId=103&quantity=2");
        payment.findViewById(R.id.topViewPaymentTransfer).performClick();
        idle();
        // 2 x 549,50 TL with the basket gift, less the transfer's 3%.
        awaitTotal("1.066,03 TL");
        RecyclerView banks = payment.findViewById(R.id.bankListRecyclerView);
        await(() -> banks.getAdapter() != null && banks.getAdapter().getItemCount() == 2);
        // Row 1 picks the second bank. Its IBAN then fills the transfer details and the order's
        // Bank entry.
        row(banks, 1).performClick();
        assertEquals("TR34 0001 5001 5800 7301 2345 67", text(payment, R.id.bankIBAN));

        payment.findViewById(R.id.acceptCartAndNextButton).performClick();
        // Without the contract tick, the submit only shows a warning and stays enabled.
        assertEquals("Lütfen ön bilgilendirme formunu ve mesafeli satış sözleşmesini onaylayınız.", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.findViewById(R.id.acceptCartAndNextButton).isEnabled());

        ((CheckBox) payment.findViewById(R.id.salesContractCheckBox)).setChecked(true);
        payment.findViewById(R.id.acceptCartAndNextButton).performClick();
        // The order must appear in the shop before the started activity is checked.
        await(() -> !api().shop.orders.isEmpty());
        OrderCompleteActivity done = orderComplete();
        assertEquals("Marmara Bankası", api().shop.orders.get(0).getAsJsonObject("Bank").get("BankName").getAsString());
        assertEquals("1.066,03 TL", text(done.findViewById(android.R.id.content), R.id.txtOrderTotal));
        assertEquals("TR34 0001 5001 5800 7301 2345 67", text(done.findViewById(android.R.id.content), R.id.txtBankIban));
    }

    @Test
    public void aContractLinkOpensItsTextAndBackReopensTheSection() {
        toThePaymentStep();
        payment.findViewById(R.id.topViewPaymentTransfer).performClick();
        idle();
        TextView links = payment.findViewById(R.id.salesContractText);
        // The contract text carries two links. Span 1 opens the page whose text is checked below;
        // span 0 is the link used in the card test.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[1].onClick(links);
        await(() -> top(flow.main, 4) instanceof UserContractFragment
                && text(top(flow.main, 4).getView(), R.id.txt_contract).contains("Mesafeli Satış Sözleşmesi"));

        // Back pops the contract page. The rebuilt payment step must still show the transfer
        // section expanded (activated).
        flow.main.onBackPressed();
        await(() -> top(flow.main, 4) instanceof CheckoutPaymentFragment && top(flow.main, 4).getView() != null);
        View again = top(flow.main, 4).getView();
        await(() -> again.findViewById(R.id.bankListRecyclerView) != null);
        assertTrue(again.findViewById(R.id.expandPaymentTransfer).isActivated());
    }

    /** Opens the card section and waits for the customer's saved card. */
    private void openCardSection() {
        payment.findViewById(R.id.topViewCreditCard).performClick();
        idle();
        RecyclerView saved = payment.findViewById(R.id.savedCardRecyclerView);
        // The customer has exactly one saved card.
        await(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theCardSectionKeepsItsTicksAfterAContractPage() {
        toThePaymentStep();
        openCardSection();
        // Settling before the tick stops a late card-section answer from resetting the box
        // afterwards.
        settle();
        ((CheckBox) payment.findViewById(R.id.salesContractCheckBox)).setChecked(true);
        TextView links = payment.findViewById(R.id.salesContractText);
        ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class)[0].onClick(links);
        await(() -> top(flow.main, 4) instanceof UserContractFragment && top(flow.main, 4).getView() != null);

        flow.main.onBackPressed();
        await(() -> top(flow.main, 4) instanceof CheckoutPaymentFragment && top(flow.main, 4).getView() != null
                && top(flow.main, 4).getView().findViewById(R.id.salesContractCheckBox) != null);
        settle();
        // The tick must survive the fragment's view being rebuilt on return.
        assertTrue(((CheckBox) top(flow.main, 4).getView().findViewById(R.id.salesContractCheckBox)).isChecked());
    }

    @Test
    public void payingAtTheDoorAddsItsFeeAndEndsOnOrderComplete() {
        toThePaymentStep();
        payment.findViewById(R.id.topViewPayAtTheDoor).performClick();
        idle();
        // 699,90 plus the 9,90 cash fee gives 709,80, and cash is ticked by default.
        awaitTotal("709,80 TL");
        assertTrue(((CheckBox) payment.findViewById(R.id.payAtTheDoorWithCashCheckbox)).isChecked());
        assertEquals("Kapıda nakit ödemelerde 9,90 TL hizmet bedeli alınır.", text(payment, R.id.payAtTheDoorCashInfo2));

        ((CheckBox) payment.findViewById(R.id.salesContractCheckBox)).setChecked(true);
        payment.findViewById(R.id.acceptCartAndNextButton).performClick();
        await(() -> !api().shop.orders.isEmpty());
        OrderCompleteActivity done = orderComplete();
        assertEquals("Kapıda Nakit", text(done.findViewById(android.R.id.content), R.id.txtPaymentType));
        done.findViewById(R.id.btnContinue).performClick();
        // Continue only finishes the order-complete activity.
        assertTrue(done.isFinishing());
    }

    @Test
    public void aNewCardWithInstallmentsPaysThroughThe3dSecurePage() {
        toThePaymentStep();
        openCardSection();
        // The saved card is chosen first, and its installments force 3-D Secure.
        RecyclerView installments = payment.findViewById(R.id.installmentsRecyclerView);
        // isOpen3DS is hidden while 3-D Secure is forced, so the wait ends only once the saved
        // card's three plans are in.
        await(() -> installments.getAdapter().getItemCount() == 3 && payment.findViewById(R.id.isOpen3DS).getVisibility() == View.GONE);
        payment.findViewById(R.id.addNewCreditCart).performClick();
        View newCard = payment.findViewById(R.id.addNewCardLayout);
        ((EditText) newCard.findViewById(R.id.cardNumber)).setText("4111111111111111");
        ((EditText) newCard.findViewById(R.id.cardHolder)).setText("Ayşe Yılmaz");
        ((EditText) newCard.findViewById(R.id.cardExpiry)).setText("12/30");
        ((EditText) newCard.findViewById(R.id.cvv)).setText("123");
        CheckoutByCreditCardViewModel card = new ViewModelProvider(flow.main).get(CheckoutByCreditCardViewModel.class);
        // After the new number is entered, the plans are recomputed. The wait ends when force3Ds
        // is false, which leaves the 3-D Secure box free to choose.
        await(() -> installments.getAdapter().getItemCount() == 3 && card.getState().getValue().getInstallments() != null
                && !card.getState().getValue().getInstallments().getPayment3DsInfoUIModel().getForce3Ds());
        ((CheckBox) payment.findViewById(R.id.salesContractCheckBox)).setChecked(true);
        // The choices are made (again) until no late answer of the card section undoes them;
        // the submit then reads them as they stand after the last idle.
        CheckBox secure = payment.findViewById(R.id.isOpen3DS);
        // Each pass redoes only the choices that are missing and then returns false. The loop ends
        // on a pass that finds both choices still set and no saved card selected, so the new card
        // is the one that pays.
        await(() -> {
            boolean made = true;
            if (card.getState().getValue().getSelectedInstallment() == null) {
                row(installments, 2).performClick();
                made = false;
            }
            if (!card.getState().getValue().isPay3DSelected()) {
                // Unchecking first makes the second call a real change, because setChecked with
                // the box's current value fires no listener.
                secure.setChecked(false);
                secure.setChecked(true);
                made = false;
            }
            return made && card.getState().getValue().getSelectedCreditCard() == null;
        });

        payment.findViewById(R.id.acceptCartAndNextButton).performClick();
        // The 3-D Secure page is the screen started for a result; any other start is noted.
        StringBuilder others = new StringBuilder();
        // A one-element array lets the lambda store the intent, since lambdas can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        try {
            await(() -> {
                org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(flow.main).getNextStartedActivityForResult();
                if (started != null && started.intent.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
                    found[0] = started.intent;
                } else if (started != null) {
                    others.append(started.intent).append(' ');
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            // The rethrow adds the other started intents and the card state to the timeout
            // message.
            throw new AssertionError("no 3-D Secure page; started: " + others + "; card state: " + card.getState().getValue(), e);
        }
        Intent page = found[0];
        WebViewActivity bank = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView web = bank.findViewById(R.id.web_3d);
        // The page's HTML is loaded with loadDataWithBaseURL, and the regex takes the first form
        // action URL in it.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(action.find());
        // The page's client takes over that URL, which finishes the activity with RESULT_OK.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, action.group(1)));
        assertTrue(bank.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());

        // The main activity receives that result as if the page had returned, and only then is the
        // order placed.
        shadowOf(flow.main).receiveResult(page, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        await(() -> !api().shop.orders.isEmpty());
        // Paid in 6 installments: the order's total is that plan's (6 x 122,48), not the basket's 699,90 TL.
        OrderCompleteActivity done = orderComplete();
        assertEquals("Kredi / Banka Kartı", api().shop.orders.get(0).get("PaymentMethod").getAsString());
        assertEquals("734,89 TL", text(done.findViewById(android.R.id.content), R.id.txtOrderTotal));
    }

    @Test
    public void backFromTheBackgroundTheCardSectionLoadsItsCardsOnce() {
        toThePaymentStep();
        settle();
        Screens.backgroundAndBack(flow.main);
        settle();
        // Counts the card-list requests so far. Opening the section after going to the background
        // and back must add exactly one more.
        long before = api().requests.stream().filter(r -> r.path.equals("Checkout/GetCreditCards")).count();
        payment.findViewById(R.id.topViewCreditCard).performClick();
        settle();
        assertEquals(before + 1, api().requests.stream().filter(r -> r.path.equals("Checkout/GetCreditCards")).count());
    }

    @Test
    public void aRefusedCardShowsTheMessageAndTheButtonComesBack() {
        toThePaymentStep();
        openCardSection();
        RecyclerView installments = payment.findViewById(R.id.installmentsRecyclerView);
        await(() -> installments.getAdapter().getItemCount() == 3 && payment.findViewById(R.id.isOpen3DS).getVisibility() == View.GONE);
        payment.findViewById(R.id.addNewCreditCart).performClick();
        View newCard = payment.findViewById(R.id.addNewCardLayout);
        ((EditText) newCard.findViewById(R.id.cardNumber)).setText("4111111111111112");
        ((EditText) newCard.findViewById(R.id.cardHolder)).setText("Ayşe Yılmaz");
        ((EditText) newCard.findViewById(R.id.cardExpiry)).setText("12/30");
        ((EditText) newCard.findViewById(R.id.cvv)).setText("123");
        // With this number, isOpen3DS becomes visible, unlike the number in the 3-D Secure test.
        await(() -> installments.getAdapter().getItemCount() == 3 && payment.findViewById(R.id.isOpen3DS).getVisibility() == View.VISIBLE);
        ((CheckBox) payment.findViewById(R.id.salesContractCheckBox)).setChecked(true);
        CheckoutByCreditCardViewModel card = new ViewModelProvider(flow.main).get(CheckoutByCreditCardViewModel.class);
        await(() -> {
            if (card.getState().getValue().getSelectedInstallment() == null) {
                // Row 0 is clicked again until the selection sticks.
                row(installments, 0).performClick();
                return false;
            }
            return true;
        });

        payment.findViewById(R.id.acceptCartAndNextButton).performClick();
        // The button is disabled while the payment request is out and enabled again after the
        // refusal message.
        assertFalse(payment.findViewById(R.id.acceptCartAndNextButton).isEnabled());
        await(() -> "Kart numaranız hatalı.".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> payment.findViewById(R.id.acceptCartAndNextButton).isEnabled());
        assertTrue(api().shop.orders.isEmpty());
    }
}
