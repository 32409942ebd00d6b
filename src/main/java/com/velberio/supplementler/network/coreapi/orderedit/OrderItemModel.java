/*
 * Request item pairing an order line, identified by its order product variant id, with a quantity;
 * both fields are public and can change through direct access or the setters.
 */
package com.velberio.supplementler.network.coreapi.orderedit;

public class OrderItemModel {

    public int OrderProductVariantId;
    public int Quantity;

    public OrderItemModel(int OrderProductVariantId, int Quantity){
        this.OrderProductVariantId = OrderProductVariantId;
        this.Quantity = Quantity;
    }

    public int getOrderProductVariantId() {
        return OrderProductVariantId;
    }

    public void setOrderProductVariantId(int orderProductVariantId) {
        OrderProductVariantId = orderProductVariantId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }
}
