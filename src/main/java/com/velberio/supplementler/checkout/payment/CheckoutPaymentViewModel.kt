/*
 * Holds the payment step's screen state and turns user actions into CheckoutPresenter requests.
 * Four presenters are created with this object as their callback, and their replies come back
 * through the override methods, which write into the StateFlows (general UI state, 3D payment
 * result, contract section) or into LiveData. The expected sequence is getPaymentOptions, then
 * onGetPaymentMethods fills the method list and re-saves the current card option, then one of the
 * pay methods runs. The pay methods read the order note from state and store data from
 * VirtualStoreManager, and success arrives in isSuccessOrder as one of "Success", "3DSuccess" or
 * "SuccessPaymentTransfer".
 */
package com.velberio.supplementler.checkout.payment

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velberio.supplementler.base.SupError
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.checkout.CheckoutPresenter
import com.velberio.supplementler.checkout.CheckoutPresenter.CheckoutPaymentListCallback
import com.velberio.supplementler.checkout.CheckoutPresenter.GetCartAfterCreditCart
import com.velberio.supplementler.checkout.CheckoutPresenter.GetParameterCallBack
import com.velberio.supplementler.checkout.CheckoutPresenter.Pay3DCallBack
import com.velberio.supplementler.checkout.CheckoutPresenter.PaymentByTransferCallback
import com.velberio.supplementler.checkout.CheckoutPresenter.PaymentCreditCardCallback
import com.velberio.supplementler.checkout.OrderTotalKt
import com.velberio.supplementler.checkout.payment.mapper.PaymentMethodsMapper
import com.velberio.supplementler.checkout.payment.model.CreditCardUIModel
import com.velberio.supplementler.checkout.payment.model.InstallmentsUIModel
import com.velberio.supplementler.checkout.payment.model.NewCreditCardInfo
import com.velberio.supplementler.checkout.payment.model.Pay3DResponseUIState
import com.velberio.supplementler.checkout.payment.model.PaymentMethodsUiModel
import com.velberio.supplementler.checkout.payment.model.PaymentUiState
import com.velberio.supplementler.droidlib.security.User
import com.velberio.supplementler.helpers.VirtualStoreManager
import com.velberio.supplementler.network.coreapi.ApiOrder
import com.velberio.supplementler.network.coreapi.ApiShoppingCart
import com.velberio.supplementler.network.coreapi.Ordertotal
import com.velberio.supplementler.network.coreapi.Pay3dResponse
import com.velberio.supplementler.network.coreapi.PaymentInstallmentData
import com.velberio.supplementler.network.coreapi.PaymentMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Implementing six presenter callback interfaces lets this one object receive every reply from
 * every presenter it owns.
 */
class CheckoutPaymentViewModel : ViewModel(),
        CheckoutPaymentListCallback,
        PaymentCreditCardCallback, GetParameterCallBack, GetCartAfterCreditCart,
        Pay3DCallBack, PaymentByTransferCallback {

    private val _state = MutableStateFlow<PaymentUiState>(PaymentUiState())
    val state = _state.asStateFlow()

    private val _pay3DResponse = MutableStateFlow<Pay3DResponseUIState>(Pay3DResponseUIState())
    val pay3DResponse = _pay3DResponse.asStateFlow()

    /**
     * Starts as an empty string. The card callbacks use postValue, which can run on any thread and
     * is delivered later. onPayByTransfer uses value, which has to be called on the main thread.
     */
    val isSuccessOrder = MutableLiveData<String>("")
    val orders = MutableLiveData<List<ApiOrder>>()
    val selectedPaymentMethod = MutableLiveData<PaymentMethodsUiModel>()

    /**
     * Each cast is a plain upcast of this object. It decides which constructor overload, and so
     * which callback role, each presenter receives.
     */
    private val checkoutPresenter = CheckoutPresenter(this as CheckoutPaymentListCallback)
    private val cardPresenter = CheckoutPresenter(this as PaymentCreditCardCallback, this as GetParameterCallBack)
    private val payByTransferPresenter = CheckoutPresenter(this as PaymentByTransferCallback)
    private val pay3DPresenter = CheckoutPresenter(this as Pay3DCallBack)

    private val _contractState = MutableStateFlow<ContractPaymentTypeState>(ContractPaymentTypeState())
    val contractState = _contractState.asStateFlow()

    /**
     * Overwritten by savePaymentOption and sent again each time a payment method list arrives.
     * pay3d and payByNewCard always send "Payments.Inveon" and do not read this field.
     */
    private var creditCardPaymentOption = "Payments.Inveon"

    fun getPaymentOptions() {
        checkoutPresenter.getPaymentMethods()
    }

    fun savePaymentOption(paymentMethodSystemName: String) {
        // The name is stored before the request so a later onGetPaymentMethods re-saves the most
        // recent choice.
        creditCardPaymentOption = paymentMethodSystemName
        checkoutPresenter.savePaymentOption(paymentMethodSystemName)
    }

    fun setSelectedPaymentMethod(newPaymentMethod: PaymentMethodsUiModel) {
        selectedPaymentMethod.value = newPaymentMethod
    }

    override fun showInstallmentLoadingProgress() {

    }

    override fun onShowLoading() {
        _state.update { currentState ->
            currentState.copy(
                loading = true
            )
        }
        Log.d("Loading", "true")
    }

    override fun onHideLoading() {
        _state.update { currentState ->
            currentState.copy(
                loading = false
            )
        }
        Log.d("Loading", "false")
    }

    override fun onError(error: SupError) {
        // Sets error and message but leaves loading as it is; only onHideLoading sets loading back
        // to false.
        _state.update { currentState ->
            currentState.copy(
                error = error,
                message = error.message
            )
        }
        Log.d("Loading", "false")
    }

    override fun onPay3DResponse(body: Pay3dResponse?) {
        // A null body is ignored, so pay3DResponse keeps its loading and error values from pay3d.
        body?.let {
            handle3DResponse(it)
        }
    }

    private fun handle3DResponse(body: Pay3dResponse) {
        // A missing or "null" returnContent means the payment failed
        val returnContent = body.returnContent
        // Example: if returnContent is the text "null" and the warnings are ["card declined"], the
        // error becomes "card declined". With no warnings list, or an empty one, it becomes "Bir
        // hata oluştu".
        val errorMessage = when {
            returnContent == null || returnContent == "null" -> {
                // Hata var, checkoutConfirmModel uyarılarından ilk mesajı al
                body.checkoutConfirmModel?.warnings?.firstOrNull() ?: "Bir hata oluştu"
            }
            else -> ""
        }

        // A blank first warning fails this check, so the else branch stores returnContent, which
        // in that case is null or "null".
        if (errorMessage.isNotBlank()) {
            _pay3DResponse.update { currentState ->
                currentState.copy(
                    errorMessage = errorMessage,
                    returnContent = null
                )
            }
        } else {
            // Neither branch changes isLoading, so the true value set by pay3d stays until
            // clearPay3DResponse runs.
            _pay3DResponse.update { currentState ->
                currentState.copy(
                    errorMessage = null,
                    returnContent = returnContent
                )
            }
        }
        Log.d("Loading", "false")
    }

    override fun onPay3DFail(errorMessage: String) {
        _pay3DResponse.update { currentState ->
            currentState.copy(
                errorMessage = errorMessage,
                returnContent = null
            )
        }
        Log.d("Loading", "false")
    }

    override fun onPayByCreditCard(orders: List<ApiOrder>?) {
        // orders is stored even when null.
        isSuccessOrder.postValue("Success")
        this.orders.value = orders
    }

    override fun onGetOrderById(order: List<ApiOrder>?) {
        // The order list is not read; only the "3DSuccess" marker is posted.
        isSuccessOrder.postValue("3DSuccess")
    }

    override fun onCardDeleted() {

    }

    override fun onGetCardInstallments(installmentData: PaymentInstallmentData?) {

    }

    override fun onParameterResponse(parameter: String?, defaultResponse: String?) {

    }

    override fun onGetPaymentMethods(paymentMethods: List<PaymentMethod>?) {
        // A null list leaves state untouched. The mapper receives the list cast to ArrayList, so a
        // different List type would throw ClassCastException here.
        paymentMethods?.let {
            _state.update { currentState ->
                currentState.copy(
                    error = null,
                    paymentMethods = PaymentMethodsMapper.mapToUiModel(paymentMethods as ArrayList<PaymentMethod>)
                )
            }
            // Runs after every list update, so the server is told about the option stored in
            // creditCardPaymentOption each time the methods reload.
            savePaymentOption(creditCardPaymentOption)
        }
    }

    override fun getOrderTotal(ordertotal: Ordertotal?) {

    }

    override fun onRecalculate(cart: ApiShoppingCart?) {

    }

    override fun onResponse(card: OrderTotalKt) {
        _state.update { currentState ->
            currentState.copy(
                error = null,
                orderTotal = card
            )
        }
    }

    /**
     * Builds the 3D payment form as string pairs. A new card is used when selectedCreditCart is
     * null, and then every card field must be non-null or the !! throws. couponCode supplies the
     * installment count, for example 3 becomes "3".
     */
    fun pay3d(mUserId: String, newCreditCardInfo: NewCreditCardInfo, selectedCreditCart: CreditCardUIModel?, couponCode: InstallmentsUIModel) {
        val map = HashMap<String, String>()
        map["PaymentMethodSystemName"] = "Payments.Inveon"
        if (selectedCreditCart == null) {
            map["CardholderName"] = newCreditCardInfo.cardHolder!!
            map["CardNumber"] = newCreditCardInfo.cardNumber!!
            map["ExpireMonth"] = newCreditCardInfo.expireMonth!!
            map["ExpireYear"] = newCreditCardInfo.expireYear!!
            map["CardCode"] = newCreditCardInfo.cvv!!
            // A null saved-card choice is sent as "false".
            map["SaveOcpCreditCard"] = newCreditCardInfo.isSavedCardSelected?.toString() ?: "false"
        } else {
            map["CardholderName"] = selectedCreditCart.creditCardName!!
            map["SelectedOcpCardId"] = selectedCreditCart.id!!.toString()
        }
       // The virtual store keys are added only when productId is not "0"; otherwise the form has
       // no VirtualStoreId or VirtualStoreProductId.
       if (VirtualStoreManager.getInstance().productId != "0") {
           map["VirtualStoreId"] = VirtualStoreManager.getInstance().storeId
           map["VirtualStoreProductId"] = VirtualStoreManager.getInstance().productId
       }
        map["OrderNote"] = state.value.orderNote
        map["NumberOfInstallments"] = couponCode.installmentsCount.toString()
        map["UseOcpCreditCard"] = "false"
        map["UserHasRequested3D"] = "on"
        map["customerId"] = mUserId
        map["isApiRequest"] = "true"
        
        // Yeni loading başlat
        _pay3DResponse.update { currentState ->
            currentState.copy(
                isLoading = true,
                errorMessage = null
            )
        }
        
        pay3DPresenter.pay3d(map)
    }
    
    fun clearPay3DResponse() {
        _pay3DResponse.update { 
            // Passes null positionally for the first three constructor parameters of
            // Pay3DResponseUIState.
            it.copy(null, null, null)
        }
    }

    fun payBySavedCreditCard(creditCardId: Int) {
        // Sends only the card id, the current order note, an empty string and a false flag. No
        // installment count or virtual store data goes with this request.
        cardPresenter.payByCreditCard(
            "",
            state.value.orderNote,
            creditCardId,
            false
        )
    }

    fun payByNewCard(cartId: Int, newCreditCardInfo: NewCreditCardInfo, couponCode: InstallmentsUIModel) {
        // Unlike pay3d, this sends the virtual store store id, product id and sales assistant
        // every time, with no check on productId.
        cardPresenter.payByCreditCard(
            "Payments.Inveon",
            "",
            newCreditCardInfo.cardHolder,
            newCreditCardInfo.cardNumber,
            newCreditCardInfo.expireMonth,
            newCreditCardInfo.expireYear,
            newCreditCardInfo.cvv,
            couponCode.installmentsCount.toString(),
            state.value.orderNote,
            false,
            VirtualStoreManager.getInstance().storeId,
            VirtualStoreManager.getInstance().productId,
            VirtualStoreManager.getInstance().virtualStoreSalesAssistant,
            0,
            newCreditCardInfo.isSavedCardSelected == true,
            false,
            cartId,
            true
        )
    }

    fun getOrderById(orderId: String?) {
        cardPresenter.getOrderById(orderId)
    }

    fun updateUserContract(currentUser: User?, email: String?) {
        // A null user sends no request.
        currentUser?.let {
            cardPresenter.updateUser(
                currentUser.firstName,
                currentUser.lastName,
                currentUser.gender,
                currentUser.dateOfBirth,
                true,
                true,
                true,
                email)
        }

    }

    /**
     * A non-null bank name pays by "Payments.MoneyTransfer" with that bank. Otherwise
     * paymentMethodName is used with an empty bank name.
     */
    fun payByTransfer(bankName: String?, paymentMethodName: String?) {
        // An empty but non-null bankName still takes the money transfer branch.
        bankName?.let {
            payByTransferPresenter.payByTransfer(
                "Payments.MoneyTransfer",
                bankName,
                state.value.orderNote,
                false,
                VirtualStoreManager.getInstance().storeId,
                VirtualStoreManager.getInstance().productId,
                VirtualStoreManager.getInstance().virtualStoreSalesAssistant
            )
        } ?: run {
            payByTransferPresenter.payByTransfer(
                paymentMethodName,
                "",
                state.value.orderNote,
                false,
                VirtualStoreManager.getInstance().storeId,
                VirtualStoreManager.getInstance().productId,
                VirtualStoreManager.getInstance().virtualStoreSalesAssistant
            )
        }
    }

    override fun onPayByTransfer(orders: List<ApiOrder>?) {
        // The returned orders are not read.
        isSuccessOrder.value = "SuccessPaymentTransfer"
    }

    fun setContractFragment(fragment: BaseFragment?) {
        // Passing null clears the stored fragment; paymentType is kept.
        _contractState.update {
            it.copy(
                fragment = fragment
            )
        }
    }

    fun setContractFragmentType(paymentType: PaymentSectionType?) {
        // Passing null clears the stored type; fragment is kept.
        _contractState.update {
            it.copy(
                paymentType = paymentType
            )
        }
    }

}
