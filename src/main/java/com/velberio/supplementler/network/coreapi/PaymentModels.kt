/*
 * Gson models for the card payment steps: the installment options and 3-D Secure rule for a card,
 * the start of a 3-D Secure payment, and one line of an order with its product. Every constructor
 * parameter has a default, so Kotlin also emits a no-arg constructor, and a key missing from the
 * JSON keeps its default. An explicit JSON null is still written into the field, even where the
 * Kotlin type is non-null.
 */
package com.velberio.supplementler.network.coreapi

import com.google.gson.annotations.SerializedName

/** The 3-D Secure start: the bank's page, or the warnings when it could not start. */
data class Pay3dResponse(
    @SerializedName("ReturnContent") val returnContent: String? = null,
    @SerializedName("CheckoutConfirmModel") val checkoutConfirmModel: CheckoutConfirmModel? = null
) {
    data class CheckoutConfirmModel(@SerializedName("Warnings") val warnings: List<String>? = null)
}

/** The installments a card allows and whether 3-D Secure is forced. */
data class PaymentInstallmentData(
    @SerializedName("PaymentInstallment") val paymentInstallment: List<PaymentInstallment> = emptyList(),
    @SerializedName("PaymentCheck3DsInfo") val paymentCheck3DsInfo: PaymentCheck3DsInfo = PaymentCheck3DsInfo()
) {
    data class PaymentInstallment(
        @SerializedName("Id") val id: Int? = null,
        @SerializedName("InstallmentCount") val installmentCount: String? = null,
        @SerializedName("InstallmentAmount") val installmentAmount: String? = null,
        @SerializedName("TotalAmount") val totalAmount: String? = null
    )

    /**
     * Force3Ds defaults to false, so a response without the key does not force 3-D Secure.
     */
    data class PaymentCheck3DsInfo(
        @SerializedName("Force3Ds") val force3Ds: Boolean = false,
        @SerializedName("MobilePayUrl") val mobilePayUrl: String? = null
    )
}

/** A line of an order. */
data class ApiOrderItem(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Quantity") val quantity: Int = 0,
    @SerializedName("PriceInclTax") val priceInclTax: Double = 0.0,
    @SerializedName("Product") val product: Product = Product()
)
