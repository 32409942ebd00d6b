/*
 * Each tab's BaseContainerFragment is made the first time the tab is chosen and after that is only
 * hidden and shown, so every tab keeps its own stack. Choices from the bar, from clickTab and from
 * onNewIntent all reach showTab through the bar's listener. Back presses and tablet screen changes
 * act on the current tab's container.
 */
package com.velberio.supplementler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velberio.supplementler.base.ApiCallback;
import com.velberio.supplementler.base.OnFragmentChangeListener;
import com.velberio.supplementler.base.ui.BaseActivity;
import com.velberio.supplementler.baseFragment.BaseContainerFragment;
import com.velberio.supplementler.checkout.CheckoutFragment;
import com.velberio.supplementler.checkout.OnFragmentReplaceListener;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.menu.MenuFragment;
import com.velberio.supplementler.menu.landingPage.LandingPageFragment;
import com.velberio.supplementler.network.coreapi.GenericKeyValue;
import com.velberio.supplementler.search.SearchFragment;
import com.velberio.supplementler.user.LoginFragment;
import com.velberio.supplementler.util.DeeplinkRouter;

import java.util.List;

/**
 * The main screen: five tabs (home, categories, search, account, basket), each with its own back
 * stack, under a bottom navigation bar.
 */
public class SuppMainActivity extends BaseActivity implements OnFragmentReplaceListener, OnFragmentChangeListener {
    /**
     * The order fixes each tab's index in tabs and in rootScreen, so index 4 is the basket that
     * onNewIntent selects.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_categories, R.id.tab_search,
            R.id.tab_account, R.id.tab_basket};
    /**
     * Static so it outlives this activity; notifyBadge sets it along with the badge, and
     * BaseFragment.sendAddToBasketEvent reads it.
     */
    public static int cartItemCount;

    private final BaseContainerFragment[] tabs = new BaseContainerFragment[TAB_IDS.length];
    private BottomNavigationView bottomNavigation;
    /**
     * Stays -1 until the first showTab, so that first call hides nothing.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(item -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == item.getItemId()) {
                    showTab(i);
                }
            }
            return true;
        });
        loadSortOptions();
        showTab(0);
        notifyBadge(cartItemCount);
        if (SuppApplication.deeplinkParam != null) {
            // Posted only after tab 0 is committed, so whatever observes it finds the home tab in
            // place.
            DeeplinkRouter.INSTANCE.getDeeplinkObserver().postValue(true);
        }
    }

    /** The sort options that the product lists offer, kept in the session. */
    private void loadSortOptions() {
        bootstrapService.getProductService().getOrderingList().enqueue(new ApiCallback<BaseResponse<List<GenericKeyValue>>>() {
            @Override
            public void onSuccess(BaseResponse<List<GenericKeyValue>> response) {
                // A reply that reports failure is dropped. ApiCallback is given no view here, so
                // HTTP and network errors are not shown either.
                if (response.isSuccess()) {
                    mUserHelper.setOrderingList(response.getData());
                }
            }
        });
    }

    /**
     * The screen a tab opens with; a tab whose screen has not joined the app yet stays empty.
     */
    private Fragment rootScreen(int index) {
        switch (index) {
            case 0:
                // The home tab opens the landing page whose name is the home_landing_page string,
                // passed as "systemName".
                LandingPageFragment home = new LandingPageFragment();
                Bundle args = new Bundle();
                args.putString("systemName", getString(R.string.home_landing_page));
                home.setArguments(args);
                return home;
            case 1:
                return new MenuFragment();
            case 2:
                return new SearchFragment();
            case 3:
                return new LoginFragment();
            case 4:
                return new CheckoutFragment();
            default:
                return null;
        }
    }

    private void showTab(int index) {
        // Choosing the tab already on show does nothing, so its stack stays as it is.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        // Set before the tab's screen is made, so a screen that selects its own tab while it is
        // being made (a pending deeplink) finds it already selected.
        currentTab = index;
        if (tabs[index] == null) {
            // First visit only: the container is made around its root screen and tagged "tab" plus
            // the index, e.g. "tab2".
            tabs[index] = BaseContainerFragment.newInstance(rootScreen(index));
            transaction.add(R.id.content_main, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        // commitNow runs the transaction at once, so the tab is attached when showTab returns and
        // its child manager can be used right away.
        transaction.commitNow();
    }

    public void clickTab(int index) {
        // Goes through the bar so the highlighted item and the tab on show stay in step.
        bottomNavigation.setSelectedItemId(TAB_IDS[index]);
    }

    public void notifyBadge(int count) {
        cartItemCount = count;
        // E.g. a count of 3 shows "3", while 0 hides the badge instead of showing zero.
        BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.tab_basket);
        badge.setNumber(count);
        badge.setVisible(count > 0);
    }

    public void setBottomNavigationVisibility(boolean visible) {
        bottomNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** On a tablet a screen hands the next one to its host: it goes on the current tab's stack. */
    @Override
    public void fragmentReplace(Fragment fragment) {
        tabs[currentTab].replaceFragment(fragment, true, null);
    }

    @Override
    public void onRightPanelChange(Fragment fragment) {
        fragmentReplace(fragment);
    }

    /**
     * A tablet's finished order brings the main screen back over its payment step
     * (tablet.PaymentActivity): the basket tab goes back to the basket, which reloads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        clickTab(4);
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry of the basket
        // tab's child manager. The pop is queued, not run at once.
        tabs[4].getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // A false from the tab's popFragment hands the press to the activity's default back
        // handling.
        if (!tabs[currentTab].popFragment()) {
            super.onBackPressed();
        }
    }
}
