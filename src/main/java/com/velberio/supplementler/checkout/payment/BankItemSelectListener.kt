/*
 * Callback that receives the Bank whose row was tapped.
 */
package com.velberio.supplementler.checkout.payment

import com.velberio.supplementler.network.coreapi.Bank

interface BankItemSelectListener {
    fun onClick(bank: Bank)
}
