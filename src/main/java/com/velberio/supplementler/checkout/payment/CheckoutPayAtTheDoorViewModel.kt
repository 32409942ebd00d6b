/*
 * Holds the pay-at-the-door screen's state as a PaymentUIState in a StateFlow. Each setter
 * replaces one field through update, which applies the copy atomically, and observers read only
 * the read-only state.
 */
package com.velberio.supplementler.checkout.payment

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CheckoutPayAtTheDoorViewModel : ViewModel(){

    private val _state = MutableStateFlow(PaymentUIState())
    val state: StateFlow<PaymentUIState> = _state.asStateFlow()

    fun setSelectedMethod(method : String){
        _state.update {
            it.copy(selectedMethod = method)
        }
    }

    fun setContractSelected(isSelected : Boolean){
        _state.update {
            it.copy(contractSelected =  isSelected
            )
        }
    }

    fun setPersonalContractSelected(isSelected : Boolean){
        _state.update {
            it.copy(personalContractSelected =  isSelected
            )
        }
    }
}
