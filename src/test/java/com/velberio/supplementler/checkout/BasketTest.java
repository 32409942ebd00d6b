/*
 * Drives the basket tab of the launched main activity with Robolectric, against the shop reached
 * through api(). Each test fills the basket with post calls, opens the tab with openBasket, then
 * clicks rows, dialogs and sheets. It uses await to wait until the total, the badge or a toast
 * reaches the expected value. The fields main, basket and rows are set only by openBasket, so
 * every helper that reads them must run after it. emptyShop resets the shop and the badge count
 * before each test, and answersHandled runs settle after each one.
 */
package com.velberio.supplementler.checkout;

import static com.velberio.supplementler.Screens.api;
import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.idle;
import static com.velberio.supplementler.Screens.launchMain;
import static com.velberio.supplementler.Screens.post;
import static com.velberio.supplementler.Screens.row;
import static com.velberio.supplementler.Screens.settle;
import static com.velberio.supplementler.Screens.text;
import static com.velberio.supplementler.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.user.auth.AuthBottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The basket tab against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {
    /**
     * Null until openBasket runs, so badge() and dialog() must only be called after it.
     */
    private SuppMainActivity main;
    private View basket;
    private RecyclerView rows;

    @Before
    public void emptyShop() {
        api().reset();
        // The count is static, so it carries over from one test to the next in the same process
        // unless it is zeroed here.
        SuppMainActivity.cartItemCount = 0;
    }

    @After
    public void answersHandled() {
        // Runs after every test, failed ones included, so the work settle finishes is done before
        // the next test's reset.
        settle();
    }

    private void openBasket(int expectedRows) {
        main = launchMain();
        main.clickTab(4);
        // The idle lets the tab switch commit before top(main, 4) reads the basket fragment.
        idle();
        basket = top(main, 4).getView();
        rows = basket.findViewById(R.id.listCartRecyclerView);
        // The list fills only when the shop answers, so this waits for both an adapter and the
        // exact row count. A gift line counts as a row, so one product that brings a gift gives 2.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == expectedRows);
    }

    private int badge() {
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // The badge counts product quantities and leaves gift rows out. After the swipe test's
        // removal, 2 rows remain but the badge shows 1.
        return bar.getBadge(R.id.tab_basket).getNumber();
    }

    private void awaitTotal(String total) {
        // Polls because the total is rewritten when the shop answers a change, not at the click
        // itself.
        await(() -> total.equals(text(basket, R.id.totalPrice)));
    }

    private void confirm() {
        // The idle lets the dialog opened by the previous click show. The latest dialog must be an
        // AlertDialog, or the cast below fails.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle runs the work started by the positive click before the caller asserts.
        idle();
    }

    private DialogFragment dialog(String tag) {
        // The idle commits pending fragment transactions; before that, the tag lookup can return
        // null.
        idle();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void basketListsTheProductsAndQuantityAndDeleteChangeRowsTotalAndBadge() {
        // Product 101 brings a gift row (row 1), so these two products make three rows.
        post("ShoppingCart/AddProductToCart?productId=101&quantity=1");
        post("ShoppingCart/AddProductToCart?productId=201&quantity=2");
        openBasket(3);

        View first = row(rows, 0);
        assertEquals("Whey Protein Çikolatalı 2 kg", text(first, R.id.txt_product_name));
        assertEquals("1.249,90 TL", text(first, R.id.txt_product_price));
        assertEquals("Shaker 700 ml", text(row(rows, 1), R.id.txt_product_name));
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.txt_product_gift).getVisibility());
        // 1.249,90 + 2 × 189,90 = 1.629,70, and the gift row adds nothing to it.
        assertEquals("1.629,70 TL", text(basket, R.id.totalPrice));
        await(() -> badge() == 3);

        // Raises product 201 from 2 to 3. The total becomes 1.629,70 + 189,90 = 1.819,60, and the
        // badge goes from 3 to 4.
        row(rows, 2).findViewById(R.id.productIncreaseButton).performClick();
        awaitTotal("1.819,60 TL");
        await(() -> badge() == 4);
        assertEquals("3", text(row(rows, 2), R.id.text_product_quantity));

        // This button lowers the quantity by one and keeps the row, so the total goes back to
        // 1.629,70.
        row(rows, 2).findViewById(R.id.productDeleteButton).performClick();
        awaitTotal("1.629,70 TL");

        // A swipe to the left that starts on the name (which takes no touch) shows the delete action.
        View swiped = row(rows, 2);
        View name = swiped.findViewById(R.id.txt_product_name);
        // The start point is the name's centre in row coordinates: the loop adds each view's left
        // and top up to the row. For example, a 200×40 name at (16, 8) inside a parent at (0, 10)
        // gives x = 100 + 16 = 116 and y = 20 + 8 + 10 = 38.
        float x = name.getWidth() / 2f;
        float y = name.getHeight() / 2f;
        for (View v = name; v != swiped; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        // All three events share one down time, as one gesture needs. The move and the up both end
        // half the row's width to the left of the start.
        long now = SystemClock.uptimeMillis();
        swiped.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        swiped.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x - swiped.getWidth() / 2f, y, 0));
        swiped.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x - swiped.getWidth() / 2f, y, 0));
        assertEquals(View.VISIBLE, swiped.findViewById(R.id.layout_swipe_delete).getVisibility());
        swiped.findViewById(R.id.layout_swipe_delete).performClick();
        // The row is removed only after the positive click on the confirmation.
        confirm();
        // Only product 101 is left: 1.249,90. Its row and its gift row make 2, and the badge drops
        // to 1 because gift rows are not counted.
        awaitTotal("1.249,90 TL");
        assertEquals(2, rows.getAdapter().getItemCount());
        await(() -> badge() == 1);
    }

    @Test
    public void aQuantityPastTheProductsMaximumIsCappedWithTheServersWarning() {
        // Product 301 starts at its maximum of 3, so the increase below is refused.
        post("ShoppingCart/AddProductToCart?productId=301&quantity=3");
        openBasket(1);

        row(rows, 0).findViewById(R.id.productIncreaseButton).performClick();
        await(() -> "Bu üründen en fazla 3 adet alabilirsiniz.".equals(ShadowToast.getTextOfLatestToast()));
        // The total stays at 3 × 459,90 = 1.379,70.
        awaitTotal("1.379,70 TL");
        assertEquals("3", text(row(rows, 0), R.id.text_product_quantity));
    }

    @Test
    public void aCouponAppliesAndIsRemovedAndARefusedCodeShowsTheServersMessage() {
        post("ShoppingCart/AddProductToCart?productId=101&quantity=1");
        openBasket(2);

        basket.findViewById(R.id.addToCouponCode).performClick();
        DialogFragment couponDialog = dialog("addCouponCode");
        View form = couponDialog.getView();
        ((EditText) form.findViewById(R.id.edt_coupon_code)).setText("YANLIS");
        // A refused code keeps the dialog open and writes the shop's message into its error text.
        form.findViewById(R.id.btn_apply_coupon).performClick();
        await(() -> "Girdiğiniz kupon kodu geçersizdir.".equals(text(form, R.id.txt_coupon_error)));

        ((EditText) form.findViewById(R.id.edt_coupon_code)).setText("HOSGELDIN50");
        form.findViewById(R.id.btn_apply_coupon).performClick();
        // An accepted code closes the dialog, and a confirmation dialog must be accepted before
        // the total changes.
        await(() -> !couponDialog.isAdded());
        confirm();
        // 1.249,90 less the coupon's 50 gives 1.199,90.
        awaitTotal("1.199,90 TL");
        assertEquals("HOSGELDIN50", text(basket, R.id.couponText));

        basket.findViewById(R.id.deleteCouponCodeButton).performClick();
        // Waits for an AlertDialog that is actually showing, because the latest dialog could still
        // be the closed coupon one.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        awaitTotal("1.249,90 TL");
        // Once the coupon is removed, the layout for entering a new code shows again.
        assertEquals(View.VISIBLE, basket.findViewById(R.id.couponCodeLayout).getVisibility());
    }

    @Test
    public void aCouponUnderItsMinimumIsRefused() {
        post("ShoppingCart/AddProductToCart?productId=202&quantity=1");
        openBasket(1);

        basket.findViewById(R.id.addToCouponCode).performClick();
        View form = dialog("addCouponCode").getView();
        ((EditText) form.findViewById(R.id.edt_coupon_code)).setText("HOSGELDIN50");
        form.findViewById(R.id.btn_apply_coupon).performClick();
        // Product 202 alone totals 178,90, which is below the coupon's 300,00 minimum, so the
        // total stays as it was.
        await(() -> "Bu kupon 300,00 TL ve üzeri siparişlerde geçerlidir.".equals(text(form, R.id.txt_coupon_error)));
        assertEquals("178,90 TL", text(basket, R.id.totalPrice));
    }

    @Test
    public void continueAsksToLogInThenTheGiftsAreChosenAndTheAddressStepOpens() {
        post("ShoppingCart/AddProductToCart?productId=101&quantity=1");
        openBasket(2);

        // Row 1 is the gift row of product 101. Choosing item 1 in the list swaps the product
        // shown in that row.
        row(rows, 1).findViewById(R.id.btn_change_gift).performClick();
        AlertDialog gifts = (AlertDialog) dialog("giftselector").getDialog();
        ListView choices = gifts.getListView();
        // performItemClick needs an item view, so one is built here through the adapter for
        // position 1.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        await(() -> "Protein Bar 3'lü".equals(text(row(rows, 1), R.id.txt_product_name)));

        // Without a login, the continue button opens the login sheet instead of moving on.
        basket.findViewById(R.id.acceptCartAndNextButton).performClick();
        AuthBottomSheetDialog login = (AuthBottomSheetDialog) dialog("AuthBottomSheetDialog");
        View sheet = login.getView();
        ((EditText) sheet.findViewById(R.id.edt_mail)).setText("ayse@example.com");
        ((EditText) sheet.findViewById(R.id.edt_pass)).setText("yanlis");
        sheet.findViewById(R.id.loginButton).performClick();
        // A wrong password leaves the sheet open and shows a toast.
        await(() -> "E-posta adresiniz veya şifreniz hatalı.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sheet.findViewById(R.id.edt_pass)).setText("Sifre123");
        sheet.findViewById(R.id.loginButton).performClick();
        await(() -> !login.isAdded());

        // After the login, the continue button opens the basket-gift sheet, because this basket
        // earns a gift.
        basket.findViewById(R.id.acceptCartAndNextButton).performClick();
        await(() -> dialog("SelectBasketGiftFragment") != null && dialog("SelectBasketGiftFragment").getView() != null);
        View giftSheet = dialog("SelectBasketGiftFragment").getView();
        android.view.ViewGroup list = giftSheet.findViewById(R.id.layout_gift_list);
        assertEquals("1 Adet Spor Havlusu", ((TextView) list.getChildAt(1).findViewById(R.id.txt_gift_name)).getText().toString());
        // Child 2 is picked. The shop's basket then holds a basketGift line for product 404, and
        // the address step replaces the basket on tab 4.
        list.getChildAt(2).findViewById(R.id.btn_select_gift).performClick();

        await(() -> top(main, 4) instanceof CheckoutAddressFragment);
        assertTrue(api().shop.basket.stream().anyMatch(line -> line.basketGift && line.productId == 404));
    }

    @Test
    public void clearEmptiesTheBasketAndTheEmptyStateOffersBestSellers() {
        post("ShoppingCart/AddProductToCart?productId=201&quantity=2");
        // Product 201 brings no gift, so two of it make one row.
        openBasket(1);
        // The clear icon shows only once the basket has loaded.
        await(() -> basket.findViewById(R.id.endIconLayout).getVisibility() == View.VISIBLE);

        basket.findViewById(R.id.endIconLayout).performClick();
        idle();
        // The positive button of the latest AlertDialog, the clear confirmation, is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView bestSellers = basket.findViewById(R.id.emptyBasketBestSellerRV);
        // The empty state loads its own list of three best sellers.
        await(() -> bestSellers.getAdapter() != null && bestSellers.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, basket.findViewById(R.id.layout_empty_box).getVisibility());
        assertEquals(View.GONE, basket.findViewById(R.id.layoutCart).getVisibility());
        // After the clear, the badge reads 0.
        assertEquals(0, badge());
        assertNotNull(row(bestSellers, 0));
        assertEquals("Sepetiniz başarıyla temizlendi.", ShadowToast.getTextOfLatestToast());
    }
}
