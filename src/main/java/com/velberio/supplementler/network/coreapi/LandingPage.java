/*
 * Models a landing page response: title, body, image, start and end dates, several product lists
 * and the facets used for filtering. Gson fills the fields by the keys in @SerializedName, and
 * callers read them through getters; the product and facet lists start as null and stay so when
 * their key is absent, so every caller must check them before iterating.
 */
package com.velberio.supplementler.network.coreapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LandingPage {

    @Expose
    @SerializedName("Body")
    private String body;
    @Expose
    private String id;
    @Expose
    @SerializedName("FullSizeImageUrl")
    private String fullSizeImageUrl;
    @Expose
    @SerializedName("Products")
    private ArrayList<ApiProductLight> products = null;

    @SerializedName("FilteredProducts")
    private ArrayList<ApiProductLight> filterProducts = null;

    @Expose
    @SerializedName("OtherCampaignProducts")
    private ArrayList<ApiProductLight> otherCampaignProducts = null;
    @Expose
    @SerializedName("Title")
    private String title;
    @SerializedName("StartDate")
    private String startDate=null;
    @SerializedName("EndDate")
    private String endDate=null;
    /**
     * Public and unannotated, so it is read from the key systemName and any caller can reassign it
     * directly.
     */
    public String systemName=null;

    /**
     * Defaults to 0 when the key is absent, which looks the same as an empty result.
     */
    @SerializedName("TotalCount")
    private int TotalCount=0;
    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Package-private and handed out as a List through getFacets, while setFacets still requires
     * an ArrayList.
     */
    @SerializedName("Facets")
    ArrayList<ProductSpecification> facets=null;

    @SerializedName("PriceFacets")
    ArrayList<ProductSpecification> priceFacets=null;

    @SerializedName("EnableFilteringSorting")
    private  boolean isFilterSortingEnabled=false;

    @SerializedName("DescriptionAlternate")
    private String descriptionAlternative;

    /**
     * The value attribute names the JSON key explicitly; the field name differs from the key, so
     * renaming the field leaves the mapping intact.
     */
    @SerializedName(value="IsActivePromotion")
    private  boolean isActivePromotionTextActive;

    @SerializedName(value="IsLimitedStock")
    private  boolean isLimitedStockTextActive;

    public String getDescriptionAlternative() {
        return descriptionAlternative;
    }

    public void setDescriptionAlternative(String descriptionAlternative) {
        this.descriptionAlternative = descriptionAlternative;
    }

    public boolean isActivePromotionTextActive() {
        return isActivePromotionTextActive;
    }

    public void setActivePromotionTextActive(boolean activePromotionTextActive) {
        isActivePromotionTextActive = activePromotionTextActive;
    }

    public boolean isLimitedStockTextActive() {
        return isLimitedStockTextActive;
    }

    public void setLimitedStockTextActive(boolean limitedStockTextActive) {
        isLimitedStockTextActive = limitedStockTextActive;
    }

    public boolean isFilterSortingEnabled() {
        return isFilterSortingEnabled;
    }

    public void setFilterSortingEnabled(boolean filterSortingEnabled) {
        isFilterSortingEnabled = filterSortingEnabled;
    }

    public ArrayList<ApiProductLight> getFilterProducts() {
        return filterProducts;
    }

    public void setFilterProducts(ArrayList<ApiProductLight> filterProducts) {
        this.filterProducts = filterProducts;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<ProductSpecification> getFacets() {
        return facets;
    }

    public void setFacets(ArrayList<ProductSpecification> facets) {
        this.facets = facets;
    }

    public List<ProductSpecification> getPriceFacets() {
        return priceFacets;
    }

    public void setPriceFacets(ArrayList<ProductSpecification> priceFacets) {
        this.priceFacets = priceFacets;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getFullSizeImageUrl() {
        return fullSizeImageUrl;
    }

    public ArrayList<ApiProductLight> getProducts() {
        return products;
    }
    public ArrayList<ApiProductLight> getOtherCampaignProducts() {
        return otherCampaignProducts;
    }
}
