package com.velberio.supplementler.network.coreapi;

import org.parceler.Parcel;

import java.util.List;

@Parcel
public class Product {
    int Id;
    String Name;
    List<ProductVariant> ProductVariants;
    List<ProductPicture> ProductPictures;
    List<SpecialOfferProduct> ProductGifts;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<ProductVariant> getProductVariants() {
        return ProductVariants;
    }

    public List<ProductPicture> getProductPictures() {
        return ProductPictures;
    }

    public List<SpecialOfferProduct> getProductGifts() {
        return ProductGifts;
    }
}
