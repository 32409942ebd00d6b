package com.velberio.supplementler.checkout.ordercomplete

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberio.supplementler.base.ui.BaseActivity
import com.velberio.supplementler.checkout.ordercomplete.adapter.OrderCompleteProductAdapter
import com.velberio.supplementler.databinding.ActivityOrderCompleteBinding

/**
 * The order just made (the session's last order data): its number, date, lines, totals, payment,
 * the transfer bank when paid by transfer, and the addresses.
 */
class OrderCompleteActivity : BaseActivity() {
    private lateinit var binding: ActivityOrderCompleteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val order = mUserHelper.selectedOrderData?.firstOrNull()
        binding.btnContinue.setOnClickListener { finish() }
        if (order == null) {
            finish()
            return
        }
        binding.txtOrderId.text = "Sipariş No: ${order.id}"
        binding.txtOrderDate.text = order.createdOn
        binding.txtSubTotal.text = order.orderSubtotal
        binding.txtCargoFee.text = order.orderShipping
        binding.txtOrderTotalDiscount.text = order.orderTotalDiscount
        binding.lytOrderTotalDiscount.visibility = if (order.orderTotalDiscount.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.txtAdditionalFee.text = order.paymentMethodAdditionalFee
        binding.lytAdditionalFee.visibility = if (order.paymentMethodAdditionalFee.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.txtOrderTotal.text = order.orderTotal
        binding.txtPaymentType.text = order.paymentMethod
        val bank = order.bank
        binding.lytBankInfo.visibility = if (bank == null) View.GONE else View.VISIBLE
        binding.lytPaymentByTransferInfo.visibility = if (bank == null) View.GONE else View.VISIBLE
        bank?.let {
            binding.txtCompanyName.text = it.moneyOrderCompanyName
            binding.txtBankBranchName.text = it.branchName
            binding.txtBankBranchCode.text = it.branchCode
            binding.txtBankAccNumber.text = it.branchAccountNumber
            binding.txtBankIban.text = it.iban
        }
        order.shippingAddress?.let {
            binding.txtShippingAddressTitle.text = it.title
            binding.txtShippingAddressDesc.text = it.address1
            binding.txtShippingAddressProvince.text = "${it.cityCountyName}/${it.cityName}"
        }
        order.billingAddress?.let {
            binding.txtBillingAddressTitle.text = it.title
            binding.txtBillingAddressDesc.text = it.address1
            binding.txtBillingAddressProvince.text = "${it.cityCountyName}/${it.cityName}"
        }
        listOf(binding.lytAgtDeliveryDate, binding.lytAgtDeliveryTime, binding.lytAgtImmediateDelivery,
            binding.lytAgtInformationText, binding.lytLoyaltyPoint).forEach { it.visibility = View.GONE }
        val adapter = OrderCompleteProductAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.submitList(order.items.orEmpty())
    }
}
