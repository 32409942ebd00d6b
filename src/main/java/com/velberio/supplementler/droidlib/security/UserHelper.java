/*
 * Holds in-memory state that screens share: the signed-in user, the current selections (category,
 * product, brand, order, addresses, shipping and payment), cached home-page and brand lists,
 * navigation flags and a token. Each accessor reads or writes one field directly, with no checks,
 * copying or persistence, so a set simply replaces the previous value and values last only as long
 * as the instance. Fields start as null, false or 0, except searchSource and TOKEN, which start as
 * empty strings. A static helper checks e-mail syntax with a regular expression.
 */
package com.velberio.supplementler.droidlib.security;

import com.velberio.supplementler.network.coreapi.ApiBanner;
import com.velberio.supplementler.network.coreapi.ApiCategory;
import com.velberio.supplementler.network.coreapi.ApiOrder;
import com.velberio.supplementler.network.coreapi.ApiProductUsageAndIngredient;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.ApiTopic;
import com.velberio.supplementler.network.coreapi.GenericKeyValue;
import com.velberio.supplementler.network.coreapi.GenericValue;
import com.velberio.supplementler.network.coreapi.HomepageProductGroup;
import com.velberio.supplementler.network.coreapi.HomepageProductGroupLight;
import com.velberio.supplementler.network.coreapi.MobileUser;
import com.velberio.supplementler.network.coreapi.MobileUserAddress;
import com.velberio.supplementler.network.coreapi.PaymentMethod;
import com.velberio.supplementler.network.coreapi.Product;
import com.velberio.supplementler.network.coreapi.ProductSpecification;
import com.velberio.supplementler.network.coreapi.SaveCheckoutDto;
import com.velberio.supplementler.network.coreapi.orderedit.OrderAddress;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserHelper {
    /**
     * Public limit of 30 basket items. Nothing in this class reads or enforces it, so callers must
     * apply it themselves.
     */
    public static final int MaxBasketItemCount = 30;
    /**
     * A tick is 1/10000 of a millisecond (100 ns), per TICKS_PER_MILLISECOND. So TICKS_AT_EPOCH /
     * TICKS_PER_MILLISECOND = 62135596800000 ms, the span these ticks count up to the Unix epoch.
     */
    private static final long TICKS_AT_EPOCH = 621355968000000000L;
    private static final long TICKS_PER_MILLISECOND = 10000L;
    /**
     * Static and mutable, so one value is shared by every instance. It is separate from the
     * instance field mToken, which getToken and setToken use.
     */
    public static String TOKEN = "";
    /**
     * Stays 0 until setCategoryIDfromPush is called, so a reader cannot tell 0 from an unset
     * value.
     */
    protected int categoryId;
    private ApiCategory mSelectedCategory;
    private MobileUser mCurrentMobileUser;
    private User mCurrentUser;
    private List<ApiCategory> categoryList;
    private Product mSelectedProduct;
    /**
     * Read and written through getSelectedProductFeature and setSelectedProductFeature.
     */
    private ApiProductUsageAndIngredient mSelecteApiProductIngredientWrapper;
    protected SaveCheckoutDto mSelectedShippingOption;
    /**
     * Three separate address slots. Each pair of accessors touches only its own field, so setting
     * the shipping address changes neither selectedAddress nor the billing address.
     */
    protected MobileUserAddress selectedAddress;
    protected MobileUserAddress selectedShippingAddress;
    protected MobileUserAddress selectedBillingAddress;
    protected ApiTopic mSelectedApiTopic;
    protected List<GenericValue> selectedCities;
    protected ApiShoppingCart shoppingCart;
    protected String mSearchQuery;
    /**
     * Both redirect flags start as false and stay set until a caller resets them through their
     * setters.
     */
    protected boolean mRedirect2OrderList;
    protected List<HomepageProductGroup> mHomepageProductData;
    protected List<HomepageProductGroupLight> mHomepageProductGroupLight;
    /**
     * Cached lists are stored as the references passed in, so later changes the caller makes to a
     * list show up here too.
     */
    protected List<ProductSpecification> mCachedFeaturedBrands;
    protected List<ProductSpecification> mCachedBrands;
    protected List<ProductSpecification> mCachedTargetCategory;
    protected ProductSpecification mSelectedBrand;
    protected ApiBanner mApiBanner;
    protected ApiOrder mSelectedOrder;
    protected List<ApiOrder> mSelectedOrderData;
    protected List<GenericKeyValue> mOrderingList;
    protected boolean mRedirect2Shopping;
    protected PaymentMethod activePaymentMethod;
    protected OrderAddress selectedOrderAddress;
    protected String productBarcode;
    /**
     * Instance token behind getToken and setToken; it starts as null, unlike the static TOKEN.
     */
    private String mToken;


    /**
     * mCurrentMobileUser and mCurrentUser are set independently; setting one leaves the other as
     * it was.
     */
    public MobileUser getCurrentMobileUser() {
        return mCurrentMobileUser;
    }

    public void setCurrentMobileUser(MobileUser mobileUser) {
        this.mCurrentMobileUser = mobileUser;
    }

    public User getCurrentUser() {
        return mCurrentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.mCurrentUser = currentUser;
    }

    public ProductSpecification getSelectedBrand() {
        return mSelectedBrand;
    }

    public void setSelectedBrand(ProductSpecification selectedBrand) {
        mSelectedBrand = selectedBrand;
    }

    public Product getSelectedProduct() {
        return mSelectedProduct;
    }

    /**
     * Passing null clears the stored product, and getSelectedProduct then returns null; the other
     * setters behave the same way.
     */
    public void setSelectedProduct(Product selectedProduct) {
        mSelectedProduct = selectedProduct;
    }

    public ApiProductUsageAndIngredient getSelectedProductFeature() {
        return mSelecteApiProductIngredientWrapper;
    }

    public void setSelectedProductFeature(ApiProductUsageAndIngredient selecteProductIngredientWrapper) {
        mSelecteApiProductIngredientWrapper = selecteProductIngredientWrapper;
    }

    public List<ApiCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ApiCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public ApiCategory getSelectedCategory() {
        return mSelectedCategory;
    }

    public void setSelectedCategory(ApiCategory selectedCategory) {
        mSelectedCategory = selectedCategory;
    }

    public SaveCheckoutDto getSelectedShippingOption() {
        return mSelectedShippingOption;
    }

    public void setSelectedShippingOption(SaveCheckoutDto selectedShippingOption) {
        mSelectedShippingOption = selectedShippingOption;
    }

    public MobileUserAddress getSelectedBillingAddress() {
        return selectedBillingAddress;
    }

    public void setSelectedBillingAddress(MobileUserAddress selectedBillingAddress) {
        this.selectedBillingAddress = selectedBillingAddress;
    }

    public MobileUserAddress getSelectedShippingAddress() {
        return selectedShippingAddress;
    }

    public void setSelectedShippingAddress(MobileUserAddress selectedShippingAddress) {
        this.selectedShippingAddress = selectedShippingAddress;
    }

    public ApiTopic getSelectedApiTopic() {
        return mSelectedApiTopic;
    }

    public void setSelectedApiTopic(ApiTopic selectedApiTopic) {
        mSelectedApiTopic = selectedApiTopic;
    }

    public List<GenericValue> getSelectedCities() {
        return this.selectedCities;
    }

    public void setSelectedCities(List<GenericValue> selectedCities) {
        this.selectedCities = selectedCities;
    }

    public ApiShoppingCart getShoppingCart() {
        return shoppingCart;
    }

    public void setShoppingCart(ApiShoppingCart shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public String getProductBarcode() {
        return productBarcode;
    }

    public void setProductBarcode(final String productBarcode) {
        this.productBarcode = productBarcode;
    }

    public ApiOrder getSelectedOrder() {
        return mSelectedOrder;
    }

    public void setSelectedOrder(ApiOrder selectedOrder) {
        this.mSelectedOrder = selectedOrder;
    }

    public List<ApiOrder> getSelectedOrderData() {
        return mSelectedOrderData;
    }

    public void setSelectedOrderData(final List<ApiOrder> selectedOrder) {
        this.mSelectedOrderData = selectedOrder;
    }

    public List<HomepageProductGroup> getHomepageProductData() {
        return mHomepageProductData;
    }

    public void setHomepageProductData(List<HomepageProductGroup> mHomepageProductData) {
        this.mHomepageProductData = mHomepageProductData;
    }

    public List<GenericKeyValue> getOrderingList() {
        return mOrderingList;
    }

    public void setOrderingList(List<GenericKeyValue> mOrderingList) {
        this.mOrderingList = mOrderingList;
    }

    public PaymentMethod getActivePaymentMethod() {
        return activePaymentMethod;
    }

    public void setActivePaymentMethod(PaymentMethod activePaymentMethod) {
        this.activePaymentMethod = activePaymentMethod;
    }

    public List<HomepageProductGroupLight> getHomepageProductGroupLight() {
        return mHomepageProductGroupLight;
    }

    public void setHomepageProductGroupLight(List<HomepageProductGroupLight> mHomepageProductGroupLight) {
        this.mHomepageProductGroupLight = mHomepageProductGroupLight;
    }

    public List<ProductSpecification> getCachedFeaturedBrands() {
        return mCachedFeaturedBrands;
    }

    public void setCachedFeaturedBrands(List<ProductSpecification> cachedFeaturedBrands) {
        this.mCachedFeaturedBrands = cachedFeaturedBrands;
    }

    public List<ProductSpecification> getCachedBrands() {
        return mCachedBrands;
    }

    public void setCachedBrands(List<ProductSpecification> cachedBrands) {
        this.mCachedBrands = cachedBrands;
    }

    public ApiBanner getCacheApiBanner() {
        return mApiBanner;
    }

    public void setCacheApiBanner(ApiBanner cacheApiBanner) {
        this.mApiBanner = cacheApiBanner;
    }

    public List<ProductSpecification> getCachedTargetCategory() {
        return mCachedTargetCategory;
    }

    public void setCachedTargetCategory(List<ProductSpecification> cachedTargetCategory) {
        this.mCachedTargetCategory = cachedTargetCategory;
    }

    public boolean isRedirect2Shopping() {
        return mRedirect2Shopping;
    }

    public void setRedirect2Shopping(boolean mRedirect2Shopping) {
        this.mRedirect2Shopping = mRedirect2Shopping;
    }

    /** Where the search on show came from ("" for a typed one). */
    protected String searchSource = "";

    /**
     * Any string, null included, replaces the "" default exactly as given.
     */
    public void setSearchSource(String searchSource) {
        this.searchSource = searchSource;
    }

    public String getSearchQuery() {
        return mSearchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.mSearchQuery = searchQuery;
    }

    public MobileUserAddress getSelectedAddress() {
        return this.selectedAddress;
    }

    public void setSelectedAddress(MobileUserAddress address) {
        this.selectedAddress = address;
    }

    public OrderAddress getSelectedOrderAddress() {
        return selectedOrderAddress;
    }

    public void setSelectedOrderAddress(OrderAddress selectedOrderAddress) {
        this.selectedOrderAddress = selectedOrderAddress;
    }

    public boolean isRedirect2OrderList() {
        return mRedirect2OrderList;
    }

    public void setRedirect2OrderList(boolean redirect2OrderList) {
        this.mRedirect2OrderList = redirect2OrderList;
    }

    public int getCategoryIDfromPush() {
        return this.categoryId;
    }

    public void setCategoryIDfromPush(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getToken() {
        return mToken;
    }

    /**
     * Leaves the static TOKEN untouched.
     */
    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public static boolean isEmailValid(String email) {
        String regExpn = "^[a-zA-Z0-9.!#$%&'+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)+$";

        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }
}
