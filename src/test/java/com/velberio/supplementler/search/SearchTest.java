/*
 * Tests the search tab. Each test resets the shop behind api(), launches main with the stored
 * search history cleared, and keeps the search fragment's page and result list in fields. search()
 * types a word and fires the keyboard's search action, and count(), history() and firstName() read
 * back the results and the history. A further page is fetched by asking row() for the last loaded
 * position. Results that arrive later are awaited before anything is asserted.
 */
package com.velberio.supplementler.search;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.menu.FilterSelectorFragment;
import com.velberio.supplementler.menu.product.NewProductFragment;
import com.velberio.supplementler.network.coreapi.GetProductDto;
import com.velberio.supplementler.util.DeeplinkRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The search tab against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SuppMainActivity main;
    private View page;
    private RecyclerView results;

    @Before
    public void openSearchTab() {
        api().reset();
        main = launchMain();
        // Clears the stored history before the tab opens, so every test starts with an empty
        // history list.
        RuntimeEnvironment.getApplication().getSharedPreferences("SuppSearch", Context.MODE_PRIVATE).edit().clear().commit();
        // Tab 2 is the search tab; page and results are taken once from it, and tests that
        // navigate away read page again.
        main.clickTab(2);
        idle();
        page = top(main, 2).getView();
        results = page.findViewById(R.id.searchProductsRecyclerView);
    }

    @After
    public void answersHandled() {
        settle();
    }

    /**
     * Fires IME_ACTION_SEARCH on the field, just as the keyboard's search key would.
     */
    private void search(String word) {
        EditText field = page.findViewById(R.id.searchEditText);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private int count() {
        return results.getAdapter().getItemCount();
    }

    /**
     * The history entries' texts in adapter order, which the tests expect newest first.
     */
    private List<String> history() {
        ListView list = page.findViewById(R.id.searchHistoryListView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((SearchHistoryModel) list.getAdapter().getItem(i)).getText());
        }
        return texts;
    }

    private String firstName() {
        return ((TextView) row(results, 0).findViewById(R.id.txt_product_name)).getText().toString();
    }

    /**
     * "bar" gives 21 products: 20 on the first page, and row 19 loads the 21st. "protein" then
     * loads 20, and row 19 brings it to 24; asking for row 23 adds none, so 24 is all. Both words
     * end up in history, newest first.
     */
    @Test
    public void wordListsItsProductsPageByPageAndIsRemembered() {
        // A search paged to its end leaves the next search free to page.
        search("bar");
        await(() -> count() == 20);
        row(results, 19);
        await(() -> count() == 21);
        row(results, 20);
        settle();

        search("protein");
        await(() -> count() == 20);
        assertEquals(View.VISIBLE, page.findViewById(R.id.searchResultsLayout).getVisibility());

        row(results, 19);
        await(() -> count() == 24);
        row(results, 23);
        idle();
        assertEquals(24, count());
        assertEquals(List.of("protein", "bar"), history());
    }

    /**
     * Eleven words go in and the history keeps ten, dropping the oldest, "whey". Each round waits
     * for the size to reach min(10, before + 1) with the new word first. Searching "kakaolu" again
     * keeps the size at 10 with "bcaa" first, so the repeat is neither moved up nor added twice.
     */
    @Test
    public void historyKeepsTenNewestFirstAndARepeatLosesNothing() {
        String[] words = {"whey", "bar", "vitamin", "kuvvet", "fıstıklı", "kakaolu", "ballı", "naneli", "muzlu", "bezelye", "bcaa"};
        for (String word : words) {
            int before = history().size();
            search(word);
            await(() -> history().size() == Math.min(10, before + 1) && history().get(0).equals(word));
        }
        assertEquals(10, history().size());
        assertEquals("bcaa", history().get(0));
        assertTrue(!history().contains("whey"));

        search("kakaolu");
        // Waiting for its single result makes sure the search has finished before history is read.
        await(() -> count() == 1);
        assertEquals(10, history().size());
        assertEquals("bcaa", history().get(0));

        // Clear all empties the list at once, with no wait needed.
        page.findViewById(R.id.searchHistoryClearAll).performClick();
        assertEquals(0, history().size());
    }

    /**
     * The second sort option reorders the results so "Protein Bar Fıstıklı 45 g" comes first.
     * Reopening the dialog shows the end drawable, index 2 of getCompoundDrawables(), on the
     * chosen option only.
     */
    @Test
    public void sortChoiceReordersAndStaysMarked() {
        search("protein");
        await(() -> count() == 20);

        page.findViewById(R.id.sortSelectorContainerLayout).performClick();
        idle();
        DialogFragment sort = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sort_selector");
        ((ViewGroup) sort.getView()).getChildAt(1).performClick();
        await(() -> count() == 20 && firstName().equals("Protein Bar Fıstıklı 45 g"));

        page.findViewById(R.id.sortSelectorContainerLayout).performClick();
        idle();
        ViewGroup options = (ViewGroup) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sort_selector")).getView();
        assertNotNull(((TextView) options.getChildAt(1)).getCompoundDrawables()[2]);
        assertNull(((TextView) options.getChildAt(0)).getCompoundDrawables()[2]);
    }

    /**
     * The filter opens as its own fragment on the search tab; applying or resetting returns to the
     * search fragment. Picking the brand at list position 3 leaves one result, and reset brings
     * back 20.
     */
    @Test
    public void filterNarrowsTheListAndResetClearsIt() {
        search("protein");
        await(() -> count() == 20);

        page.findViewById(R.id.filterContainer).performClick();
        await(() -> top(main, 2) instanceof FilterSelectorFragment && top(main, 2).getView() != null);
        View filter = top(main, 2).getView();
        ListView brands = filter.findViewById(R.id.child_list);
        brands.performItemClick(null, 3, 3);
        filter.findViewById(R.id.button_apply).performClick();
        await(() -> top(main, 2) instanceof SearchFragment && count() == 1);
        assertEquals("Bezelye Proteini 900 g", firstName());

        page.findViewById(R.id.filterContainer).performClick();
        await(() -> top(main, 2) instanceof FilterSelectorFragment && top(main, 2).getView() != null);
        top(main, 2).getView().findViewById(R.id.button_reset).performClick();
        await(() -> top(main, 2) instanceof SearchFragment && count() == 20);
    }

    /**
     * With camera permission granted, the tap starts the scanner at once. A code typed there opens
     * its product and enters history as "Barkod: " plus the code. An unknown code only shows a
     * toast and stays on search, and a product page address read in place of a code also opens its
     * product.
     */
    @Test
    public void scannedBarcodeAndProductUrlOpenTheirProduct() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.findViewById(R.id.barcodeContainerLayout).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan).setup().get();
        ((EditText) scanner.findViewById(R.id.barcodeInput)).setText("8690000001021");
        scanner.findViewById(R.id.barcodeDone).performClick();
        // Hands the scanner's result code and intent back to the main activity as the answer to
        // the scan request.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        await(() -> top(main, 2) instanceof NewProductFragment && top(main, 2).getView() != null
                && "Whey Protein Vanilyalı 1 kg".equals(text(top(main, 2).getView(), R.id.productName)));
        assertEquals("Barkod: 8690000001021", history().get(0));

        // After back, the search fragment has a new view, so page is read again before the barcode
        // button is tapped.
        main.onBackPressed();
        await(() -> top(main, 2) instanceof SearchFragment && top(main, 2).getView() != null);
        page = top(main, 2).getView();
        page.findViewById(R.id.barcodeContainerLayout).performClick();
        scan = shadowOf(main).getNextStartedActivity();
        // The scanner activity is skipped here, and the result is handed in by hand with the code
        // under the "barcodeno" extra.
        shadowOf(main).receiveResult(scan, 1001, new Intent().putExtra("barcodeno", "4006381333931"));
        await(() -> "Bu barkoda ait ürün bulunamadı.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(main, 2) instanceof SearchFragment);

        page.findViewById(R.id.barcodeContainerLayout).performClick();
        scan = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scan, 1001, new Intent().putExtra("barcodeno", "https://www.storeone.example/urun/bezelye-proteini-900-g-103?ref=qr"));
        await(() -> top(main, 2) instanceof NewProductFragment && top(main, 2).getView() != null
                && "Bezelye Proteini 900 g".equals(text(top(main, 2).getView(), R.id.productName)));
    }

    @Test
    public void searchDeeplinkOpensTheResultsOfItsText() {
        // Routing a SEARCH deeplink with a GetProductDto of "whey" to the search fragment runs
        // that search. It shows three results and puts the word into the field.
        DeeplinkRouter.route(top(main, 2), "SEARCH", new GetProductDto("whey"));
        await(() -> top(main, 2) != null && top(main, 2).getView() != null
                && ((RecyclerView) top(main, 2).getView().findViewById(R.id.searchProductsRecyclerView)).getAdapter().getItemCount() == 3);
        assertEquals("whey", text(top(main, 2).getView(), R.id.searchEditText));
    }

    /**
     * "kolajen" finds nothing here, so the other store's two products show instead of the result
     * list, and the word stays out of history. A second search then checks that one tap on a
     * product starts exactly one activity.
     */
    @Test
    public void wordWithNoMatchShowsTheOtherStoresProducts() {
        search("kolajen");
        View other = page.findViewById(R.id.otherStoreLayout);
        await(() -> other.getVisibility() == View.VISIBLE);
        assertTrue(text(page, R.id.otherStoreProductText).contains("'kolajen' için 2 arama sonucu"));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.otherStoreProductsRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.searchResultsLayout).getVisibility());
        assertTrue(history().isEmpty());

        // Searched again, one tap on a product opens the other app once.
        search("kolajen");
        settle();
        RecyclerView others = page.findViewById(R.id.otherStoreProductsRecyclerView);
        View first = row(others, 0);
        // Drains the starts made so far, so only the tap's start is left to count.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Earlier starts are passed over.
        }
        // The row's left and top are in the list's coordinates, so this centre is where the list
        // must get the touch.
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form one tap for the list's touch
        // handling.
        others.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        others.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One start, then none: the tap opened the other app exactly once.
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
