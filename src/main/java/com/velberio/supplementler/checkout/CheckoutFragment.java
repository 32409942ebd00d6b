/*
 * Runs the shopping-cart page. It reads the cart cached in mUserHelper and shows either the item
 * list with totals, coupon box, loyalty progress and basket-gift panel, or an empty state with
 * best-selling products. User actions go to CheckoutPresenter instances, each built with a
 * different callback interface of this fragment, so each kind of result comes back to its own
 * method. Most server changes end in callCartUpdateService, which runs UpdateCart and then
 * refreshCartList to rebuild the views from the new cart. The fields noVariantProduct,
 * giftSelected and activeGift are set during a refresh, and checkout() reads them to choose
 * between a stock warning, a login sheet, the gift sheet or the address step.
 */
package com.velberio.supplementler.checkout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.base.SupError;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.checkout.checkout.CartListRecycleAdapter;
import com.velberio.supplementler.checkout.checkout.CheckoutBestSellerAdapter;
import com.velberio.supplementler.checkout.checkout.CheckoutBestSellerCallBack;
import com.velberio.supplementler.checkout.checkout.CheckoutPresenterKT;
import com.velberio.supplementler.checkout.checkout.model.ProductLight;
import com.velberio.supplementler.checkout.offerProducts.BasketGiftSelectListener;
import com.velberio.supplementler.checkout.offerProducts.SelectBasketGiftFragment;
import com.velberio.supplementler.checkout.ordertotal.OrderTotalPricesAdapter;
import com.velberio.supplementler.criteo.CriteoManager;
import com.velberio.supplementler.droidlib.BaseResponse;
import com.velberio.supplementler.helpers.AppAlertDialog;
import com.velberio.supplementler.helpers.FirebaseEventHelper;
import com.velberio.supplementler.helpers.FontExtensionsKt;
import com.velberio.supplementler.helpers.MyTypeFaceSpan;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.helpers.SeltanorWrapper;
import com.velberio.supplementler.menu.product.GiftSelectorDialogFragment;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ShoppingCartItem;
import com.velberio.supplementler.network.coreapi.SpecialOfferProduct;
import com.velberio.supplementler.network.coreapi.checkout.BasketOfferProduct;
import com.velberio.supplementler.network.coreapi.checkout.OfferProduct;
import com.velberio.supplementler.user.auth.AuthBottomSheetDialog;
import com.velberio.supplementler.util.DeeplinkRouter;
import com.velberio.supplementler.util.UpdateCart;
import com.seltanor.Seltanor;
import com.seltanor.inApp.InAppButtonInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * One instance receives list-adapter events, presenter results, dialog results and view clicks.
 * onGiftSelected exists twice: the (int, boolean) form comes from GiftSelectorDialogFragment and
 * indexes the gifts list, and the (OfferProduct, boolean) form comes from the basket gift sheet.
 */
public class CheckoutFragment extends BaseFragment implements
        GiftSelectorDialogFragment.GiftSelectorDialogListener,
        CartListRecycleAdapter.CartAdapterCallback,
        CheckoutPresenter.CheckoutCallback,
        View.OnClickListener,
        AddCouponCodeDialogFragment.AddCouponCodeListener,
        CheckoutPresenter.CheckoutBasketOfferCallback,
        BasketGiftSelectListener,
        CheckoutBestSellerCallBack,
        CheckoutPresenter.ClearCartCallback {

    /**
     * Passed as the toolbar end icon only when the cart reports isShowClearCartButton(); otherwise
     * 0 is passed. Tapping endIconLayout opens the clear-basket dialog.
     */
    @DrawableRes
    private static final int SPECIAL_CAMPAIGN_SHOPPING_CART_ICON = R.drawable.endicon;

    CartListRecycleAdapter adapter;
    /**
     * Filled by updateGift with the gift choices of the parent item. changeProductGiftListener
     * reads it by the position the dialog returns, so it must not change while that dialog is
     * open.
     */
    List<SpecialOfferProduct> selectedProductGiftlist = new ArrayList<>();
    /**
     * The cart item whose gift is being swapped. It is set in updateGift, read by
     * changeProductGiftListener and cleared in onUpdateProductGift.
     */
    ShoppingCartItem selectedProductGift;
    ConstraintLayout basketGiftLayout;
    ConstraintLayout loyaltyLayout;
    TextView loyaltyInfoText;
    Button btn_checkout;
    ProgressBar progressBar;
    ProgressBar bestSellerProgress;
    RecyclerView bestSellerRecyclerView;
    TextView totalPrice;
    NestedScrollView layout_empty_box;
    View view;
    View orderInfoView;
    /**
     * The item being removed or changed, set by deletePressed or updatePressed. onUpdatedCart
     * sends the cart transaction only while it is non-null, then resets it.
     */
    ShoppingCartItem selectedCartItem;
    /**
     * One presenter per callback interface, because each constructor call binds a single callback.
     * Results therefore arrive at the method of the interface that was passed in onCreateView.
     */
    private CheckoutPresenterKT emptyBasketPresenter;
    private CheckoutPresenter mPresenter;
    private CheckoutPresenter mGetCartPresenter;
    private CheckoutPresenter basketOfferPresenter;
    private CheckoutPresenter clearCartPresenter;
    /**
     * Result of the last checkout() gate checks. It is recomputed on every call, so a stale value
     * is never used to navigate.
     */
    private boolean isValid = true;
    /**
     * Snapshot of mUserHelper.getShoppingCart(), taken in setUI and again in every
     * refreshCartList. Other methods read this field, so they see the cart as of the last refresh.
     */
    private ApiShoppingCart cart;
    RecyclerView listCartRecyclerView;
    ConstraintLayout fr_step_layout, layoutCart;
    FrameLayout layout_order_info;
    /**
     * Set only in checkGift. False means the server still expects a basket gift choice, and
     * checkout() then opens the gift sheet or asks for login.
     */
    boolean giftSelected = false;
    ImageView basketGiftImage;
    /**
     * The basket gift currently in the cart or just picked by the user; null means none.
     * refreshCartList rebuilds it from the cart, and the gift handlers replace it.
     */
    private SpecialOfferProduct activeGift = null;
    /**
     * The first cart product found without stock during the last refresh. checkout() refuses to
     * continue while it is non-null.
     */
    Product noVariantProduct = null;
    String title = "Sepetim";
    LinearLayout couponCodeLayout;
    LinearLayout couponCodeWithCouponLayout;
    TextView addToCouponCode;
    ImageView deleteCouponCodeButton;
    MyTypeFaceSpan mTypefaceSpanBold;
    OrderTotalPricesAdapter orderTotalPricesAdapter;
    RecyclerView orderTotalPricesRecyclerView;
    ImageView showPriceDetailsButton;
    FrameLayout backgroundLayout;
    LinearLayout totalPriceLayout;
    private OnFragmentReplaceListener mOnFragmentReplaceListener;
    TextView basketGiftTitle;
    TextView basketGiftText;
    CheckBox basketGiftLayoutCheckBox;
    LinearLayout step1;
    SelectBasketGiftFragment selectBasketGiftFragment;
    CheckoutBestSellerAdapter checkoutBestSellerAdapter;
    LinearLayout clearBasketButton;

    /**
     * Both lists follow the order of the five progress steps. setDiscountProgressColor walks them
     * and styles each view by whether the caller's list contains it.
     */
    List<ImageView> progressImages;
    List<TextView> progressDiscounts;

    boolean isPriceDetailsOpened = false;
    boolean isBestSellerAlreadyFetched = false;

    TextView progressDiscount1;
    TextView progressDiscount2;
    TextView progressDiscount3;
    TextView progressDiscount4;
    TextView progressDiscount5;
    ImageView progressImage1;
    ImageView progressImage2;
    ImageView progressImage3;
    ImageView progressImage4;
    ImageView progressImage5;

    /**
     * The request and result codes onActivityResult checks before reloading the cart after a
     * login.
     */
    public static int LOGIN_CALLBACK_RESULT_CODE = 5004;
    public static int LOGIN_CALLBACK_REQUEST_CODE = 5005;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the flag that checkout(), the gift panel tap and a failed gift check set to true
        // before showing the login sheet.
        mUserHelper.setRedirect2Shopping(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setVisibilityBottomNavigation(true);
        view = inflater.inflate(R.layout.checkout_fragment_layout, container, false);

        // The casts pick the constructor overload. Without them the call would be ambiguous, since
        // this fragment implements several callback interfaces.
        mPresenter = new CheckoutPresenter((CheckoutPresenter.CheckoutCallback) this);
        mGetCartPresenter = new CheckoutPresenter(mGetCartCallback);
        basketOfferPresenter = new CheckoutPresenter((CheckoutPresenter.CheckoutBasketOfferCallback) this);
        clearCartPresenter = new CheckoutPresenter((CheckoutPresenter.ClearCartCallback) this);
        emptyBasketPresenter = new CheckoutPresenterKT(this);
        orderTotalPricesAdapter = new OrderTotalPricesAdapter();

        // setUI must run before callCartUpdateService, because the refresh it triggers writes into
        // the views that setUI looks up.
        setUI(view);
        setCheckoutStepBackground(R.id.step1, view);
        // Loads the server cart; the cached cart shown by setUI is replaced when the refresh
        // completes.
        callCartUpdateService(false, false);

        mTypefaceSpanBold = FontExtensionsKt.typeFaceSpan(requireContext(), R.string.font_bold);

        // Buttons inside Seltanor in-app messages are routed through DeeplinkRouter with the
        // returned URL.
        InAppButtonInterface iabi = customWebViewReturnURL -> DeeplinkRouter.parseDeeplink(customWebViewReturnURL, null, null);

        Seltanor.CallAPI().setInAppButtonInterface(iabi);

        // Routes a pending deeplink once both stored parameters exist and the flag is true.
        // Posting false afterwards stops the same deeplink from being routed again on a later
        // emission.
        DeeplinkRouter.INSTANCE.getDeeplinkObserver().observe(getViewLifecycleOwner(), value -> {
            if (SuppApplication.deeplinkParam != null && SuppApplication.deeplinkGetProductDto != null && value) {
                DeeplinkRouter.route(this, SuppApplication.deeplinkParam, SuppApplication.deeplinkGetProductDto);
                DeeplinkRouter.INSTANCE.getDeeplinkObserver().postValue(false);
            }
        });

        return view;
    }

    /**
     * Looks up the views and shows the cart or the empty state from the cached cart before the
     * server reload returns. The views setEmpty touches are looked up before the branch that may
     * call it.
     */
    private void setUI(View view) {
        layoutCart = view.findViewById(R.id.layoutCart);
        layout_empty_box = view.findViewById(R.id.layout_empty_box);
        basketGiftLayout = view.findViewById(R.id.basketGiftLayout);

        btn_checkout = view.findViewById(R.id.acceptCartAndNextButton);

        cart = mUserHelper.getShoppingCart();
        bestSellerProgress = view.findViewById(R.id.bestSellerProgress);

        fr_step_layout = view.findViewById(R.id.checkoutStepLayout);
        // Stays hidden until refreshCartList finds at least one item.
        fr_step_layout.setVisibility(View.GONE);
        totalPriceLayout = view.findViewById(R.id.totalPriceLayout);
        if (cart != null && cart.getShoppingCartItems() != null && cart.getShoppingCartItems().size() != 0) {
            // For a cart with a total quantity of 3, the title reads "Sepetim (3 Ürün)".
            setToolbarTitleAndEndIcon(view, title + " (" + cart.getTotalQuantity() + " Ürün)", false, "", cart.isShowClearCartButton() ? SPECIAL_CAMPAIGN_SHOPPING_CART_ICON : 0);
            isValid = true;
            btn_checkout.setOnClickListener(this);
            layout_empty_box.setVisibility(View.GONE);
            layoutCart.setVisibility(View.VISIBLE);
        } else {
            setEmpty();
        }



        btn_checkout.setOnClickListener(this);

        clearBasketButton = view.findViewById(R.id.endIconLayout);
        clearBasketButton.setOnClickListener(this);
        basketGiftLayoutCheckBox = view.findViewById(R.id.basketGiftCheckBox);
        layout_order_info = view.findViewById(R.id.layout_order_info);
        basketGiftText = view.findViewById(R.id.chooseBasketGiftAltText);
        basketGiftTitle = view.findViewById(R.id.chooseBasketGiftText);
        basketGiftImage = view.findViewById(R.id.giftProductImage);
        listCartRecyclerView = view.findViewById(R.id.listCartRecyclerView);
        addToCouponCode = view.findViewById(R.id.addToCouponCode);
        totalPrice = view.findViewById(R.id.totalPrice);

        basketGiftLayout.setOnClickListener(this);

        loyaltyInfoText = view.findViewById(R.id.loyaltyInfoText);
        loyaltyLayout = view.findViewById(R.id.loyaltyLayout);
        progressBar = view.findViewById(R.id.loyaltyProgress);
        progressImage1 = view.findViewById(R.id.discount_0_img);
        progressImage2 = view.findViewById(R.id.discount_2_5_img);
        progressImage3 = view.findViewById(R.id.discount_5_img);
        progressImage4 = view.findViewById(R.id.discount_7_5_img);
        progressImage5 = view.findViewById(R.id.discount_10_img);
        // Index 0 to 4 matches the progress steps from lowest to highest. setLoyaltyProgress
        // passes prefixes of this order.
        progressImages = Arrays.asList(progressImage1, progressImage2, progressImage3, progressImage4, progressImage5);
        progressDiscount1 = view.findViewById(R.id.discount_0);
        progressDiscount2 = view.findViewById(R.id.discount_2_5);
        progressDiscount3 = view.findViewById(R.id.discount_5);
        progressDiscount4 = view.findViewById(R.id.discount_7_5);
        progressDiscount5 = view.findViewById(R.id.discount_10);
        progressDiscounts = Arrays.asList(progressDiscount1, progressDiscount2, progressDiscount3, progressDiscount4, progressDiscount5);

        step1 = fr_step_layout.findViewById(R.id.step1);
        step1.setBackgroundColor(getContext().getResources().getColor(R.color.checkout_step_bg));
        couponCodeLayout = view.findViewById(R.id.couponCodeLayout);
        couponCodeWithCouponLayout = view.findViewById(R.id.couponCodeLayoutWithCoupon);
        deleteCouponCodeButton = view.findViewById(R.id.deleteCouponCodeButton);
        deleteCouponCodeButton.setOnClickListener(this);
        addToCouponCode.setOnClickListener(this);
        view.findViewById(R.id.btn_start_shopping).setOnClickListener(this);

        orderTotalPricesRecyclerView = view.findViewById(R.id.priceDetails);
        showPriceDetailsButton = view.findViewById(R.id.showPriceDetailsButton);
        backgroundLayout = view.findViewById(R.id.backgroundLayout);

        orderTotalPricesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        orderTotalPricesRecyclerView.setAdapter(orderTotalPricesAdapter);
        backgroundLayout.setOnClickListener(this);
        showPriceDetailsButton.setOnClickListener(this);
    }

    /**
     * Hides every cart section and shows the empty box with a spinner. The spinner stays until
     * onBestSellerProductLoaded fills the adapter created here. A new adapter is made on each
     * call, and tapping a product opens its detail page.
     */
    private void setEmpty() {
        if (null != fr_step_layout) {
            fr_step_layout.setVisibility(View.GONE);
        }
        basketGiftLayout.setVisibility(View.GONE);
        layout_empty_box.setVisibility(View.VISIBLE);
        layoutCart.setVisibility(View.GONE);
        totalPriceLayout.setVisibility(View.GONE);

        bestSellerProgress.setVisibility(View.VISIBLE);

        setToolbarTitleAndEndIcon(view, title, false, "", 0);

        bestSellerRecyclerView = view.findViewById(R.id.emptyBasketBestSellerRV);
        checkoutBestSellerAdapter = new CheckoutBestSellerAdapter(productID -> CheckoutFragment.this.gotoProduct(productID, false));

        bestSellerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        bestSellerRecyclerView.setAdapter(checkoutBestSellerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so other results passing through this fragment do not trigger a
        // reload.
        if (requestCode == LOGIN_CALLBACK_REQUEST_CODE && resultCode == LOGIN_CALLBACK_RESULT_CODE) callCartUpdateService(false, false);
    }

    /**
     * Rebuilds the page from the cart in mUserHelper. It first scans for a product without stock
     * and reports it, then either fills the list, totals, coupon, loyalty and gift sections, or
     * switches to the empty state. When checkoutNeeded is true it ends by clicking the checkout
     * button.
     */
    private void refreshCartList(boolean checkoutNeeded) {

        // Skipped when detached, because the rebuild needs the host activity and its context.
        if (getActivity() == null) {
            return;
        }

        cart = mUserHelper.getShoppingCart();
        FirebaseEventHelper.Companion.viewCart(cart);
        // A null cart or a null item list becomes an empty list, so the scan is skipped and
        // noVariantProduct is cleared.
        List<ShoppingCartItem> shoppingCartItems = cart != null && cart.getShoppingCartItems() != null ? cart.getShoppingCartItems() : new ArrayList<>();

        boolean productOutOfStock = false;
        // Only the first variant of each product is checked. For items A (in stock), B (no
        // variants) and C, the loop stops at B and noVariantProduct becomes B.
        for (int i = 0; i < shoppingCartItems.size(); i++) {
            Product currentProduct = shoppingCartItems.get(i).getProduct();
            if (currentProduct.getProductVariants() == null || currentProduct.getProductVariants().size() == 0
                    || !currentProduct.getProductVariants().get(0).isHasStock()) {
                productOutOfStock = true;
            }

            // The flag never resets inside the loop, so this break always fires on the first
            // product that set it.
            if (productOutOfStock) {
                noVariantProduct = currentProduct;
                break;
            }

        }
        if (productOutOfStock) {
            // The stock problem is reported as error 100004 with the product name. Loading is
            // hidden first so the error is not shown behind a spinner.
            SupError e = new SupError(100004, noVariantProduct.getName());
            mGetCartCallback.onHideLoading();
            mGetCartCallback.onError(e);
        } else {
            noVariantProduct = null;
        }
        if (cart != null && cart.getShoppingCartItems() != null && cart.getShoppingCartItems().size() > 0) {
            fr_step_layout.setVisibility(View.VISIBLE);

            orderInfoView = new OrderInfoView(mActivity, cart.getOrderTotals(), false, true).getUI();
            setLoyalty();
            ArrayList<ShoppingCartItem> shoppingCartItemsArrayList = new ArrayList<>();
            ShoppingCartItem basketGiftItem = null;
            // Cart special-offer items are kept out of the visible list. If more than one exists,
            // the last one becomes the basket gift.
            for (ShoppingCartItem item : cart.getShoppingCartItems()) {
                if (!item.isCartSpecialOffer()) {
                    shoppingCartItemsArrayList.add(item);
                } else {
                    basketGiftItem = item;
                }
            }

            if (basketGiftItem != null) {

                // Rebuilds activeGift from the gift already in the cart, so the panel and checkout
                // reflect the server state. The gift product is expected to have at least one
                // picture.
                activeGift = new SpecialOfferProduct();
                activeGift.setName(basketGiftItem.getName());
                activeGift.setImageUrl(basketGiftItem.getProduct().getProductPictures().get(0).getThumbSize());
                activeGift.setProductId(basketGiftItem.getProduct().getId());
                activeGift.setRequiredQuantity(basketGiftItem.getQuantity());
                activeGift.setSpecialOfferId(basketGiftItem.getSpecialOfferId());
            }

            // A fresh adapter on each refresh. Positions it reports index this filtered list, and
            // deletePressed and updatePressed map them back to the cart by skipping child items.
            adapter = new CartListRecycleAdapter(requireContext(), this);
            adapter.setList(shoppingCartItemsArrayList);
            listCartRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            listCartRecyclerView.setAdapter(adapter);
            layout_empty_box.setVisibility(View.GONE);
            layoutCart.setVisibility(View.VISIBLE);
            totalPriceLayout.setVisibility(View.VISIBLE);
            totalPrice.setText(cart.getOrderTotals().getPaymentTotal());

            CriteoManager.sendBasket(cart.getShoppingCartItems());

            // Sends the basket state with the total quantity. The empty branch and isCartCleared
            // send the same call with 0 and a null cart.
            SeltanorWrapper.cartTransaction(mActivity, cart.getTotalQuantity(), 3, mUserHelper.getCurrentUser() != null ? mUserHelper.getCurrentUser().getUserId() : "", "BasketPage", mUserHelper.getShoppingCart());

            checkCouponCode();

            // The gift panel is handled only when FIT_FLAVOR is not "supp"; otherwise it stays
            // hidden.
            if (!"supp".equals(SuppApplication.FIT_FLAVOR)) {
                checkGift();
            } else {
                basketGiftLayout.setVisibility(View.GONE);
            }
            setToolbarTitleAndEndIcon(view, title + " (" + cart.getTotalQuantity() + " Ürün)", false, "", cart.isShowClearCartButton() ? SPECIAL_CAMPAIGN_SHOPPING_CART_ICON : 0);
            // performClick goes through onClick to checkout(), so a refresh requested with this
            // flag continues straight to the checkout checks.
            if (checkoutNeeded)
                btn_checkout.performClick();
        } else {
            // The empty branch clears the tracked basket and the gift, then requests best sellers
            // for the empty state.
            CriteoManager.sendBasket(new ArrayList<>());
            activeGift = null;
            emptyBasketPresenter.getBestSellerProducts();
            setEmpty();
            SeltanorWrapper.cartTransaction(mActivity, 0, 3, mUserHelper.getCurrentUser() != null ? mUserHelper.getCurrentUser().getUserId() : "", "BasketPage", null);
        }
    }

    /**
     * Shows the loyalty panel only when there is at least one item, the loyalty data is complete,
     * and either a next level exists or the current level is "vip" in any letter case. The &&
     * chain checks getLoyaltyName() for null before lowercasing it.
     */
    private void setLoyalty() {
        if (cart.getShoppingCartItems().size() >= 1 && cart.getCustomerLoyalty() != null && cart.getCustomerLoyalty().getAmountToAddToBasket() != null && cart.getCustomerLoyalty().getNextLoyaltyDiscountRate() != null && (cart.getCustomerLoyalty().getLoyaltyName() != null) && (cart.getCustomerLoyalty().getNextLoyaltyName() != null || Objects.equals(cart.getCustomerLoyalty().getLoyaltyName().toLowerCase(Locale.ROOT), "vip"))) {
            loyaltyLayout.setVisibility(View.VISIBLE);
            setLoyaltyProgress();
            // The VIP text is fixed, with "VIP" in bold and "%10" in bold and coloured.
            if (cart.getCustomerLoyalty().getLoyaltyName().toLowerCase(Locale.ROOT).equals("vip")) {

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                SpannableString gradeName = new SpannableString("VIP");
                gradeName.setSpan(FontExtensionsKt.typeFaceSpan(getContext(), R.string.font_bold), 0, gradeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString discountRate = new SpannableString("%10");
                discountRate.setSpan(FontExtensionsKt.typeFaceSpan(getContext(), R.string.font_bold), 0, discountRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                discountRate.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.loyalty_stroke_text_color)), 0, discountRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(gradeName).append(" seviyesine ulaştığınız için her alışverişinizde ").append(discountRate).append(" indirim sepetinize uygulanır.");
                loyaltyInfoText.setText(ssb);
            } else {
                String amountLeft = cart.getCustomerLoyalty().getAmountToAddToBasket() + " TL";
                // The rate is a Double, so 5.0 gives "%5.0", and removing ".0" gives "%5". 7.5
                // stays "%7.5", and 10.0 becomes "%10".
                String discountRate = "%" + cart.getCustomerLoyalty().getNextLoyaltyDiscountRate();
                discountRate = discountRate.replace(".0", "");
                String gradeName = cart.getCustomerLoyalty().getNextLoyaltyName() + " Üye";

                String infoText;

                // A zero amount means the next level is reached, so the completed text is used
                // without an amount.
                if (cart.getCustomerLoyalty().getAmountToAddToBasket() == 0) {
                    infoText = getContext().getString(R.string.loyalty_completed, gradeName, discountRate);
                } else {
                    infoText = getContext().getString(R.string.loyalty_info_text, amountLeft, gradeName, discountRate);
                }

                SpannableStringBuilder ssb = new SpannableStringBuilder(infoText);
                int start, end;
                // Each span is placed where the piece first occurs in the formatted resource, so
                // the resource text must contain each piece unchanged.
                start = infoText.indexOf(gradeName);
                end = start + gradeName.length();
                ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The amount is styled only when it is in the text, which is the same non-zero
                // case as the info text.
                if (cart.getCustomerLoyalty().getAmountToAddToBasket() != 0) {
                    start = infoText.indexOf(amountLeft);
                    end = start + amountLeft.length();
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.loyalty_stroke_text_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = infoText.indexOf(discountRate);
                end = start + discountRate.length();
                ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.loyalty_stroke_text_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                loyaltyInfoText.setText(ssb);
            }
        } else {
            loyaltyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the next level's discount rate into a bar percentage and a number of checked steps.
     * For example, 5.0 gives 40 with the first two steps checked, and 8.0 gives 86 with four. A
     * zero amount to add gives 100 with all five. A rate of 0 or less sets 0 and leaves the step
     * styling as it was.
     */
    private void setLoyaltyProgress() {
        Double discountRate = cart.getCustomerLoyalty().getNextLoyaltyDiscountRate();
        if (cart.getCustomerLoyalty().getAmountToAddToBasket() == 0) {
            progressBar.setProgress(100);
            setDiscountProgressColor(Arrays.asList(progressImage1, progressImage2, progressImage3, progressImage4, progressImage5), Arrays.asList(progressDiscount1, progressDiscount2, progressDiscount3, progressDiscount4, progressDiscount5));
            return;
        }
        if (discountRate <= 0) {
            progressBar.setProgress(0);
        } else if (discountRate <= 2.5) {
            progressBar.setProgress(17);
            setDiscountProgressColor(Arrays.asList(progressImage1), Arrays.asList(progressDiscount1));
        } else if (discountRate <= 5) {
            progressBar.setProgress(40);
            setDiscountProgressColor(Arrays.asList(progressImage1, progressImage2), Arrays.asList(progressDiscount1, progressDiscount2));
        } else if (discountRate <= 7.5) {
            setDiscountProgressColor(Arrays.asList(progressImage1, progressImage2, progressImage3), Arrays.asList(progressDiscount1, progressDiscount2, progressDiscount3));
            progressBar.setProgress(63);
        } else {
            setDiscountProgressColor(Arrays.asList(progressImage1, progressImage2, progressImage3, progressImage4), Arrays.asList(progressDiscount1, progressDiscount2, progressDiscount3, progressDiscount4));
            progressBar.setProgress(86);
        }

    }

    /**
     * Styling is decided by membership: images in progressItems get the selected background and a
     * check icon, the rest are cleared. Labels in selectedItemDiscount lose their background and
     * use the header colour, the others get the pill background with white text.
     */
    private void setDiscountProgressColor(List<ImageView> progressItems, List<TextView> selectedItemDiscount) {
        for (ImageView progressImage : progressImages) {
            if (progressItems.contains(progressImage)) {
                progressImage.setBackgroundResource(R.drawable.loyalty_progress_item_selected_bg);
                progressImage.setImageResource(R.drawable.icon_check);
            } else {
                progressImage.setBackgroundResource(R.drawable.loyalty_progress_item_unselected_bg);
                progressImage.setImageResource(0);
            }
        }
        for(TextView discount : progressDiscounts){
            if (selectedItemDiscount.contains(discount)) {
                discount.setBackgroundResource(0);
                discount.setTextColor(getContext().getResources().getColor(R.color.loyalty_header));
            } else {
                discount.setBackgroundResource(R.drawable.discount_item_bg);
                discount.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * An applied code is shown only when it is non-empty and the cart allows the discount box.
     * Otherwise the entry prompt is shown, with its first 14 characters, "KUPON KODUNUZU",
     * coloured and " GİRİNİZ" left in the default colour.
     */
    private void checkCouponCode() {
        if (cart.getCurrentDiscountCode() != null && !cart.getCurrentDiscountCode().isEmpty() && cart.isShowDiscountBox()) {
            TextView couponText = view.findViewById(R.id.couponText);
            couponText.setText(cart.getCurrentDiscountCode());
            couponCodeWithCouponLayout.setVisibility(View.VISIBLE);
            couponCodeLayout.setVisibility(View.GONE);
        } else {
            SpannableString colouredCouponCodeText = new SpannableString("KUPON KODUNUZU GİRİNİZ");
            colouredCouponCodeText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.coupon_code_color)), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            addToCouponCode.setText(colouredCouponCodeText);
            couponCodeWithCouponLayout.setVisibility(View.GONE);
            couponCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides whether the basket-gift panel is shown and what it says. It compares the whole-unit
     * cart total with the offer threshold, then sets giftSelected from the server flags and
     * renders through setGift. The panel shows only when the cart has items, order totals exist
     * and isOnlyCampaignProduct() is true.
     */
    private void checkGift() {

        if (cart != null && cart.getOrderTotals() != null && cart.getShoppingCartItems().size() > 0) {
            basketGiftLayout.setVisibility(View.VISIBLE);
            int minimumPriceForBasketOffer;

            // The total is parsed from the display string by dropping "TL" and the thousands
            // dots and turning the decimal comma into a dot, then truncated to whole units. For
            // example, "1.349,90 TL" becomes 1349.90 and then 1349. The comparison and the
            // remaining amount below use that integer.
            int cartTotal = (int) Double.parseDouble(cart.getOrderTotals().getPaymentTotal().toString().replace("TL", "").replace(".", "").replace(",", ".").trim());
            // The threshold comes from the cart when it is set and non-zero. Otherwise it is 1000
            // when SUPP_FLAVOR is "supp", and 350 in other builds. setGift repeats the same choice
            // for its message.
            if (cart.getMinimumPriceForBasketOffer() != null && cart.getMinimumPriceForBasketOffer() != 0) {
                minimumPriceForBasketOffer = cart.getMinimumPriceForBasketOffer().intValue();
            } else if ("supp".equals(SuppApplication.SUPP_FLAVOR)) {
                minimumPriceForBasketOffer = 1000;
            } else {
                minimumPriceForBasketOffer = 350;
            }
            if (!cart.isOnlyCampaignProduct()) {
                basketGiftLayout.setVisibility(View.GONE);
            } else {
                basketGiftLayout.setVisibility(View.VISIBLE);
                // Below the threshold, the panel shows how much is missing. A total of 280 against
                // 350 gives "Sepet hediyesi fırsatına 70 TL kaldı!", and the opt-out checkbox is
                // hidden.
                if (cartTotal < minimumPriceForBasketOffer) {
                    basketGiftTitle.setText("Sepet Hediyenizi Seçin!");
                    SpannableStringBuilder ssb = new SpannableStringBuilder("Sepet hediyesi fırsatına ");
                    SpannableString remainingAmount = new SpannableString(String.valueOf(minimumPriceForBasketOffer - cartTotal));
                    remainingAmount.setSpan(FontExtensionsKt.typeFaceSpan(getContext(), R.string.forza_bold), 0, remainingAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(remainingAmount).append(" TL kaldı!");
                    basketGiftText.setText(ssb);
                    basketGiftImage.setImageResource(R.drawable.gift);
                    basketGiftImage.setBackgroundResource(R.drawable.basket_gift_layout_bg);
                    basketGiftLayoutCheckBox.setVisibility(View.GONE);
                } else {
                    // With VIT_FLAVOR "supp", a checked opt-out box keeps the panel hidden once
                    // the threshold is reached.
                    if (Objects.equals("supp", SuppApplication.VIT_FLAVOR) && basketGiftLayoutCheckBox.isChecked()) {
                        basketGiftLayout.setVisibility(View.GONE);
                    }
                    // Stored for onGiftSelected(int, boolean), which indexes it by the position
                    // the selector returns.
                    gifts = cart.getAvailableBasketSpecialOffers();
                    if (gifts != null && gifts.size() > 0) {
                        // A pending selection clears activeGift and giftSelected, so checkout()
                        // opens the gift sheet. With no offers at all, giftSelected is true and
                        // checkout is not blocked.
                        if (cart.isBasketNeedSpecialOfferSelection() && !cart.isBasketSpecialOfferSelected()) {
                            activeGift = null;
                            giftSelected = false;
                        } else {
                            giftSelected = true;
                        }
                    } else {
                        giftSelected = true;
                    }
                    setGift();
                }
            }
        } else {
            basketGiftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the gift panel from activeGift. In the VIT "supp" build it also wires the opt-out
     * checkbox, replacing the listener on each call. Checking the box hides the panel and removes
     * the current gift from the cart through mPresenter. Unchecking shows the panel again.
     */
    private void setGift() {
        if ("supp".equals(SuppApplication.VIT_FLAVOR)) {
            basketGiftLayoutCheckBox.setVisibility(View.VISIBLE);
            basketGiftLayoutCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    basketGiftLayout.setVisibility(View.GONE);
                    if (activeGift != null) {
                        ShoppingCartItem basketGiftItem = null;
                        for (ShoppingCartItem cartItem : cart.getShoppingCartItems()) {
                            // The gift is found by the special-offer flag and the same product id.
                            // If several items match, the last one is removed.
                            if (cartItem.isSpecialOfferItem() && cartItem.getProduct().getId() == activeGift.getProductId()) {
                                basketGiftItem = cartItem;
                            }
                        }
                        if (basketGiftItem != null) {
                            mPresenter.removeFromCart(mActivity, basketGiftItem);
                        }
                        // Cleared even when no matching item was found, so the panel and checkout
                        // treat the basket as having no gift.
                        activeGift = null;
                    }
                } else {
                    basketGiftLayout.setVisibility(View.VISIBLE);
                }
            });
        }
        if (activeGift != null) {
            SpannableString giftTitle = new SpannableString("Sepet Hediyesi");
            giftTitle.setSpan(mTypefaceSpanBold, 0, giftTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            basketGiftTitle.setText(giftTitle);
            // A gift of quantity 2 reads "2 Adet " followed by its name, all in bold.
            SpannableString giftText = new SpannableString(activeGift.getRequiredQuantity() + " Adet " + activeGift.getName());
            giftText.setSpan(mTypefaceSpanBold, 0, giftText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            basketGiftText.setText(giftText);
            // Glide needs a context, so the image load is skipped while detached.
            if (getContext() != null) {
                Glide.with(getContext()).load(activeGift.getImageUrl()).into(basketGiftImage);
            }

            basketGiftImage.setBackgroundResource(0);
        } else {
            basketGiftTitle.setText("Sepet Hediyenizi Seçin!");
            SpannableStringBuilder ssb = new SpannableStringBuilder("Siparişiniz ");

            String minimumAmount;
            if (cart.getMinimumPriceForBasketOffer() != null && cart.getMinimumPriceForBasketOffer() != 0) {
                minimumAmount = String.valueOf(cart.getMinimumPriceForBasketOffer().intValue());
            } else if (Objects.equals("supp", SuppApplication.SUPP_FLAVOR)) {
                minimumAmount = "1000";
            } else {
                minimumAmount = "350";
            }
            SpannableString amount = new SpannableString(minimumAmount);
            amount.setSpan(FontExtensionsKt.typeFaceSpan(getContext(), R.string.forza_bold), 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(amount);

            ssb.append("TL'yi geçtiği için hediye seçme fırsatı yakaladınız.");
            basketGiftText.setText(ssb);
            basketGiftImage.setImageResource(R.drawable.gift);
            basketGiftImage.setBackgroundResource(R.drawable.basket_gift_layout_bg);
        }
    }

    /**
     * Offered basket gifts from the last checkGift above the threshold. It stays null until then.
     */
    private List<SpecialOfferProduct> gifts;

    @Override
    public void onGiftSelected(int position, boolean isForSale) {
        cart.getAvailableBasketSpecialOffers().get(position).getName();

        activeGift = gifts.get(position);

        addToCartBasketSpecialOffer(false);
    }

    /**
     * Asks for confirmation first. On "Evet" the handler maps the adapter position to the cart
     * list without child items and removes that item. A position beyond that list is ignored.
     */
    @Override
    public void deletePressed(int position) {
        if (cart.getShoppingCartItems() == null || cart.getShoppingCartItems().size() == 0)
            return;

        Handler okClickHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // The list is rebuilt when the user confirms, so it reflects the cart at that
                // moment rather than when the dialog opened.
                List<ShoppingCartItem> shoppingCartItems = cart.getShoppingCartItems();
                List<ShoppingCartItem> shoppingCartItemList = new ArrayList<>();
                for (ShoppingCartItem shoppingCartItem : shoppingCartItems) {
                    if (!shoppingCartItem.isChildItem()) {
                        shoppingCartItemList.add(shoppingCartItem);
                    }
                }
                if (shoppingCartItemList.size() > position) {
                    selectedCartItem = shoppingCartItemList.get(position);
                    mPresenter.removeFromCart(mActivity, selectedCartItem);
                    FirebaseEventHelper.Companion.removeFromCart(selectedCartItem.getProduct(), selectedCartItem.getQuantity());
                }
            }
        };
        AppAlertDialog.showMessage(mActivity, null, "Silmek istediğinize emin misiniz", true, "Evet", "Hayır", okClickHandler, null);
    }

    /**
     * Here the position indexes the full cart list. The parent item is the one whose id equals the
     * gift's specialOfferParentId, and its product gifts become the choices. If no parent matches,
     * the selector opens with an empty list. The choice goes to changeProductGiftListener, not to
     * this fragment's onGiftSelected.
     */
    @Override
    public void updateGift(int position) {
        selectedProductGift = cart.getShoppingCartItems().get(position);
        selectedProductGiftlist.clear();
        for (int ii = 0; ii < cart.getShoppingCartItems().size(); ii++) {
            if (selectedProductGift.getSpecialOfferParentId() == cart.getShoppingCartItems().get(ii).getId()) {
                selectedProductGiftlist.addAll(cart.getShoppingCartItems().get(ii).getProduct().getProductGifts());
                break;
            }
        }
        GiftSelectorDialogFragment.newInstance(selectedProductGiftlist, changeProductGiftListener, false).show(getActivity().getSupportFragmentManager(), "giftselector");
    }

    /**
     * Redraws from the cached cart first. If the new adapter is empty, the empty box is shown
     * right away. The server reload follows.
     */
    @Override
    public void onRemovedFromCart(ApiShoppingCart cart) {

        refreshCartList(false);
        selectedCartItem = null;
        if (adapter != null && adapter.getItemCount() == 0) {
            layoutCart.setVisibility(View.GONE);
            totalPriceLayout.setVisibility(View.GONE);
            layout_empty_box.setVisibility(View.VISIBLE);
        }
        callCartUpdateService(true, false);
    }

    /**
     * Maps the position like deletePressed and calls the server only when the quantity actually
     * changes. For example, pressing plus on a quantity of 2 with qty 3 sends an update, and qty 2
     * does nothing.
     */
    @Override
    public void updatePressed(int position, int qty) {

        if (cart.getShoppingCartItems() == null || cart.getShoppingCartItems().isEmpty()) return;
        List<ShoppingCartItem> shoppingCartItems = new ArrayList<>();
        for (ShoppingCartItem shoppingCartItem : cart.getShoppingCartItems()) {
            if (!shoppingCartItem.isChildItem()) {
                shoppingCartItems.add(shoppingCartItem);
            }
        }

        selectedCartItem = shoppingCartItems.get(position);
        if (selectedCartItem.getQuantity() != qty) {
            mPresenter.updateCart(selectedCartItem, qty);
        }
    }

    @Override
    public void productDetail(int productId) {
        gotoProduct(productId, false);
    }

    /**
     * Shows any server message. The cart transaction is sent with the new quantity only when the
     * change came from deletePressed or updatePressed, which set selectedCartItem. Then it redraws
     * and reloads.
     */
    @Override
    public void onUpdatedCart(int qty, String errorMessage) {

        if (errorMessage != null && !errorMessage.isEmpty()) {
            ShowCrouton(errorMessage, true);
        }

        String userId = mUserHelper.getCurrentUser() != null ? mUserHelper.getCurrentUser().getUserId() : "";
        if (selectedCartItem != null && selectedCartItem.getProduct() != null) {
            SeltanorWrapper.cartTransaction(mActivity, qty, 2, userId, "BasketPage", mUserHelper.getShoppingCart());
        }
        refreshCartList(false);
        selectedCartItem = null;
        callCartUpdateService(true, false);
    }

    /**
     * Does nothing without activeGift. The combination id is sent in the product id slot, and
     * goToAdress becomes the checkout flag of the refresh in onSpecialOfferAdded.
     */
    private void addToCartBasketSpecialOffer(boolean goToAdress) {
        if (activeGift == null) {
            return;
        }
        int productId = activeGift.getProductVariantAttributeCombinationId();
        int quanitiy = activeGift.getRequiredQuantity();
        int specialOfferId = activeGift.getSpecialOfferId();
        int specialOfferProductVariantId = activeGift.getSpecialOfferProductVariantId();
        mPresenter.addToCartBasketSpecialOffer(productId, quanitiy, specialOfferId, specialOfferProductVariantId, goToAdress);
    }

    /**
     * setGift redraws the panel right away from the new activeGift, before the reload finishes.
     */
    @Override
    public void onSpecialOfferAdded(boolean gotoAddress) {
        callCartUpdateService(false, gotoAddress);
        setGift();
    }

    /**
     * The second argument becomes refreshCartList's checkoutNeeded. For example,
     * onSpecialOfferAdded(true) calls this with (false, true), so the finished refresh clicks the
     * checkout button. gotoAddress is handed to UpdateCart only.
     */
    private void callCartUpdateService(boolean gotoAddress, boolean doBasketAnimation) {
     new UpdateCart(mUserHelper, bootstrapService, mActivity, () -> CheckoutFragment.this.refreshCartList(doBasketAnimation),gotoAddress).execute();
    }

    /**
     * Both coupon buttons share this method. With an applied code, which uses the same condition
     * as checkCouponCode, it asks the server to remove the code. Otherwise it opens the entry
     * dialog. Results arrive at onGetCartRemoveCouponCode or onAddedCouponCode.
     */
    private void setCouponCode() {
        if (cart.getCurrentDiscountCode() != null && !cart.getCurrentDiscountCode().isEmpty() && cart.isShowDiscountBox()) {
            mPresenter.removeCouponCode();
        } else {
            AddCouponCodeDialogFragment.newInstance(this).show(mActivity.getSupportFragmentManager(), "addCouponCode");
        }
    }

    /**
     * Gates run in order: an out-of-stock product stops with a dialog, and an empty cart stops
     * with a message. A gift that is still needed sends guests to login and makes signed-in users
     * pick a gift, unless they opted out in the VIT build. When all checks pass, guests are asked
     * to log in, and signed-in users are logged as beginning checkout and moved to the address
     * step.
     */
    private void checkout() {
        if (noVariantProduct != null) {
            AppAlertDialog.showMessage(mActivity, String.format("%s - ürünü stoklarımızda mevcut değildir. Sepetinizdeki bu ürünü sildikten sonra işleminize devam edebilirsiniz.", noVariantProduct.getName()));
            return;
        }
        if (cart.getShoppingCartItems().size() < 1) {
            ShowCrouton("Devam edebilmek için lütfen sepetinize ürün ekleyin.", true);
            isValid = false;
        } else {
            isValid = true;
            if (!giftSelected && cart.getAvailableBasketSpecialOffers() != null && cart.getAvailableBasketSpecialOffers().size() > 0) {
                if (mUserHelper.getCurrentUser() == null) {
                    mUserHelper.setRedirect2Shopping(true);
                    // After a successful login, the cart is reloaded without the checkout flag, so
                    // checkout does not continue on its own.
                    AuthBottomSheetDialog bottomSheetDialog = new AuthBottomSheetDialog(isLoggedIn -> {
                        if (isLoggedIn) {
                            callCartUpdateService(false, false);
                        }
                    });
                    if (getActivity() != null)
                        bottomSheetDialog.show(getActivity().getSupportFragmentManager(), "AuthBottomSheetDialog");
                    return;
                } else {
                    if (Objects.equals("supp", SuppApplication.VIT_FLAVOR) && basketGiftLayoutCheckBox.isChecked()) {
                        isValid = true;
                    } else {
                        // true is passed as openFromBottomSheet to the gift sheet, marking that it
                        // was opened by checkout rather than by a panel tap.
                        showBasketGiftLayout(true);
                        isValid = false;
                    }
                }
            }
        }
        if (isValid) {
            if (mUserHelper.getCurrentUser() == null) {
                mUserHelper.setRedirect2Shopping(true);
                isValid = false;
                AuthBottomSheetDialog bottomSheetDialog = new AuthBottomSheetDialog(isLoggedIn -> {
                    if (isLoggedIn) {
                        callCartUpdateService(false, false);
                    }
                });
                if (getActivity() != null)
                    bottomSheetDialog.show(getActivity().getSupportFragmentManager(), "AuthBottomSheetDialog");
            } else {
                FirebaseEventHelper.Companion.beginCheckout(cart);
                CheckoutAddressFragment checkoutAddressFragmentKt = CheckoutAddressFragment.newInstance(cart.getOrderTotals().getOrderTotal(), false);
                // Tablets hand the address step to the host through OnFragmentReplaceListener, and
                // nothing happens if the host does not implement it. Phones replace this fragment
                // and add it to the back stack.
                if (isTablet()) {
                    if (mOnFragmentReplaceListener != null) {
                        mOnFragmentReplaceListener.fragmentReplace(checkoutAddressFragmentKt);
                    }
                } else {
                    replaceFragment(checkoutAddressFragmentKt, null, true);
                }
            }
        }
    }

    /**
     * The cart reload runs only after the user confirms the success dialog.
     */
    @Override
    public void onGetCartRemoveCouponCode(ApiShoppingCart cart) {

        Handler okClickHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                callCartUpdateService(false, false);
            }
        };
        AppAlertDialog.showMessage(mActivity, null, "Kupon kodu başarıyla silinmiştir", false, "Tamam", okClickHandler);
    }

    /**
     * The dialog position indexes selectedProductGiftlist. The update names the cart item, its
     * variant and parent, plus the chosen gift's combination, offer, offer variant and quantity.
     */
    GiftSelectorDialogFragment.GiftSelectorDialogListener changeProductGiftListener = new GiftSelectorDialogFragment.GiftSelectorDialogListener() {
        @Override
        public void onGiftSelected(int position, boolean isForSale) {
            SpecialOfferProduct giftProduct = selectedProductGiftlist.get(position);
            mPresenter.updateProductGift(selectedProductGift.getId(), selectedProductGift.getProductVariantId(), selectedProductGift.getSpecialOfferParentId(), giftProduct.getProductVariantAttributeCombinationId(), giftProduct.getSpecialOfferId(), giftProduct.getSpecialOfferProductVariantId(), giftProduct.getRequiredQuantity());
        }
    };

    @Override
    public void onUpdateProductGift(BaseResponse response) {
        selectedProductGift = null;
        callCartUpdateService(false, false);
    }

    /**
     * The returned cart is stored in mUserHelper before refreshing, because refreshCartList reads
     * the cart from there and not from this parameter.
     */
    @Override
    public void onAddedCouponCode(ApiShoppingCart cart) {
        Handler okClickHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                mUserHelper.setShoppingCart(cart);
                refreshCartList(false);
            }
        };
        AppAlertDialog.showMessage(mActivity, null, "Kupon başarıyla eklenmiştir.", false, "Tamam", okClickHandler);
    }

    /**
     * Only hosts that implement OnFragmentReplaceListener receive the tablet navigation. onDetach
     * drops the reference.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentReplaceListener) {
            mOnFragmentReplaceListener = (OnFragmentReplaceListener) context;
        }
    }

    /**
     * Loads the offer products; the sheet opens in onBasketOfferProductsLoaded with the same flag.
     */
    private void showBasketGiftLayout(Boolean openFromBottomSheet) {
        basketOfferPresenter.getBasketOfferProducts(openFromBottomSheet);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnFragmentReplaceListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acceptCartAndNextButton:
                checkout();
                break;
            case R.id.deleteCouponCodeButton:
            case R.id.addToCouponCode:
                setCouponCode();
                break;
            case R.id.basketGiftLayout:
                // Guests must log in before choosing a basket gift. A successful login reloads the
                // cart.
                if (mUserHelper.getCurrentUser() == null) {
                    mUserHelper.setRedirect2Shopping(true);
                    AuthBottomSheetDialog bottomSheetDialog = new AuthBottomSheetDialog(new AuthBottomSheetDialog.OnLoginListener() {
                        @Override
                        public void onLogin(boolean isLoggedIn) {
                            if (isLoggedIn) {
                                callCartUpdateService(false, false);
                            }
                        }
                    });
                    if (getActivity() != null)
                        bottomSheetDialog.show(getActivity().getSupportFragmentManager(), "AuthBottomSheetDialog");
                } else {
                    showBasketGiftLayout(false);
                }
                break;
            case R.id.btn_start_shopping:
                // On tablets the activity is closed. On phones inside SuppMainActivity the tab at
                // index 1 is selected; other hosts do nothing.
                if (isTablet()) {
                    mActivity.finish();
                } else if (mActivity instanceof SuppMainActivity) {
                    ((SuppMainActivity) mActivity).clickTab(1);
                }

                break;
            case R.id.backgroundLayout:
            case R.id.showPriceDetailsButton:
                setPriceDetailsLayout();
                break;
            case R.id.endIconLayout:
                clearBasket();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing starts only after "SİL" is pressed. The result arrives at isCartCleared.
     */
    private void clearBasket() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext()).setCancelable(true);
        dialogBuilder
                .setTitle("Sepeti Temizle")
                .setMessage("Sepetinizi temizlemek istediğinize emin misiniz?")
                .setNegativeButton("VAZGEÇ", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("SİL", (dialog, which) -> {
                    clearCartPresenter.clearBasket();
                    dialog.dismiss();
                });
        dialogBuilder.create().show();
    }

    /**
     * Toggles the price breakdown and its dimmed background. The flag flips even when
     * showPriceDetails had nothing to show, so the arrow can point down while the list stays
     * hidden.
     */
    private void setPriceDetailsLayout() {
        if (isPriceDetailsOpened) {
            orderTotalPricesRecyclerView.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.GONE);
            showPriceDetailsButton.setImageResource(R.drawable.up_triangle);
        } else {
            showPriceDetails();
            showPriceDetailsButton.setImageResource(R.drawable.down_triangle);

        }
        isPriceDetailsOpened = !isPriceDetailsOpened;

    }

    /**
     * Shown only when the cart has items and order total summaries exist; the adapter gets the
     * current summaries each time it opens.
     */
    private void showPriceDetails() {
        if (cart != null && cart.getShoppingCartItems().size() > 0 && cart.getOrderTotals().getOrderTotalSummaries() != null) {
            orderTotalPricesAdapter.setList(cart.getOrderTotals().getOrderTotalSummaries());
            orderTotalPricesRecyclerView.setVisibility(View.VISIBLE);
            backgroundLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The sheet receives the current activeGift and payment total, so it can reflect the existing
     * choice and the amount.
     */
    @Override
    public void onBasketOfferProductsLoaded(List<BasketOfferProduct> offerProducts, Boolean openFromBottomSheet) {
        onHideLoading();

        selectBasketGiftFragment = new SelectBasketGiftFragment().newInstance(offerProducts, this, activeGift, cart.getOrderTotals().getPaymentTotal(), openFromBottomSheet);
        selectBasketGiftFragment.show(mActivity.getSupportFragmentManager(), "SelectBasketGiftFragment");
    }

    /**
     * Closes the sheet and copies the chosen product into a new activeGift, then adds it to the
     * cart. When isForSale is true, the refresh after adding continues to checkout.
     */
    @Override
    public void onGiftSelected(OfferProduct product, boolean isForSale) {
        if (selectBasketGiftFragment != null) {
            selectBasketGiftFragment.dismiss();
        }
        activeGift = new SpecialOfferProduct();
        activeGift.setName(product.getName());
        activeGift.setImageUrl(product.getImageUrl());
        activeGift.setProductId(product.getProductId());
        activeGift.setRequiredQuantity(product.getRequiredQuantity());
        activeGift.setProductVariantAttributeCombinationId(product.getProductVariantAttributeCombinationId());
        activeGift.setRequiredProductVariantId(product.getProductVariantId());
        activeGift.setSpecialOfferProductVariantId(product.getSpecialOfferProductVariantId());
        activeGift.setSpecialOfferId(product.getSpecialOfferId());
        addToCartBasketSpecialOffer(isForSale);
    }

    /**
     * Fills the adapter that setEmpty created and hides the spinner. The list must be an ArrayList
     * for the cast to succeed.
     */
    @Override
    public void onBestSellerProductLoaded(List<ProductLight> products) {
        bestSellerProgress.setVisibility(View.GONE);
        checkoutBestSellerAdapter.setList((ArrayList<ProductLight>) products);
        isBestSellerAlreadyFetched = !isBestSellerAlreadyFetched;
    }

    @Override
    public void isCartCleared(boolean isCartCleared) {
        // A failed clear leaves the page unchanged. The badge is reset when the host is
        // SuppMainActivity.
        if (isCartCleared) {
            // Repeats the empty branch of refreshCartList, then reloads the server cart so the
            // cached cart matches.
            activeGift = null;
            emptyBasketPresenter.getBestSellerProducts();
            setEmpty();
            callCartUpdateService(false, false);
            if (mActivity instanceof SuppMainActivity)
                ((SuppMainActivity) mActivity).notifyBadge(0);
            ShowCrouton("Sepetiniz başarıyla temizlendi.", false);
            SeltanorWrapper.cartTransaction(mActivity, 0, 3, mUserHelper.getCurrentUser() != null ? mUserHelper.getCurrentUser().getUserId() : "", "BasketPage", null);
        }
    }

    /**
     * Sends loading and errors to the fragment's dialog and error handling. refreshCartList also
     * calls it directly to report a product that is out of stock.
     */
    private CheckoutPresenter.GetCartCallback mGetCartCallback = new CheckoutPresenter.GetCartCallback() {
        @Override
        public void onGetCart(ApiShoppingCart cart) {
            refreshCartList(false);
        }

        @Override
        public void onShowLoading() {
            showDialog();
        }

        @Override
        public void onHideLoading() {
            dismissDialog();
        }

        @Override
        public void onError(SupError error) {
            CheckoutFragment.this.onError(error);
        }

    };
}
