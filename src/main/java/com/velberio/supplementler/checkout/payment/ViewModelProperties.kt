package com.velberio.supplementler.checkout.payment

import com.velberio.supplementler.base.ui.BaseFragment

/** The contract page to open, as the sections assign it. */
var CheckoutPaymentViewModel.contractFragment: BaseFragment?
    get() = contractState.value.fragment
    set(value) = setContractFragment(value)

/** The section to reopen after a contract; null when none. */
var CheckoutPaymentViewModel.contractFragmentType: PaymentSectionType?
    get() = contractState.value.paymentType
    set(value) = setContractFragmentType(value)

var CheckoutPayAtTheDoorViewModel.selectedMethod: String?
    get() = state.value.selectedMethod
    set(value) = setSelectedMethod(value ?: "")

var CheckoutPayAtTheDoorViewModel.isContractSelected: Boolean
    get() = state.value.contractSelected
    set(value) = setContractSelected(value)

var CheckoutPayAtTheDoorViewModel.isPersonalContractSelected: Boolean
    get() = state.value.personalContractSelected
    set(value) = setPersonalContractSelected(value)
