package com.velberio.supplementler.checkout.payment

import androidx.lifecycle.ViewModel
import com.velberio.supplementler.helpers.FirebaseEventHelper
import com.velberio.supplementler.network.coreapi.Bank
import com.velberio.supplementler.network.coreapi.Ordertotal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps the transfer screen's choices: the bank and the two contract checkboxes. Each setter
 * changes only its own field.
 */
class CheckoutPaymentTransferViewModel : ViewModel() {

    private val _state = MutableStateFlow(PaymentTransferUIModel())
    val state = _state.asStateFlow()

    fun setBankSelected(bank: Bank) {
        _state.update { currentState ->
            currentState.copy(selectedBank = bank)
        }
    }

    fun setContractSelected(isSelected: Boolean) {
        _state.update { currentState ->
            currentState.copy(contractSelected = isSelected)
        }
    }

    fun setPersonalContractSelected(isSelected: Boolean) {
        _state.update { currentState ->
            currentState.copy(personalContractSelected = isSelected)
        }
    }

    fun sendEvent(orderTotal: Ordertotal?, methodName: String?) {
        // The total arrives as display text, for example "1.149,90 TL". Dropping " TL" and the
        // thousands dot and turning the comma into a dot gives "1149.90", which parses as 1149.9.
        // A missing order total reports 0.0.
        var totalPrice = orderTotal?.orderTotal
        totalPrice = totalPrice?.replace(" TL", "")
        totalPrice = totalPrice?.replace(".", "")
        totalPrice = totalPrice?.replace(",", ".")
        val total = totalPrice?.toDouble() ?: 0.0

        FirebaseEventHelper.addPaymentInfo(total, methodName ?: "")
    }
}
