/*
 * Gson-mapped response carrying a cart's special-offer products alongside the gifts already chosen
 * for them.
 */
package com.velberio.supplementler.network.coreapi.orderedit;

import com.velberio.supplementler.network.coreapi.SpecialOfferProduct;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartGift {

    @SerializedName("CartSpecialOffers")
    @Expose
    private List<SpecialOfferProduct> specialOfferProducts;
    @SerializedName("SelectedGifts")
    @Expose
    private List<Gift> selectedGifts;

    /**
     * Despite its name, returns the CartSpecialOffers list, which is null if the response had no
     * such key.
     */
    public List<SpecialOfferProduct> getOrderItems() {
        return specialOfferProducts;
    }

    public List<Gift> getSelectedGifts() {
        return selectedGifts;
    }

}
