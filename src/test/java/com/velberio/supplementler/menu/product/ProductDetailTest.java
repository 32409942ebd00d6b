/*
 * Drives the product detail screen end to end. Each test resets the shop behind api(), opens a
 * product with open(), taps views, and then checks both the screen and the basket or requests the
 * shop recorded. open() fills the main and page fields that choose(), tabContent() and the tests
 * read, so it must run first in every test. Chooser dialogs are found by their fragment tag in
 * choose(). Answers that arrive later are waited for with await() or settle() before anything is
 * asserted.
 */
package com.velberio.supplementler.menu.product;

import static com.velberio.supplementler.Screens.api;
import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.idle;
import static com.velberio.supplementler.Screens.launchMain;
import static com.velberio.supplementler.Screens.row;
import static com.velberio.supplementler.Screens.settle;
import static com.velberio.supplementler.Screens.text;
import static com.velberio.supplementler.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.velberio.supplementler.Screens.post;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.menu.product.productcomment.ProductCommentActivity;
import com.velberio.supplementler.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Shop;

/** The product detail screen against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /** The tab the products open in: the home tab routes the deeplink. */
    private static final int TAB = 0;
    /**
     * Set by open(), and set again in the favourite test when the main activity is launched a
     * second time.
     */
    private SuppMainActivity main;
    /**
     * Root view of the product fragment on top of the tab. A view found from it goes stale once
     * another fragment replaces it, which is why tests that navigate read it again.
     */
    private View page;

    @Before
    public void emptyShop() {
        // Empties the shop so basket lines and requests start from nothing; assertions such as
        // basket.get(0) rely on that.
        api().reset();
        // The basket count is a static field, so without this reset a count left by one test would
        // carry into the next test's badge checks.
        SuppMainActivity.cartItemCount = 0;
    }

    @After
    public void answersHandled() {
        // Every test ends with settle(), the same call the tests use when pending answers must be
        // in before they go on.
        settle();
    }

    /** Opens a product through the "urun" deeplink, routed by the home tab's screen. */
    private void open(int productId) {
        // The product id travels as a string extra under "urun" on the splash intent, and
        // launchMain carries it through to the main activity.
        main = launchMain(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("urun", String.valueOf(productId)));
        // The fragment being on top is not enough. The price text is filled only once the product
        // has loaded, so a non-empty price shows that name, prices and pictures can be asserted.
        await(() -> top(main, TAB) instanceof NewProductFragment && top(main, TAB).getView() != null
                && text(top(main, TAB).getView(), R.id.priceText).length() > 0);
        page = top(main, TAB).getView();
    }

    /**
     * Clicks row position in the chooser dialog shown under tag. A click must already have asked
     * for the dialog, or the lookup returns null and the call fails.
     */
    private void choose(String tag, int position) {
        // Lets the dialog fragment be committed and its view created before it is looked up.
        idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        row(dialog.getView().findViewById(R.id.chooseList), position).performClick();
        // Lets the choice take effect on the page, for example a new price, before the caller
        // asserts.
        idle();
    }

    /**
     * Opens product 105 and picks variant 1, which drops the price to 1.249,90 TL and hides the
     * old price. With gift 1 and quantity 2 added, the basket gets two lines, and the basket tab's
     * badge and the page's own badge both show 2.
     */
    @Test
    public void productFromDeeplinkGoesIntoBasketWithChosenVariantAndGift() {
        open(105);

        assertEquals("Kuvvet Izole Whey 1,8 kg", text(page, R.id.productName));
        assertEquals("1.299,90 TL", text(page, R.id.priceText));
        assertEquals("1.449,90 TL", text(page, R.id.oldPriceText));
        assertEquals("4.5/5", text(page, R.id.ratingScore));
        // 12.340 bought: thousands with one decimal.
        assertEquals("12.4B+", text(page, R.id.boughtCountText));
        // The pictures pager has one page per product picture, three for this product.
        assertEquals(3, ((ViewPager) page.findViewById(R.id.productPicturesPager)).getAdapter().getCount());

        page.findViewById(R.id.variantSelector).performClick();
        choose("variantselector", 1);
        assertEquals("1.249,90 TL", text(page, R.id.priceText));
        assertEquals(View.GONE, page.findViewById(R.id.oldPriceText).getVisibility());

        page.findViewById(R.id.giftSelector).performClick();
        choose("giftselector", 1);
        assertEquals("Protein Bar 3'lü", text(page, R.id.giftText));

        // Quantity starts at 1, so one increment gives 2, the number both badges later show.
        page.findViewById(R.id.increment).performClick();
        idle();
        assertEquals("2", text(page, R.id.quantityText));
        page.findViewById(R.id.addToBasket).performClick();

        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // Adding goes through the shop without blocking, so the badges are awaited rather than
        // read right after the click.
        await(() -> bar.getBadge(R.id.tab_basket) != null && bar.getBadge(R.id.tab_basket).getNumber() == 2);
        await(() -> "2".equals(text(page, R.id.badgeCount)));
        // The first line carries the chosen variant's id. A second line for product 402 follows,
        // which the test expects from the chosen gift.
        Shop.Line line = api().shop.basket.get(0);
        assertEquals(105, line.productId);
        assertEquals(1052, line.variantId);
        assertEquals(402, api().shop.basket.get(1).productId);
    }

    /**
     * A decrement at 1 keeps the quantity at 1. Four increments then give 1 + 4 = 5, above the
     * maximum of 4 named in the toast, so the add is refused and the basket stays empty. A gift is
     * chosen first so that only the quantity stands in the way.
     */
    @Test
    public void quantityStaysAtOneBelowAndAddIsRefusedOverTheVariantMaximum() {
        open(105);

        page.findViewById(R.id.decrement).performClick();
        idle();
        assertEquals("1", text(page, R.id.quantityText));
        for (int i = 0; i < 4; i++) {
            page.findViewById(R.id.increment).performClick();
        }
        idle();
        assertEquals("5", text(page, R.id.quantityText));
        page.findViewById(R.id.giftSelector).performClick();
        choose("giftselector", 0);
        page.findViewById(R.id.addToBasket).performClick();
        idle();

        assertEquals("Maksimum ürün satınalma adedi 4 adettir.", ShadowToast.getTextOfLatestToast());
        assertTrue(api().shop.basket.isEmpty());
    }

    /**
     * Variant 2 is out of stock, so the add button hides and the wishlist button shows. A
     * logged-out tap on it only brings the login toast.
     */
    @Test
    public void outOfStockVariantOffersTheReminderWhichNeedsLogin() {
        open(105);

        page.findViewById(R.id.variantSelector).performClick();
        choose("variantselector", 2);
        assertEquals(View.GONE, page.findViewById(R.id.addToBasket).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.addToWishList).getVisibility());

        page.findViewById(R.id.addToWishList).performClick();
        await(() -> "Lütfen giriş yapın.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logged out, a favourite tap only opens a dialog asking the user to log in. Logged in, each
     * tap flips the icon between empty and full.
     */
    @Test
    public void favouriteAsksALoggedOutUserToLogInAndTogglesForALoggedInOne() {
        open(105);
        page.findViewById(R.id.addToFavourite).performClick();
        idle();
        assertEquals("Bu fonksiyonu kullanmanız için giriş yapmanız gerekmektedir.",
                shown(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));

        // Logged in from the basket's continue, the product opens from its basket row.
        post("ShoppingCart/AddProductToCart?productId=105&quantity=1");
        // The cart line posted just before gives the new main activity's basket tab a row to open
        // the product from.
        main = launchMain();
        // Tab 4 is the basket tab. Its continue button opens the login sheet for a user who is
        // logged out.
        main.clickTab(4);
        idle();
        View basket = top(main, 4).getView();
        RecyclerView rows = basket.findViewById(R.id.listCartRecyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        basket.findViewById(R.id.acceptCartAndNextButton).performClick();
        idle();
        // The sheet is looked up by its fragment tag after idle(). It leaves the manager once
        // login succeeds, which the next await relies on.
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AuthBottomSheetDialog")).getView();
        ((EditText) sheet.findViewById(R.id.edt_mail)).setText("ayse@example.com");
        ((EditText) sheet.findViewById(R.id.edt_pass)).setText("Sifre123");
        sheet.findViewById(R.id.loginButton).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("AuthBottomSheetDialog") == null);
        // The row's image opens the product in the basket tab's own stack, so top(main, 4) is
        // checked rather than TAB.
        row(rows, 0).findViewById(R.id.imgLayout).performClick();
        await(() -> top(main, 4) instanceof NewProductFragment && top(main, 4).getView() != null);
        page = top(main, 4).getView();
        ImageView favourite = page.findViewById(R.id.addToFavourite);
        // The favourite status asked on resume is in before the tap, so no late answer undoes it.
        settle();
        // The icon starts empty, so the first tap must fill it and the second must empty it again.
        assertEquals(R.drawable.icon_fav_empty, icon(favourite));

        favourite.performClick();
        await(() -> icon(favourite) == R.drawable.icon_fav_full);
        // The tap is also recorded as an AddFavorite event in the list that CallAPI() exposes.
        assertTrue(com.seltanor.Seltanor.CallAPI().events.stream().anyMatch(event -> event.startsWith("AddFavorite") && event.contains("n=jfa")));
        favourite.performClick();
        await(() -> icon(favourite) == R.drawable.icon_fav_empty);
    }

    /**
     * Compares icons by the drawable resource they were created from, not by drawable instance.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the text of a view that must be a TextView; any other view fails the cast.
     */
    private static String shown(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Returns the first child of the tab's frame, or null when the frame is hidden or empty, which
     * the tests read as the tab being closed. idle() runs first so the tap's change has applied.
     */
    private View tabContent(int frame) {
        idle();
        ViewGroup container = page.findViewById(frame);
        return container.getVisibility() == View.VISIBLE && container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }

    /**
     * Opening one tab closes the one open before it, and tapping the open tab again closes it.
     * Description shows a web view, the not-included tab a list, and the use and pros-and-cons
     * tabs plain text.
     */
    @Test
    public void eachTabOpensWithTheProductsContentAndTheOpenTabCloses() {
        open(105);

        page.findViewById(R.id.description).performClick();
        assertNotNull(tabContent(R.id.descriptionTab).findViewById(R.id.web));
        page.findViewById(R.id.productIngredients).performClick();
        assertNull(tabContent(R.id.descriptionTab));
        assertTrue(((ViewGroup) tabContent(R.id.ingredientsTab).findViewById(R.id.product_tab2)).getChildCount() > 0);
        page.findViewById(R.id.doesNotInclude).performClick();
        RecyclerView notIncluded = tabContent(R.id.doesnotIncludeTab).findViewById(R.id.notIncludedList);
        assertEquals("✗ Gluten", shown(row(notIncluded, 0)));
        page.findViewById(R.id.suggestionForUse).performClick();
        assertTrue(shown(tabContent(R.id.suggestionTab)).startsWith("Başlangıç: Antrenman sonrası 1 ölçek"));
        page.findViewById(R.id.positiveNegative).performClick();
        assertEquals("+ Hızlı emilim\n+ Düşük yağ\n- Yapay tatlandırıcı içerir\n", shown(tabContent(R.id.positiveNegativeTab)));

        page.findViewById(R.id.positiveNegative).performClick();
        assertNull(tabContent(R.id.positiveNegativeTab));
    }

    /**
     * The comment list loads ten reviews first. Building the view for position 9, the last one
     * loaded, fetches the next page, giving 10 + 2 = 12 as in the count text.
     */
    @Test
    public void commentsOpenAndTheNextPageLoadsAtTheLastReview() {
        open(105);
        assertEquals("12 Değerlendirme", text(page, R.id.commentCount));

        page.findViewById(R.id.gotoComment).performClick();
        // The tap only starts the comments activity, so its intent is taken and the activity is
        // built from it by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class, started).setup().get();
        ListView list = comments.findViewById(R.id.commentList);
        await(() -> list.getAdapter().getCount() == 10);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Tadı çok güzel", shown(first.findViewById(R.id.product_comments_title_view)));
        // The yes button sends the Product/MarkReviewHelpful request that is checked at the end.
        first.findViewById(R.id.product_comment_header_yes_button).performClick();

        list.getAdapter().getView(9, null, list);
        await(() -> list.getAdapter().getCount() == 12);
        assertTrue(api().requests.stream().anyMatch(r -> r.path.equals("Product/MarkReviewHelpful")));
    }

    /**
     * The buy-together set refuses the basket until its flavour is chosen. It then goes in as one
     * line of product 501 whose note joins both choices.
     */
    @Test
    public void buyTogetherSetNeedsEachFlavourAndGoesIntoBasket() {
        open(105);
        View set = page.findViewById(R.id.buyTogether);
        // The block becomes visible only once its data has loaded.
        await(() -> set.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, set.findViewById(R.id.lytBuyTogetherSchema1Container).getVisibility());
        assertEquals("Aroma: ", text(set, R.id.txtBuyTogetherSecondProductSelectedVariantNameSchema1));

        set.findViewById(R.id.cardBuyTogetherAddToBasket).performClick();
        idle();
        assertEquals("Lütfen aroma seçimi yapınız", shown(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        ShadowDialog.getLatestDialog().dismiss();

        set.findViewById(R.id.lytBuyTogetherProductFirstProductVariantSelectorSchema1).performClick();
        choose("variantselector", 1);
        set.findViewById(R.id.cardBuyTogetherAddToBasket).performClick();

        await(() -> !api().shop.basket.isEmpty());
        assertEquals(501, api().shop.basket.get(0).productId);
        assertEquals("Çilek + Standart", api().shop.basket.get(0).note);
    }

    /**
     * Product 501 is itself a set with two child products. Adding before a flavour is chosen opens
     * the variant chooser, and choosing row 0 completes the add.
     */
    @Test
    public void setProductAsksForTheUnchosenFlavourBeforeAddingToBasket() {
        open(501);
        RecyclerView children = page.findViewById(R.id.listCombination);
        assertEquals(2, children.getAdapter().getItemCount());

        page.findViewById(R.id.addToBasket).performClick();
        choose("variantselector", 0);

        await(() -> !api().shop.basket.isEmpty());
        assertEquals("Çikolata + Standart", api().shop.basket.get(0).note);
    }

    /**
     * A related product opens its own detail on the same tab, and back returns to the first
     * product.
     */
    @Test
    public void relatedProductOpensItsOwnDetailAndBackReturns() {
        open(105);
        View strip = page.findViewById(R.id.bottomProducts);
        await(() -> strip.getVisibility() == View.VISIBLE);

        // The header text reveals the related list, which the next check needs to be visible.
        strip.findViewById(R.id.txt_releated_product).performClick();
        RecyclerView related = strip.findViewById(R.id.recyclerViewRelatedProducts);
        assertEquals(View.VISIBLE, related.getVisibility());
        row(related, 0).performClick();
        await(() -> top(main, TAB) instanceof NewProductFragment && top(main, TAB).getView() != null
                && "Whey Protein Çikolatalı 2 kg".equals(text(top(main, TAB).getView(), R.id.productName)));

        // Back pops the second detail, so the first is on top again. Its view is read afresh
        // because the old one may have been destroyed.
        main.onBackPressed();
        await(() -> top(main, TAB).getView() != null && "Kuvvet Izole Whey 1,8 kg".equals(text(top(main, TAB).getView(), R.id.productName)));
    }
}
