package com.velberio.supplementler.checkout.payment

import androidx.lifecycle.ViewModel
import com.velberio.supplementler.base.SupError
import com.velberio.supplementler.checkout.CheckoutPresenter
import com.velberio.supplementler.checkout.payment.mapper.InstallmentsTypeMapper
import com.velberio.supplementler.checkout.payment.mapper.SavedCreditCardMapper
import com.velberio.supplementler.checkout.payment.model.CreditCardUIModel
import com.velberio.supplementler.checkout.payment.model.InstallmentsUIModel
import com.velberio.supplementler.checkout.payment.model.NewCreditCardInfo
import com.velberio.supplementler.network.coreapi.ApiOrder
import com.velberio.supplementler.network.coreapi.CreditCard
import com.velberio.supplementler.network.coreapi.PaymentInstallmentData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The card section's state: saved cards, the new card as typed, the installments of the chosen
 * card and the boxes. A card number long enough for its first six digits asks for installments.
 */
class CheckoutByCreditCardViewModel : ViewModel(), CheckoutPresenter.PaymentCreditCardCallback,
    CheckoutPresenter.GetParameterCallBack, CheckoutPresenter.SavedCardsCallback {

    private val _state = MutableStateFlow(CreditCardUIState())
    val state = _state.asStateFlow()

    private val _newCreditCardInfo = MutableStateFlow(NewCreditCardInfo())
    val newCreditCardInfo = _newCreditCardInfo.asStateFlow()

    private val cardPresenter = CheckoutPresenter(this as CheckoutPresenter.PaymentCreditCardCallback, this as CheckoutPresenter.GetParameterCallBack)
    private val savedCardsPresenter = CheckoutPresenter(this as CheckoutPresenter.SavedCardsCallback)

    private var installmentBin: String? = null
    var loadedInstallmentData = false

    var cardHolder: String?
        get() = _newCreditCardInfo.value.cardHolder
        set(value) = _newCreditCardInfo.update { it.copy(cardHolder = value) }
    var cvv: String?
        get() = _newCreditCardInfo.value.cvv
        set(value) = _newCreditCardInfo.update { it.copy(cvv = value) }
    var expiryMonth: String?
        get() = _newCreditCardInfo.value.expireMonth
        set(value) = _newCreditCardInfo.update { it.copy(expireMonth = value) }
    var expiryYear: String?
        get() = _newCreditCardInfo.value.expireYear
        set(value) = _newCreditCardInfo.update { it.copy(expireYear = value) }
    var contractSelected: Boolean
        get() = _state.value.contractSelected
        set(value) = _state.update { it.copy(contractSelected = value) }
    var personalContractSelected: Boolean
        get() = _state.value.personalContractSelected
        set(value) = _state.update { it.copy(personalContractSelected = value) }
    var selectedCreditCard: CreditCardUIModel?
        get() = _state.value.selectedCreditCard
        set(value) = _state.update { it.copy(selectedCreditCard = value, selectedInstallment = null) }
    var selectedInstallments: InstallmentsUIModel?
        get() = _state.value.selectedInstallment
        set(value) = _state.update { it.copy(selectedInstallment = value) }

    fun getPaymentIntegration() = cardPresenter.getParameter("PaymentIntegration", "")

    fun getSavedCreditCards() = savedCardsPresenter.getCreditCards()

    fun getInstallments(bin: String?, cardId: Int?) {
        cardPresenter.getCardInstallments(bin, cardId)
    }

    /** Keeps the number; a new first six digits asks for that card's installments. */
    fun setNewCreditCardInfo(cardNumber: String?) {
        _newCreditCardInfo.update { it.copy(cardNumber = cardNumber) }
        val bin = cardNumber?.takeIf { it.length >= 6 }?.substring(0, 6)
        if (bin != null && bin != installmentBin && _state.value.selectedCreditCard == null) {
            installmentBin = bin
            loadedInstallmentData = false
            getInstallments(bin, null)
        } else if (bin == null) {
            installmentBin = null
        }
    }

    fun set3DsSelected(selected: Boolean) = _state.update { it.copy(isPay3DSelected = selected) }

    fun setSaveCreditCardSelected(selected: Boolean) {
        _state.update { it.copy(isSaveCreditCardActive = selected) }
        _newCreditCardInfo.update { it.copy(isSavedCardSelected = selected) }
    }

    override fun onGetCreditCards(creditCards: List<CreditCard>?) {
        _state.update { it.copy(loading = false, savedCreditCards = SavedCreditCardMapper.mapToUIModel(creditCards.orEmpty())) }
    }

    override fun onGetCardInstallments(installmentData: PaymentInstallmentData?) {
        installmentData ?: return
        loadedInstallmentData = true
        _state.update { it.copy(installments = InstallmentsTypeMapper.mapToUIModel(installmentData), selectedInstallment = null) }
    }

    override fun onParameterResponse(parameter: String?, defaultResponse: String?) {
        _state.update { it.copy(parameterResponse = parameter ?: defaultResponse) }
    }

    override fun showInstallmentLoadingProgress() {}

    override fun onPayByCreditCard(orders: List<ApiOrder>?) {}

    override fun onGetOrderById(orders: List<ApiOrder>?) {}

    override fun onShowLoading() = _state.update { it.copy(loading = true) }

    override fun onHideLoading() = _state.update { it.copy(loading = false) }

    override fun onError(error: SupError) = _state.update { it.copy(loading = false, error = error) }
}
