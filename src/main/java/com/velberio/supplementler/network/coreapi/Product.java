/*
 * Holds one product as the core API sends it, with its variants, pictures, gifts, specifications,
 * child products, categories, benefits and review figures. The fields carry no @SerializedName and
 * have no setters, so under Gson's default naming each field's own name, underscores included, is
 * its JSON key. Renaming a field therefore stops it being filled, without any error. Any list or
 * object absent from the response stays null, so callers check before iterating. Because the class
 * is Serializable, every object reachable from its fields is written along with it.
 */
package com.velberio.supplementler.network.coreapi;

import com.velberio.supplementler.network.coreapi.product.ProductBenefit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable {
    int Id;
    String Name;
    boolean IsPublished;
    boolean IsCombination;
    boolean HasProductVariantPrice;
    int BoughtCount;
    int FavouriteCount;
    int ProductCommentCount;
    int ProductBadge;
    int BadgeName;
    String FullDescription;
    String VideoEmbedCode;
    String Url;
    /**
     * ProductVariant, ProductPicture, SpecialOfferProduct, ProductSpecification and ProductBenefit
     * all implement Serializable, which Java serialization needs for every object it reaches.
     */
    List<ProductVariant> ProductVariants;
    List<ProductPicture> ProductPictures;
    ArrayList<SpecialOfferProduct> ProductGifts;
    List<ProductSpecification> ProductSpecifications;
    ArrayList<ProductSpecification> ProductSpecificationsDoesNotInclude;
    /**
     * Child products are Products themselves, so a product and its children are written as one
     * object graph.
     */
    ArrayList<Product> ChildProducts;
    List<ApiCategory> ProductCategories;
    List<ProductBenefit> ProductBenefits;
    /**
     * Each usage, comment and rating figure is its own GenericValue, read straight from the key of
     * the same name.
     */
    GenericValue Usage_Starter;
    GenericValue Usage_Midlevel;
    GenericValue Usage_Professional;
    GenericValue Comments_TheGoods;
    GenericValue Comments_TheBads;
    GenericValue Rate_1;
    GenericValue Rate_2;
    GenericValue Rate_3;
    GenericValue Rate_4;
    GenericValue Rate_5;
    GenericValue Rate_General;
    GenericValue LastUsageDate;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isPublished() {
        return IsPublished;
    }

    public boolean isCombination() {
        return IsCombination;
    }

    public boolean getHasProductVariantPrice() {
        return HasProductVariantPrice;
    }

    public int getBoughtCount() {
        return BoughtCount;
    }

    public int getFavouriteCount() {
        return FavouriteCount;
    }

    public int getProductCommentCount() {
        return ProductCommentCount;
    }

    /** The drawable of the product's badge; 0 for none. */
    public int getProductBadge() {
        return ProductBadge;
    }

    /** The drawable of the badge on the product's pictures; 0 for none. */
    public int getBadgeName() {
        return BadgeName;
    }

    public String getFullDescription() {
        return FullDescription;
    }

    public String getVideoEmbedCode() {
        return VideoEmbedCode;
    }

    public String getUrl() {
        return Url;
    }

    public List<ProductVariant> getProductVariants() {
        return ProductVariants;
    }

    public List<ProductPicture> getProductPictures() {
        return ProductPictures;
    }

    public ArrayList<SpecialOfferProduct> getProductGifts() {
        return ProductGifts;
    }

    public List<ProductSpecification> getProductSpecifications() {
        return ProductSpecifications;
    }

    /** The name of the product's specification in the given group, or null when it has none. */
    public String getProductSpecification(String groupName) {
        // A null list, as when the key was missing, yields no match rather than an exception.
        if (ProductSpecifications != null) {
            for (ProductSpecification specification : ProductSpecifications) {
                // Calling equals on groupName means a specification with a null GroupName simply
                // does not match, but a null groupName throws once the list has an entry. The
                // first match wins: with entries (GroupName "Aroma", Name "Vanilla") and then
                // ("Aroma", "Cocoa"), asking for "Aroma" gives "Vanilla".
                if (groupName.equals(specification.getGroupName())) {
                    return specification.getName();
                }
            }
        }
        return null;
    }

    public ArrayList<ProductSpecification> getProductSpecificationsDoesNotInclude() {
        return ProductSpecificationsDoesNotInclude;
    }

    public ArrayList<Product> getChildProducts() {
        return ChildProducts;
    }

    public List<ApiCategory> getProductCategories() {
        return ProductCategories;
    }

    public List<ProductBenefit> getProductBenefits() {
        return ProductBenefits;
    }

    public GenericValue getUsage_Starter() {
        return Usage_Starter;
    }

    public GenericValue getUsage_Midlevel() {
        return Usage_Midlevel;
    }

    public GenericValue getUsage_Professional() {
        return Usage_Professional;
    }

    public GenericValue getComments_TheGoods() {
        return Comments_TheGoods;
    }

    public GenericValue getComments_TheBads() {
        return Comments_TheBads;
    }

    public GenericValue getRate_1() {
        return Rate_1;
    }

    public GenericValue getRate_2() {
        return Rate_2;
    }

    public GenericValue getRate_3() {
        return Rate_3;
    }

    public GenericValue getRate_4() {
        return Rate_4;
    }

    public GenericValue getRate_5() {
        return Rate_5;
    }

    public GenericValue getRate_General() {
        return Rate_General;
    }

    public GenericValue getLastUsageDate() {
        return LastUsageDate;
    }
}
