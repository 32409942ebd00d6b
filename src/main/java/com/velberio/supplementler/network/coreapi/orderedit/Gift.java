/*
 * Gson-mapped record of one chosen gift: the order line it hangs off, the parent product, and the
 * product and variant picked as the gift, read through getters only.
 */
package com.velberio.supplementler.network.coreapi.orderedit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gift {

    /**
     * Primitive ints, so any key missing from the JSON leaves its field at 0 rather than null.
     */
    @SerializedName("OrderProductVariantId")
    @Expose
    private int orderProductVariantId;
    @SerializedName("ParentProductId")
    @Expose
    private int parentProductId;
    @SerializedName("SelectedProductId")
    @Expose
    private int selectedProductId;
    @SerializedName("SelectedProductVariantId")
    @Expose
    private int selectedProductVariantId;

    public int getOrderProductVariantId() {
        return orderProductVariantId;
    }

    public int getParentProductId() {
        return parentProductId;
    }

    public int getSelectedProductVariantId() {
        return selectedProductVariantId;
    }

    public int getSelectedProductId() {
        return selectedProductId;
    }
}
