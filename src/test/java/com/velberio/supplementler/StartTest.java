/*
 * Checks the start path. The splash forwards to SuppMainActivity, the bottom bar switches tabs and
 * shows the basket badge, and back pops within a tab before finishing. Launch extras become
 * deeplinks that the main screen routes. Each test resets the deeplink before it runs and waits
 * for pending answers after, because the deeplink fields and the StandInApi server are shared by
 * the whole process.
 */
package com.velberio.supplementler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.baseFragment.BaseContainerFragment;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.menu.product.NewProductFragment;
import com.velberio.supplementler.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void clearDeeplink() {
        Screens.clearDeeplink();
    }

    /**
     * This test's answers are handled here rather than inside the next test.
     */
    @After
    public void answersHandled() {
        Screens.settle();
    }

    /** Starts SplashActivity with the given intent and follows it to the activity it opens. */
    private SuppMainActivity launch(Intent splashIntent) {
        // Ends earlier tests' activities so that they no longer observe the shared deeplink.
        Screens.closeLaunched();
        SplashActivity splash = Screens.started(Robolectric.buildActivity(SplashActivity.class, splashIntent));
        // The splash finishes during setup, having already started its next activity.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SuppMainActivity.class.getName(), next.getComponent().getClassName());
        SuppMainActivity main = Screens.started(Robolectric.buildActivity(SuppMainActivity.class, next));
        // Runs what the main screen queued during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launcherOpensMainScreenWithFiveTabs() {
        SuppMainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));

        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        assertEquals(5, bar.getMenu().size());
        assertEquals(R.id.tab_home, bar.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());

        // Index 4 is the basket tab, and both the tag and the selected item follow the index.
        main.clickTab(4);
        assertEquals(R.id.tab_basket, bar.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab4").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());

        // notifyBadge sets both the static count and the badge on the basket item.
        main.notifyBadge(3);
        assertEquals(3, SuppMainActivity.cartItemCount);
        assertEquals(3, bar.getBadge(R.id.tab_basket).getNumber());
        // A plain launch leaves no deeplink pending.
        assertNull(SuppApplication.deeplinkParam);
    }

    @Test
    public void backGoesBackWithinTheTabBeforeLeaving() {
        SuppMainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        main.clickTab(2);
        BaseContainerFragment searchTab = (BaseContainerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        BaseFragment opened = new BaseFragment();
        // true adds the fragment to the tab's back stack, which the first back press pops.
        searchTab.addFragment(opened, true);
        shadowOf(Looper.getMainLooper()).idle();

        opened.setVisibilityBottomNavigation(false);
        assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opened.isAdded());
        // The first back press only popped the tab's stack.
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // With the tab stack empty, back finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushDeeplinkReachesMainScreen() {
        // A "urun" extra names a product, and the expected name comes from the StandInApi
        // catalogue for id 101.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("urun", "101");
        SuppMainActivity main = launch(push);

        // The home tab's screen routes it once: the product opens there and nothing is left pending.
        Screens.await(() -> Screens.top(main, 0) instanceof NewProductFragment && Screens.top(main, 0).getView() != null
                && "Whey Protein Çikolatalı 2 kg".equals(Screens.text(Screens.top(main, 0).getView(), R.id.productName)));
        // route cleared the deeplink when it opened the product.
        assertNull(SuppApplication.deeplinkParam);
    }

    @Test
    public void basketDeeplinkSelectsBasketTab() {
        // The BASKET extra has selected the basket tab by the time launch returns.
        SuppMainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("BASKET", "1"));

        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.tab_basket, bar.getSelectedItemId());
    }

    @Test
    public void sisterAppProductIdBecomesProductDeeplink() {
        // An "id" extra is routed like "urun" and opens product 202.
        Intent fromSisterApp = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("id", "202");
        SuppMainActivity main = launch(fromSisterApp);

        Screens.await(() -> Screens.top(main, 0) instanceof NewProductFragment && Screens.top(main, 0).getView() != null
                && "C Vitamini 1000 mg 90 Tablet".equals(Screens.text(Screens.top(main, 0).getView(), R.id.productName)));
    }
}
