package com.velberio.supplementler.network.coreapi;

import org.parceler.Parcel;

@Parcel
public class ProductPicture {
    String ThumbSize;

    public String getThumbSize() {
        return ThumbSize;
    }
}
