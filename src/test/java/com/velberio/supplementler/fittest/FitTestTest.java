/*
 * Opens the fit test wizard from the home tab's FITTEST deeplink and walks it against the shop
 * that api() resets before each test. Setup builds the wizard activity from the intent the main
 * screen starts and waits until step one shows and five questions have loaded; tests then read the
 * current step through screen() and advance it with tap(). Answers lead to a product list whose
 * filter request is checked, and settle after each test lets outstanding answers finish.
 */
package com.velberio.supplementler.fittest;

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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.Screens;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.menu.filter.FilterSelectorFragment;
import com.velberio.supplementler.menu.product.NewProductFragment;
import com.velberio.supplementler.util.DeeplinkRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fit test wizard and its product list against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class FitTestTest {
    /**
     * The wizard under test; startWaitsForTheQuestions replaces it with a second instance built
     * from the same intent.
     */
    private FitTestActivity fitTest;

    @Before
    public void openFromDeeplink() {
        api().reset();
        SuppMainActivity main = launchMain();
        // Routing the deeplink from the home fragment makes the main activity start the wizard,
        // which Robolectric records rather than launches.
        DeeplinkRouter.route(top(main, 0), "FITTEST", null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FitTestActivity.class.getName(), started.getComponent().getClassName());
        fitTest = Screens.started(Robolectric.buildActivity(FitTestActivity.class, started));
        await(() -> screen() instanceof FitTestStep1Fragment && fitTest.getFitTestMenuList().size() == 5);
    }

    @After
    public void answersHandled() {
        settle();
    }

    private Fragment screen() {
        // Idling first commits pending fragment transactions, so the fragment read from
        // content_main is the step a tap has just opened.
        idle();
        return fitTest.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    private void tap(int id) {
        screen().getView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void answersLeadToMatchingProductsThatFilterAndOpen() {
        tap(R.id.btn_start_fittest);
        assertEquals("ERKEK", text(screen().getView(), R.id.btn_man));
        tap(R.id.btn_man);
        tap(R.id.btn_21_39);
        tap(R.id.btn_kas_gelisim);
        assertTrue(screen() instanceof FitTestStep5Fragment);
        // The left arrow steps back and the right arrow forward again, with the wizard and its
        // answers kept.
        tap(R.id.img_arrow_left);
        assertTrue(screen() instanceof FitTestStep4Fragment);
        tap(R.id.img_arrow_right);
        assertTrue(screen() instanceof FitTestStep5Fragment);
        tap(R.id.btn_orta);
        tap(R.id.btn_get_products);

        // Getting the products loads them from the shop, so the list screen is awaited rather than
        // asserted at once.
        await(() -> screen() instanceof FitTestProductListFragment && screen().getView() != null);
        View list = screen().getView();
        // The specification rows repeat the answers given, gender in the first row and the last
        // step's level in the fourth.
        assertEquals("Cinsiyet", text(list, R.id.txt_spec1));
        assertEquals("ERKEK", text(list, R.id.txt_spec_value1));
        assertEquals("ORTA", text(list, R.id.txt_spec_value4));
        RecyclerView products = list.findViewById(R.id.productList);
        await(() -> products.getAdapter().getItemCount() == 2);

        tap(R.id.btn_filter);
        await(() -> screen() instanceof FilterSelectorFragment && screen().getView() != null);
        View filter = screen().getView();
        // The brand Kuvvet (101) is asked for too, though an answer's id (1012) starts with it.
        ((ListView) filter.findViewById(R.id.child_list)).performItemClick(null, 1, 1);
        ((ListView) filter.findViewById(R.id.header_list)).performItemClick(null, 1, 1);
        ((ListView) filter.findViewById(R.id.child_list)).performItemClick(null, 0, 0);
        filter.findViewById(R.id.button_apply).performClick();
        await(() -> screen() instanceof FitTestProductListFragment && screen().getView() != null);
        RecyclerView narrowed = screen().getView().findViewById(R.id.productList);
        await(() -> narrowed.getAdapter().getItemCount() == 1);
        // The last request made is the filtered product query; its specs value is split on commas
        // so 101 must appear as a whole id, not just as the start of 1012.
        String specIds = api().requests.get(api().requests.size() - 1).param("specs");
        assertTrue(specIds, java.util.Arrays.asList(specIds.split(",")).contains("101"));

        row(narrowed, 0).performClick();
        await(() -> screen() instanceof NewProductFragment && screen().getView() != null
                && "Kuvvet Izole Whey 1,8 kg".equals(text(screen().getView(), R.id.productName)));
    }

    @Test
    public void startWaitsForTheQuestions() {
        // A copy of the current intent lets a second wizard be built while the shop is locked.
        Intent again = new Intent(fitTest.getIntent());
        // The stand-in holds its answer while the start is tapped.
        synchronized (api().shop) {
            fitTest = Screens.started(Robolectric.buildActivity(FitTestActivity.class, again));
            tap(R.id.btn_start_fittest);
            // Without loaded questions the start tap leaves step one in place.
            assertTrue(screen() instanceof FitTestStep1Fragment);
        }
        await(() -> fitTest.getFitTestMenuList().size() == 5);
        // Once the five questions are in, the same tap moves on to step two.
        tap(R.id.btn_start_fittest);
        assertTrue(screen() instanceof FitTestStep2Fragment);
    }

    @Test
    public void closeLeavesTheWizard() {
        tap(R.id.btn_start_fittest);
        tap(R.id.layout_close);
        // Closing from inside the wizard finishes the activity rather than going back a step.
        assertTrue(fitTest.isFinishing());
    }
}
