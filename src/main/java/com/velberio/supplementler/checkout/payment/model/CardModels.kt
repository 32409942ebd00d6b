package com.velberio.supplementler.checkout.payment.model

/** The new card as typed in; valid once every field is filled and the number is long enough. */
data class NewCreditCardInfo(
    val cardNumber: String? = null,
    var cardHolder: String? = null,
    var expireMonth: String? = null,
    var expireYear: String? = null,
    var cvv: String? = null,
    var isSavedCardSelected: Boolean? = null
) {
    /** Whether the card is to be saved: the same value as [isSavedCardSelected]. */
    var savedCardSelected: Boolean
        get() = isSavedCardSelected == true
        set(value) {
            isSavedCardSelected = value
        }
    var is3DSelected: Boolean = false
    val isValid: Boolean
        get() = (cardNumber?.length ?: 0) >= 15 && !cardHolder.isNullOrBlank() &&
                expireMonth?.length == 2 && expireYear?.length == 2 && (cvv?.length ?: 0) >= 3
}

data class CreditCardUIModel(
    val id: Int? = null,
    val maskedCardNumber: String? = null,
    val creditCardName: String? = null,
    val paymentCardName: String? = null,
    val expireMonth: Int = 0,
    val expireYear: Int = 0,
    val lastUsed: Boolean = false,
    val bankImageURL: String? = null,
    var isSelected: Boolean? = false
)

data class CheckoutSavedCardUIModel(val creditCardList: List<CreditCardUIModel>) {
    val creditCards: List<CreditCardUIModel> get() = creditCardList
}

data class InstallmentsUIModel(
    val id: Int? = null,
    val installmentsCount: String? = null,
    val installmentsAmount: String? = null,
    val installmentsTotalAmount: String? = null,
    var isSelected: Boolean = false
)

data class Payment3DsInfoUIModel(val isForce3DS: Boolean, val mobilePayUrl: String?) {
    val force3Ds: Boolean get() = isForce3DS
}

data class InstallmentsTypeUIModel(
    val paymentInstallments: List<InstallmentsUIModel>,
    val payment3DsInfoUIModel: Payment3DsInfoUIModel?
) {
    val installments: List<InstallmentsUIModel>? get() = paymentInstallments
}

/** The 3-D Secure start: loading, then either the page to show or the error to tell. */
data class Pay3DResponseUIState(
    val isLoading: Boolean? = null,
    val errorMessage: String? = null,
    val returnContent: String? = null
)
