package com.velberio.supplementler.network.coreapi.checkout;

import java.io.Serializable;

public class OrderTotalSummary implements Serializable {
}
