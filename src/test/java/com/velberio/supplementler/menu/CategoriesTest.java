/*
 * Checks the categories tab, tab 1 of the main screen, against the shop that api() resets before
 * each test. Setup opens the tab and waits for its three top categories; tests then follow a
 * subcategory into a product list that pages, sorts, filters and opens a product, or go straight
 * to the products of a category without subcategories and of one opened by deeplink. productList()
 * waits for the list screen and returns its RecyclerView, so it must be called again whenever a
 * screen replaces that list.
 */
package com.velberio.supplementler.menu;

import static com.velberio.supplementler.Screens.api;
import static com.velberio.supplementler.Screens.await;
import static com.velberio.supplementler.Screens.idle;
import static com.velberio.supplementler.Screens.launchMain;
import static com.velberio.supplementler.Screens.row;
import static com.velberio.supplementler.Screens.settle;
import static com.velberio.supplementler.Screens.text;
import static com.velberio.supplementler.Screens.top;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.base.ui.FilterableProductListFragment;
import com.velberio.supplementler.menu.filter.FilterSelectorFragment;
import com.velberio.supplementler.menu.fitmoda.FitmodaMenuDetailItemFragment;
import com.velberio.supplementler.menu.product.NewProductFragment;
import com.velberio.supplementler.network.coreapi.GetProductDto;
import com.velberio.supplementler.util.DeeplinkRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The categories tab against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    private SuppMainActivity main;
    /**
     * The top category list of tab 1, assigned in setup once it shows three entries.
     */
    private ListView menu;

    @Before
    public void openCategoriesTab() {
        api().reset();
        main = launchMain();
        main.clickTab(1);
        idle();
        menu = top(main, 1).getView().findViewById(R.id.menuList);
        await(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 3);
    }

    @After
    public void answersHandled() {
        settle();
    }

    private RecyclerView productList() {
        await(() -> top(main, 1) instanceof FilterableProductListFragment && top(main, 1).getView() != null);
        return top(main, 1).getView().findViewById(R.id.productList);
    }

    private static String name(RecyclerView list, int position) {
        // Reads the name of the row at a position through row(); tests rely on the row being
        // shown, which can ask for the next page.
        return ((TextView) row(list, position).findViewById(R.id.txt_product_name)).getText().toString();
    }

    @Test
    public void subCategoryListOpensAProductListThatPagesSortsFiltersAndOpensAProduct() {
        menu.performItemClick(null, 0, 0);
        await(() -> top(main, 1) instanceof FitmodaMenuDetailItemFragment && top(main, 1).getView() != null);
        RecyclerView subs = top(main, 1).getView().findViewById(R.id.categoryList);
        assertEquals(2, subs.getAdapter().getItemCount());
        assertEquals("Whey Protein", ((TextView) row(subs, 0)).getText().toString());
        row(subs, 0).performClick();

        // A one-element array lets the await lambdas see the list after the filter replaces it,
        // since a captured local must stay effectively final.
        RecyclerView[] list = {productList()};
        await(() -> list[0].getAdapter().getItemCount() == 20);
        // Reaching row 19, the last of the first page of 20, makes the list ask for the next page,
        // bringing the total to 24.
        row(list[0], 19);
        await(() -> list[0].getAdapter().getItemCount() == 24);

        top(main, 1).getView().findViewById(R.id.btn_sort).performClick();
        idle();
        DialogFragment sort = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sort_selector");
        ((ViewGroup) sort.getView()).getChildAt(1).performClick();
        // Choosing the second sort option reloads from the first page, so the count falls back to
        // 20 with a new first product.
        await(() -> list[0].getAdapter().getItemCount() == 20 && name(list[0], 0).equals("Protein Bar Fıstıklı 45 g"));
        // Reading the rows showed the last one, which asks for the second page: it comes in first.
        settle();

        top(main, 1).getView().findViewById(R.id.btn_filter).performClick();
        await(() -> top(main, 1) instanceof FilterSelectorFragment && top(main, 1).getView() != null);
        View filter = top(main, 1).getView();
        ListView brands = filter.findViewById(R.id.child_list);
        assertEquals("Kuvvet", brands.getAdapter().getItem(1));
        brands.performItemClick(null, 1, 1);
        filter.findViewById(R.id.button_apply).performClick();
        // Applying the filter replaces the list screen, so the RecyclerView is fetched anew before
        // waiting on it.
        list[0] = productList();
        await(() -> list[0].getAdapter().getItemCount() == 3 && name(list[0], 0).equals("Whey Protein Vanilyalı 1 kg"));

        row(list[0], 0).performClick();
        await(() -> top(main, 1) instanceof NewProductFragment && top(main, 1).getView() != null
                && "Whey Protein Vanilyalı 1 kg".equals(text(top(main, 1).getView(), R.id.productName)));
    }

    @Test
    public void categoryWithoutSubCategoriesOpensItsProductsAndTheCategoryDeeplinkToo() {
        // The third category has no subcategories, so clicking it opens its product list directly.
        menu.performItemClick(null, 2, 2);
        RecyclerView list = productList();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("BCAA Karpuz Aromalı 400 g", name(list, 0));

        DeeplinkRouter.route(top(main, 1), "c", new GetProductDto("21"));
        // Comparing with the earlier RecyclerView makes the wait end only after the deeplink's
        // list has replaced the old one, which also holds a single product.
        await(() -> top(main, 1).getView() != null && top(main, 1).getView().findViewById(R.id.productList) != list
                && ((RecyclerView) top(main, 1).getView().findViewById(R.id.productList)).getAdapter().getItemCount() == 1);
        assertEquals("Multivitamin 60 Tablet", name(top(main, 1).getView().findViewById(R.id.productList), 0));
    }
}
