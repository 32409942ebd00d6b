package com.velberio.supplementler.network.coreapi;

import org.parceler.Parcel;

@Parcel
public class ProductVariant {
    int Id;
    String Name;
    boolean HasStock;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isHasStock() {
        return HasStock;
    }
}
