/*
 * Checks the home tab's campaign page against the shop that api() resets before each test: paging,
 * recycled rows, sorting, filtering, campaign details, quick add to the basket and deeplinks
 * opened through the splash screen. Setup launches the main screen and waits for the first page of
 * 20 products. name() reads rows of that list, quickAddSheetWithVariant() drives the quick-add
 * sheet up to a chosen variant, and opened() relaunches the app with one deeplink extra and
 * reports the home tab's back stack depth. settle after each test lets outstanding answers finish.
 */
package com.velberio.supplementler.menu.landingPage;

import static com.velberio.supplementler.Screens.api;
import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.idle;
import static com.velberio.supplementler.Screens.launchMain;
import static com.velberio.supplementler.Screens.row;
import static com.velberio.supplementler.Screens.settle;
import static com.velberio.supplementler.Screens.text;
import static com.velberio.supplementler.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.menu.filter.FilterSelectorFragment;
import com.velberio.supplementler.menu.product.NewProductFragment;
import com.velberio.supplementler.user.UserContractFragment;
import com.velberio.supplementler.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab's campaign page against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class LandingPageTest {
    /**
     * The main screen and its home page views; sortAndFilterChangeTheList reassigns page and
     * products once the filter brings back a new page.
     */
    private SuppMainActivity main;
    private View page;
    private RecyclerView products;

    @Before
    public void openHome() {
        api().reset();
        // The basket count is static, so it is zeroed before each test; the quick-add test expects
        // the badge to reach exactly 1.
        SuppMainActivity.cartItemCount = 0;
        main = launchMain();
        page = top(main, 0).getView();
        products = page.findViewById(R.id.listProducts);
        // The first page holds 20 products; more arrive only when the list is read to its end.
        await(() -> products.getAdapter().getItemCount() == 20);
    }

    @After
    public void answersHandled() {
        settle();
    }

    private String name(int position) {
        return ((TextView) row(products, position).findViewById(R.id.txt_product_name)).getText().toString();
    }

    @Test
    public void homeShowsItsCampaignPageByPageWithOtherCampaigns() {
        assertEquals("Haftanın Fırsatları", text(page, R.id.toolbar_title));
        assertEquals("Whey Protein Çikolatalı 2 kg", name(0));
        RecyclerView other = page.findViewById(R.id.list_other_campaign_product);
        assertEquals(4, other.getAdapter().getItemCount());

        // Showing row 19, the last of the first page, asks for the second page, so the count grows
        // to 24.
        row(products, 19);
        await(() -> products.getAdapter().getItemCount() == 24);
    }

    @Test
    public void backFromAProductShowsEachProductOnce() {
        row(products, 0).findViewById(R.id.layout_row_item).performClick();
        await(() -> top(main, 0) instanceof NewProductFragment && top(main, 0).getView() != null);
        // Back returns to a recreated landing page, whose list loads again from the shop.
        main.onBackPressed();
        await(() -> top(main, 0) instanceof LandingPageFragment && top(main, 0).getView() != null);
        RecyclerView again = top(main, 0).getView().findViewById(R.id.listProducts);
        await(() -> again.getAdapter().getItemCount() == 20);
        // Settling lets any further page answer finish; the count staying at 20 shows the first
        // page was not added twice.
        settle();
        assertEquals(20, again.getAdapter().getItemCount());
        assertEquals("Whey Protein Çikolatalı 2 kg", ((TextView) row(again, 0).findViewById(R.id.txt_product_name)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowKeepsNoEarlierVariantDiscount() {
        // The adapter is driven directly, one holder created for row 3's view type, so a single
        // holder can be bound to two positions as recycling would.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) products.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(products, adapter.getItemViewType(3));
        adapter.bindViewHolder(holder, 3);
        // The fourth product has a variant discount, so its block shows.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.lytVariantDiscount).getVisibility());
        // Rebinding the same holder to the second product, which has none, must hide the block
        // rather than keep it from the earlier bind.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.lytVariantDiscount).getVisibility());
    }

    @Test
    public void sortAndFilterChangeTheList() {
        page.findViewById(R.id.btn_sort).performClick();
        idle();
        DialogFragment sort = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sort_selector");
        ((ViewGroup) sort.getView()).getChildAt(1).performClick();
        // The second sort option reloads the first page in a new order.
        await(() -> products.getAdapter().getItemCount() == 20 && name(0).equals("Protein Bar Fıstıklı 45 g"));

        page.findViewById(R.id.btn_filter).performClick();
        await(() -> top(main, 0) instanceof FilterSelectorFragment && top(main, 0).getView() != null);
        View filter = top(main, 0).getView();
        ListView brands = filter.findViewById(R.id.child_list);
        assertEquals("Yeşil Güç", brands.getAdapter().getItem(3));
        // Brand position 3 leaves a single product after applying.
        brands.performItemClick(null, 3, 3);
        filter.findViewById(R.id.button_apply).performClick();
        // Applying the filter brings back a new landing page, so page and products are fetched
        // again below.
        await(() -> top(main, 0) instanceof LandingPageFragment && top(main, 0).getView() != null);
        page = top(main, 0).getView();
        products = page.findViewById(R.id.listProducts);
        await(() -> products.getAdapter().getItemCount() == 1 && name(0).equals("Bezelye Proteini 900 g"));
    }

    @Test
    public void detailsOpenAndTheirRulesOpenTheContract() {
        page.findViewById(R.id.showDetails).performClick();
        // The detail block shows at once on the tap, without waiting for a load.
        assertEquals(View.VISIBLE, page.findViewById(R.id.campaignDetail).getVisibility());
        assertTrue(text(page, R.id.campaignDate).contains("01.12.2026 - 31.12.2026"));

        page.findViewById(R.id.campaignRules).performClick();
        // The rules open the contract screen in the home tab, and its text arrives later from the
        // shop.
        await(() -> top(main, 0) instanceof UserContractFragment && top(main, 0).getView() != null);
        await(() -> text(top(main, 0).getView(), R.id.txt_contract).startsWith("Kampanya ve indirim kuralları"));
    }

    /** The quick-add sheet of the fourth product, with the variant at the position chosen. */
    private DialogFragment quickAddSheetWithVariant(int position) {
        // The fourth product's add button opens the quick-add sheet as a dialog fragment, found by
        // tag once it is attached.
        row(products, 3).findViewById(R.id.addToBasket).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("AddToBasketModal") != null);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AddToBasketModal");
        await(() -> sheet.getView() != null);
        // The variant chooser is a second dialog; clicking a row of its list picks that variant
        // for the sheet.
        sheet.getView().findViewById(R.id.chooseVariantLayout).performClick();
        idle();
        DialogFragment variants = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ChooseVariantModal");
        row(variants.getView().findViewById(R.id.chooseList), position).performClick();
        idle();
        return sheet;
    }

    @Test
    public void quickAddWithAVariantAndAGiftFillsTheBasket() {
        DialogFragment sheet = quickAddSheetWithVariant(1);
        // Variant 1 sets the price the sheet shows.
        assertEquals("1.249,90 TL", text(sheet.getView(), R.id.price));
        sheet.getView().findViewById(R.id.chooseGiftLayout).performClick();
        idle();
        DialogFragment gifts = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ChooseGiftDialog");
        // Gift position 1 is picked from the gift dialog before adding to the basket.
        row(gifts.getView().findViewById(R.id.chooseList), 1).performClick();
        idle();
        sheet.getView().findViewById(R.id.addToBasket).performClick();

        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // The basket tab badge reaches 1 only once the shop has accepted the item.
        await(() -> bar.getBadge(R.id.tab_basket) != null && bar.getBadge(R.id.tab_basket).getNumber() == 1);
        // The shop's basket holds the chosen variant 1052 first and the gift product 402 after it.
        assertEquals(1052, api().shop.basket.get(0).variantId);
        assertEquals(402, api().shop.basket.get(1).productId);
    }

    @Test
    public void quickAddOfAnOutOfStockVariantShowsTheRefusal() {
        DialogFragment sheet = quickAddSheetWithVariant(2);
        // Variant 2 is out of stock, so the shop refuses the add and the refusal appears as a
        // dialog message.
        sheet.getView().findViewById(R.id.addToBasket).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Bu ürün stokta yok.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The refusal leaves the shop's basket empty.
        assertTrue(api().shop.basket.isEmpty());
    }

    /** The launcher opened with one deeplink: the home tab's back stack. */
    private int opened(String key, String value) {
        // Launching through the splash screen with the extra makes the app route the deeplink into
        // the home tab; settle lets the page load before the back stack is counted.
        main = launchMain(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra(key, value));
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("tab0").getChildFragmentManager().getBackStackEntryCount();
    }

    @Test
    public void landingPageDeeplinksOpenTheirPageOnceOverTheHomePage() {
        // The landing page deeplink adds exactly one screen over the home page, with its own title
        // and two products.
        assertEquals(1, opened("PRODUCT_LANDING_PAGE", "vitamin-gunleri"));
        assertEquals("Vitamin Günleri", text(top(main, 0).getView(), R.id.toolbar_title));
        RecyclerView list = top(main, 0).getView().findViewById(R.id.listProducts);
        assertEquals(2, list.getAdapter().getItemCount());
        main.onBackPressed();
        // Back returns to the home campaign page under it.
        await(() -> top(main, 0).getView() != null && "Haftanın Fırsatları".equals(text(top(main, 0).getView(), R.id.toolbar_title)));

        assertEquals(1, opened("STATIC_BULK", "kampanya"));
        // The static bulk deeplink opens a page shown in a web view.
        assertEquals(View.VISIBLE, top(main, 0).getView().findViewById(R.id.webView).getVisibility());

        // Toasts add up across the test, so the count before the unknown page is kept for
        // comparison.
        int toasts = ShadowToast.shownToastCount();
        // An unknown landing page still leaves one back stack entry and shows exactly one
        // not-found toast.
        assertEquals(1, opened("PRODUCT_LANDING_PAGE", "yok"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Kampanya bulunamadı.", ShadowToast.getTextOfLatestToast());
    }
}
