/*
 * Screens get the session, preferences and network service injected in onAttach, which also caches
 * the host activity, the display size and two fonts. Tab navigation goes through the nearest
 * BaseContainerFragment ancestor, the tab's own stack. Product details opened outside any tab, and
 * section containers, use the activity's fragment manager instead. Loading and error callbacks are
 * forwarded to the hosting BaseActivity, so one dialog and one toast serve every screen. Product
 * loads run through a new ProductPresenter, which stores the product in UserHelper before the
 * detail opens.
 */
package com.velberio.supplementler.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.base.BaseCallback;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.baseFragment.BaseContainerFragment;
import com.velberio.supplementler.droidlib.security.UserHelper;
import com.velberio.supplementler.helpers.AppAlertDialog;
import com.velberio.supplementler.helpers.AppInfoDialogFragment;
import com.velberio.supplementler.helpers.FontExtensionsKt;
import com.velberio.supplementler.helpers.MyTypeFaceSpan;
import com.velberio.supplementler.helpers.SeltanorWrapper;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.menu.product.NewProductFragment;
import com.velberio.supplementler.menu.product.ProductPresenter;
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.search.SearchFragment;
import com.velberio.supplementler.network.service.BootstrapService;
import com.velberio.supplementler.util.SharedPreference;
import com.velberio.supplementler.util.UpdateCart;
import com.velberio.supplementler.util.UtilKt;

import javax.inject.Inject;

public class BaseFragment extends Fragment implements BaseCallback {
    @Inject
    protected UserHelper mUserHelper;
    @Inject
    protected SharedPreference sharedPreference;
    @Inject
    protected BootstrapService bootstrapService;

    protected Context context;
    /**
     * Cast in onAttach, so every host activity must extend BaseActivity or attaching throws
     * ClassCastException.
     */
    protected BaseActivity mActivity;
    /**
     * Raw pixel size of the display at attach time, passed to translateToView by animateToBasket.
     */
    protected int deviceWidth, deviceHeight;
    protected MyTypeFaceSpan fontMedium, fontBold;
    /** The product a scan found last. */
    protected Product lastProduct;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mActivity = (BaseActivity) getActivity();
        ((SuppApplication) context.getApplicationContext()).getNetComponent().inject(this);
        deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
        deviceHeight = context.getResources().getDisplayMetrics().heightPixels;
        fontMedium = FontExtensionsKt.typeFaceSpan(context, R.string.font_medium);
        fontBold = FontExtensionsKt.typeFaceSpan(context, R.string.font_bold);
    }

    public boolean isTablet() {
        // The value of R.bool.isTablet that the resource system picks for the current
        // configuration.
        return getResources().getBoolean(R.bool.isTablet);
    }

    public void setVisibilityBottomNavigation(boolean visible) {
        // Other host activities have no bottom bar, so the call does nothing there.
        if (mActivity instanceof SuppMainActivity) {
            ((SuppMainActivity) mActivity).setBottomNavigationVisibility(visible);
        }
    }

    /**
     * Opens the fragment in the tab that holds this screen.
     */
    public void replaceFragment(Fragment fragment, Bundle args) {
        // Adds to the back stack by default, so back returns to this screen.
        replaceFragment(fragment, args, true);
    }

    public void replaceFragment(Fragment fragment, Bundle args, boolean addToBackStack) {
        // Null args keep whatever arguments the fragment already has.
        if (args != null) {
            fragment.setArguments(args);
        }
        replaceFragment(fragment, addToBackStack, null);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        BaseContainerFragment container = findContainer();
        // With no tab container above, for example on a detail screen that gotoProduct placed
        // straight in the activity, the call does nothing.
        if (container != null) {
            container.replaceFragment(fragment, addToBackStack, tag);
        }
    }

    private BaseContainerFragment findContainer() {
        Fragment parent = getParentFragment();
        // Walks up past nested screens, such as a tablet's inline panels, to the first
        // BaseContainerFragment. When there is none, the loop ends at null and the cast returns
        // null.
        while (parent != null && !(parent instanceof BaseContainerFragment)) {
            parent = parent.getParentFragment();
        }
        return (BaseContainerFragment) parent;
    }

    /**
     * Opens the fragment into a container of the activity's own views (a section of this screen),
     * through the activity's fragment manager.
     */
    public void replaceFragment(Fragment fragment, int containerViewId, boolean addToBackStack, Bundle args) {
        // Unlike the tab overload, an empty bundle is not set as arguments either.
        if (args != null && !args.isEmpty()) {
            fragment.setArguments(args);
        }
        androidx.fragment.app.FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss lets this run after the activity saved its state, at the cost of
        // the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /** Goes back one screen within the tab. */
    public void onBackButtonPressed() {
        // Pops the manager that holds this screen, which for a tab screen is the container's child
        // manager. The pop is queued, and with an empty stack it does nothing.
        getParentFragmentManager().popBackStack();
    }

    /**
     * The screen's toolbar (the toolbar_layout include): its title, a back text that goes back when
     * shown, and an end icon (0 = none).
     */
    public void setToolbarTitleAndEndIcon(View root, String title, boolean showBack, String backText, @DrawableRes int endIcon) {
        setToolbarTitle(root, title, showBack, backText);
        View endIconLayout = root.findViewById(R.id.endIconLayout);
        if (endIconLayout != null) {
            // The whole end-icon layout is hidden for 0, so no earlier icon stays visible.
            endIconLayout.setVisibility(endIcon != 0 ? View.VISIBLE : View.GONE);
            ImageView icon = root.findViewById(R.id.endIcon);
            if (endIcon != 0) {
                icon.setImageResource(endIcon);
            }
        }
    }

    public void setToolbarTitle(View root, String title, boolean showBack, String backText) {
        TextView titleView = root.findViewById(R.id.toolbar_title);
        // Without toolbar_title the whole setup is skipped. When toolbar_title exists,
        // toolbar_back must exist too, since it is used without a check.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        TextView back = root.findViewById(R.id.toolbar_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // Set even when hidden; e.g. backText "Home" gives "< Home", and a null backText gives "<
        // null".
        back.setText("< " + backText);
        // Calls onBackButtonPressed, so a subclass that overrides it changes what the toolbar's
        // back does.
        back.setOnClickListener(v -> onBackButtonPressed());
    }

    public void hideToolBar(View root) {
        View toolbar = root.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /** Marks the current step of the checkout step bar. */
    public void setCheckoutStepBackground(int stepViewId, View root) {
        View step = root.findViewById(stepViewId);
        if (step != null) {
            // A missing step view is ignored; requireContext throws if the screen is detached.
            step.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.checkout_step_bg));
        }
    }

    /** A tablet screen lays out its second panel here; the phone layout has none. */
    public void setupTabletView(View view) {
    }

    public void gotoProduct(int productId, boolean fromDeeplink) {
        gotoProduct(productId, fromDeeplink, false);
    }

    /**
     * Loads the product and its nutrition label, keeps them as the selected product (its tabs read
     * it from there) and opens its detail screen in this tab (or in the fit test's screen).
     */
    public void gotoProduct(int productId, boolean fromDeeplink, boolean isFromFittest) {
        new ProductPresenter(new ProductPresenter.ProductDetailCallback() {
            @Override
            public void onGetProductDetail(Product product, ApiProductUsageAndIngredient ingredient) {
                // The answer may arrive after the user has left; a detached screen neither stores
                // the product nor navigates.
                if (!isAdded()) {
                    return;
                }
                mUserHelper.setSelectedProduct(product);
                mUserHelper.setSelectedProductFeature(ingredient);
                Fragment detail = NewProductFragment.Companion.newInstance(product, ingredient, isFromFittest);
                // A screen in a tab pushes the detail onto that tab. A screen outside any tab puts
                // it in the activity's content_main through setFragment, on the back stack.
                if (findContainer() != null) {
                    replaceFragment(detail, true, null);
                } else {
                    mActivity.setFragment(detail, R.id.content_main, true, null);
                }
            }

            @Override
            public void onShowLoading() {
                // Loading and error calls go to this screen's own handlers, which reach the
                // activity's dialog and toast.
                BaseFragment.this.onShowLoading();
            }

            @Override
            public void onHideLoading() {
                BaseFragment.this.onHideLoading();
            }

            @Override
            public void onError(SupError error) {
                BaseFragment.this.onError(error);
            }
        }).getProductDetail(productId);
    }

    /**
     * A specification's products (an in-store "SP..." code): the search results for that code,
     * opened in this tab.
     */
    public void showSpecificationProduct(int productId, boolean fromDeeplink, String code) {
        // Pushed onto this tab's stack through the container, so it does nothing outside a tab.
        replaceFragment(SearchFragment.newInstance(code), null);
    }

    /** A child screen was attached; a screen that hands its children on elsewhere overrides this. */
    public void onAttachFragment(Fragment childFragment, Bundle savedInstanceState) {
    }

    /** True inside another screen (a tablet's inline panel), false as a screen of its own in a tab. */
    public boolean isEmbedded() {
        // E.g. a screen directly in a tab container gives false, one nested in another screen
        // gives true, and a screen with no parent gives false.
        return getParentFragment() != null && !(getParentFragment() instanceof BaseContainerFragment);
    }

    /** Loads a product and hands it to the callback (a list's quick add). */
    public void getSingleProduct(int productId, ProductPresenter.SingleProductCallback callback) {
        // Each call builds a new ProductPresenter around the caller's callback.
        new ProductPresenter(callback).getSingleProduct(productId);
    }

    /** Flies a row's product picture to the basket tab. */
    public void animateToBasket(View item) {
        // Does nothing when detached, or when the row or the activity lacks the views it needs.
        if (item == null || mActivity == null) {
            return;
        }
        ImageView flying = item.findViewById(R.id.viewAnimation);
        View basket = mActivity.findViewById(R.id.tab_basket);
        if (flying == null || basket == null) {
            return;
        }
        // The overlay viewAnimation, not the row's img_product, is what gets handed to
        // translateToView, together with the display size captured at attach.
        flying.setImageBitmap(UtilKt.getBitmap(item.findViewById(R.id.img_product)));
        flying.setVisibility(View.VISIBLE);
        UtilKt.translateToView(flying, basket, deviceWidth, deviceHeight);
        flying.setVisibility(View.INVISIBLE);
    }

    /**
     * The app's version, build time, service address and token times. The dialog reads them from
     * the session's user, so it opens only while there is one.
     */
    public void showAppInfoDialog() {
        // Either a signed-in user or a mobile user is enough.
        if (mUserHelper.getCurrentUser() != null || mUserHelper.getCurrentMobileUser() != null) {
            AppInfoDialogFragment.newInstance(mUserHelper, bootstrapService, sharedPreference)
                    .show(mActivity.getFragmentManager(), "AppInfoDialogFragment");
        }
    }

    public void showAlertDialog(String message) {
        AppAlertDialog.showMessage(mActivity, message);
    }

    /** Tells the analytics SDK that a product went into the basket from the given screen. */
    public void sendAddToBasketEvent(String source) {
        // Sends the badge count from SuppMainActivity.cartItemCount, a quantity of 1, and an empty
        // user id for a guest.
        SeltanorWrapper.cartTransaction(mActivity, SuppMainActivity.cartItemCount, 1,
                mUserHelper.getCurrentUser() != null ? mUserHelper.getCurrentUser().getUserId() : "",
                source, mUserHelper.getShoppingCart());
    }

    /** Reloads the basket in the background: the session's basket and the badge follow it. */
    public void callCartUpdateService() {
        new UpdateCart(mUserHelper, bootstrapService, mActivity, null, true).execute();
    }

    public int pxFromDp(float dp) {
        // E.g. 16 dp on a display of density 3 gives 48 px; the cast truncates any fraction rather
        // than rounding it.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** The activity's loading dialog (screens that take loading callbacks show it through here). */
    public void showDialog() {
        // mActivity is null only before the first attach, so the call is skipped then.
        if (mActivity != null) {
            mActivity.onShowLoading();
        }
    }

    public void dismissDialog() {
        if (mActivity != null) {
            mActivity.onHideLoading();
        }
    }

    public void ShowCrouton(String message, boolean isError) {
        if (mActivity != null) {
            mActivity.ShowCrouton(message, isError);
        }
    }

    @Override
    public void onShowLoading() {
        // Routes the BaseCallback calls through showDialog and dismissDialog, so presenters of
        // this screen drive the activity's single dialog.
        showDialog();
    }

    @Override
    public void onHideLoading() {
        dismissDialog();
    }

    @Override
    public void onError(SupError error) {
        // Hides loading before the toast, so an error never leaves the dialog up.
        onHideLoading();
        ShowCrouton(error.getMessage(), true);
    }
}
