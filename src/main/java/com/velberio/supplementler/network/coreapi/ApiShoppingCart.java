/*
 * Holds one shopping-cart response: the cart lines, basket special-offer state, discount-code
 * display data, loyalty data and an Ordertotal of formatted amounts. The cart lines, offers,
 * discount fields and totals have only getters, so they are filled by direct field access such as
 * deserialization, and getTotalQuantity is the one derived value. The @Parcel annotation lets
 * Parceler generate a Parcelable wrapper so the cart can be passed between Android components.
 */
package com.velberio.supplementler.network.coreapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ApiShoppingCart {

    /**
     * Mapped by an explicit key because the field name is lower camel case, while the unannotated
     * fields below use their own names as JSON keys under Gson's default naming.
     */
    @SerializedName("CustomerLoyalty")
     private CustomerLoyalty customerLoyalty;

    private List<ShoppingCartItem> ShoppingCartItems;
    private boolean IsBasketSpecialOfferSelected;
    private boolean IsBasketNeedSpecialOfferSelection;
    private boolean ShowDiscountBox;
    private String DiscountMessage;
    private String CurrentDiscountCode;
    private List<SpecialOfferProduct> AvailableBasketSpecialOffers;
    private Ordertotal OrderTotals;

    /**
     * A boxed Double, so it stays null when never set, and callers that unbox it need a null check
     * first.
     */
    private Double MinimumPriceForBasketOffer;

    private boolean IsOnlyCampaignProduct;

    private String AvailableBasketSpecialOfferName;

    @SerializedName("ShowClearCartButton")
    private boolean showClearCartButton=false;

    public CustomerLoyalty getCustomerLoyalty() {
        return customerLoyalty;
    }

    public void setCustomerLoyalty(CustomerLoyalty customerLoyalty) {
        this.customerLoyalty = customerLoyalty;
    }

    public boolean isShowClearCartButton() {
        return showClearCartButton;
    }

    public void setShowClearCartButton(boolean showClearCartButton) {
        this.showClearCartButton = showClearCartButton;
    }

    public List<ShoppingCartItem> getShoppingCartItems() {
        return ShoppingCartItems;
    }

    public boolean isBasketSpecialOfferSelected() {
        return IsBasketSpecialOfferSelected;
    }

    public boolean isBasketNeedSpecialOfferSelection() {
        return IsBasketNeedSpecialOfferSelection;
    }

    public boolean isShowDiscountBox() {
        return ShowDiscountBox;
    }

    public String getDiscountMessage() {
        return DiscountMessage;
    }

    public String getCurrentDiscountCode() {
        return CurrentDiscountCode;
    }

    public List<SpecialOfferProduct> getAvailableBasketSpecialOffers() {
        return AvailableBasketSpecialOffers;
    }

    public Ordertotal getOrderTotals() {
        return OrderTotals;
    }

    /**
     * Adds getQuantity of every line whose isChildItem is false and returns 0 when the list is
     * null or empty; for lines of quantity 2, a child line of 1 and a line of 3, the result is 5.
     */
    public int getTotalQuantity() {
        int quantity = 0;
        if(ShoppingCartItems !=null) {
            for (ShoppingCartItem item :  ShoppingCartItems) {
                //Child items are not counted.
                if(!item.isChildItem())
                    quantity += item.getQuantity();
            }
        }
        return quantity;
    }

    public Double getMinimumPriceForBasketOffer() {
        return MinimumPriceForBasketOffer;
    }

    public void setMinimumPriceForBasketOffer(Double minimumPriceForBasketOffer) {
        MinimumPriceForBasketOffer = minimumPriceForBasketOffer;
    }

    public boolean isOnlyCampaignProduct() {
        return IsOnlyCampaignProduct;
    }

    public void setOnlyCampaignProduct(boolean onlyCampaignProduct) {
        IsOnlyCampaignProduct = onlyCampaignProduct;
    }
}
