package com.velberio.supplementler.network.coreapi;

import org.parceler.Parcel;

@Parcel
public class CustomerLoyalty {
}
