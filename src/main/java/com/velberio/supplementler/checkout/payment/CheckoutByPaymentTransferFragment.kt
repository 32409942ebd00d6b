/*
 * Drives the money-transfer payment step. It shows a collapsible list of banks taken from the
 * shared checkout payment state, the chosen bank's account details with an IBAN that can be copied
 * to the clipboard, and the sales and consent contract checkboxes. Both view models are scoped to
 * the activity, so the selected bank and checkbox states kept in CheckoutPaymentTransferViewModel
 * outlive this view and are restored in onViewCreated. Every bank selection, whether from the list
 * or from saved state, goes through setBankInfo. That method records the bank, marks it in
 * bankList, fills the detail views and then toggles the list through setBanksVisible. Tapping a
 * contract link hands a UserContractFragment to CheckoutPaymentViewModel instead of navigating
 * here.
 */
package com.velberio.supplementler.checkout.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.databinding.CheckoutPaymentTransferFragmentBinding
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.network.coreapi.Bank
import com.velberio.supplementler.user.UserContractFragment
import com.velberio.supplementler.util.setClickableTextView

class CheckoutByPaymentTransferFragment : BaseFragment(), View.OnClickListener {
    private var _binding : CheckoutPaymentTransferFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the non-null assertion throws
     * once _binding is cleared.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: BankListAdapter
    /**
     * Tracks whether the bank list is expanded. setBanksVisible flips it on every call, so it must
     * match the list's real visibility before each call.
     */
    private var isOpened = false
    /**
     * Scoped to the activity, so its state survives recreation of this fragment's view and is
     * shared with other fragments of the same activity.
     */
    private val paymentTransferViewModel : CheckoutPaymentTransferViewModel by lazy {
        ViewModelProvider(requireActivity())[CheckoutPaymentTransferViewModel::class.java]
    }
    private val checkoutViewModel : CheckoutPaymentViewModel by lazy {
        ViewModelProvider(requireActivity())[CheckoutPaymentViewModel::class.java]
    }
    private var bankList = arrayListOf<Bank>()
    private val methodName = "Payments.MoneyTransfer"
    private val bankClickListener = object : BankItemSelectListener {
        override fun onClick(bank: Bank) {
            setBankInfo(bank)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CheckoutPaymentTransferFragmentBinding.inflate(inflater, container, false)
        // Each time the view is created, this clears any previously selected order data and
        // records this method's name as the chosen payment option.
        mUserHelper.selectedOrderData = null
        checkoutViewModel.savePaymentOption(methodName)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initContract()
        paymentTransferViewModel.sendEvent(checkoutViewModel.state.value.orderTotal?.orderTotal, checkoutViewModel.selectedPaymentMethod.value?.paymentTransferSection?.methodName)
        // For a saved bank, isOpened is set to true first, so the setBanksVisible call inside
        // setBankInfo hides the list and flips isOpened back to false, leaving the list collapsed.
        paymentTransferViewModel.state.value.selectedBank?.let {
            isOpened = true
            bankClickListener.onClick(it)
        }
        // initView has already registered the checkbox listeners, so restoring these values also
        // writes them back to the view model.
        binding.salesContractCheckBox.isChecked = paymentTransferViewModel.state.value.contractSelected
        binding.personalContractCheckBox.isChecked = paymentTransferViewModel.state.value.personalContractSelected
    }

    private fun initContract(){
        val text = getString(R.string.text_payment_info_check_1)
        val spannableString = SpannableString(text)
        // Both spans are applied to the same text and spannableString, each over its own phrase.
        binding.salesContractText.setClickableTextView(spannableString, text, "Ön Bilgilendirme Formu", object : ClickableSpan() {
            override fun onClick(widget: View) {
                val contractFragment = UserContractFragment.newInstance(
                    "onbilgilendirmeformu",
                    "Ön Bilgilendirme Formu",
                    "Ödeme Bilgileri",
                    false)
                checkoutViewModel.setContractFragment(contractFragment)
                checkoutViewModel.setContractFragmentType(PaymentSectionType.PAYMENT_BY_TRANSFER)
            }
        })

        binding.salesContractText.setClickableTextView(spannableString, text, "Mesafeli Satış Sözleşmesi", object : ClickableSpan() {
            override fun onClick(widget: View) {
                val contractFragment = UserContractFragment.newInstance(
                    "satissozlesmesi",
                    "Mesafeli Satış Sözleşmesi",
                    "Ödeme Bilgileri",
                    false)
                checkoutViewModel.setContractFragment(contractFragment)
                checkoutViewModel.setContractFragmentType(PaymentSectionType.PAYMENT_BY_TRANSFER)
            }
        })

        mUserHelper.currentMobileUser?.let {

            // Consent texts are shown once any campaign permission is not granted
            mUserHelper.currentMobileUser.attributes?.forEach { attributes ->
                val key = attributes.key
                val value = attributes.value
                if (key.contains("CallCampaignStatus") || key.contains("EMailCampaignStatus") || key.contains("SmsCampaignStatus")) {
                    if (!value.toBoolean()) {
                        binding.personalContract.visibility = View.VISIBLE
                        val text = getString(R.string.text_consent_info_key)
                        val spannableString = SpannableString(text)
                        binding.personalContractInfo.setClickableTextView(spannableString, text, "Müşteri Aydınlatma Metni", object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                val contractFragment = UserContractFragment.newInstance(
                                    "aydinlatmametni",
                                    "Müşteri Aydınlatma Metni",
                                    "Ödeme Bilgileri",
                                    false)
                                checkoutViewModel.setContractFragment(contractFragment)
                                checkoutViewModel.setContractFragmentType(PaymentSectionType.PAYMENT_BY_TRANSFER)
                            }
                        })

                        val spanProfileText = getString(R.string.text_consent_info_key_check)
                        val spannableProfile = SpannableString(spanProfileText)
                        binding.personalContractText.setClickableTextView(spannableProfile, spanProfileText, "Rıza Metni", object :
                            ClickableSpan() {
                            override fun onClick(widget: View) {
                                val contractFragment = UserContractFragment.newInstance(
                                    "iletisimmetni",
                                    "Rıza Metni",
                                    "Ödeme Bilgileri",
                                    false)
                                checkoutViewModel.setContractFragment(contractFragment)
                                checkoutViewModel.setContractFragmentType(PaymentSectionType.PAYMENT_BY_TRANSFER)

                            }
                        })
                        return
                    }
                }
            }
        }
    }

    private fun initView(){
        adapter = BankListAdapter(bankClickListener)
        // The cast yields an empty list when the section or its banks are null.
        bankList = checkoutViewModel.state.value.paymentMethods?.paymentTransferSection?.banks as ArrayList<Bank>? ?: arrayListOf()
        binding.bankListRecyclerView.adapter = adapter
        binding.bankListRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,  false)
        adapter.setList(bankList)
        binding.selectBankLabel.setOnClickListener(this)
        binding.personalContractCheckBox.setOnCheckedChangeListener { _, isChecked ->
            paymentTransferViewModel.setPersonalContractSelected(isChecked)
        }
        binding.salesContractCheckBox.setOnCheckedChangeListener { _, isChecked ->
            paymentTransferViewModel.setContractSelected(isChecked)
        }
    }

    private fun setBanksVisible(){
        // Reloads the banks only when the list was still empty at initView time.
        if(bankList.size == 0) {
            bankList = checkoutViewModel.state.value.paymentMethods?.paymentTransferSection?.banks as ArrayList<Bank>? ?: arrayListOf()
            adapter.setList(bankList)
        }
        // Example: with isOpened false the list becomes VISIBLE with the up triangle and isOpened
        // becomes true. The next call hides the list, shows the down triangle and resets isOpened
        // to false.
        binding.bankListRecyclerView.visibility = if(isOpened) View.GONE else View.VISIBLE
        binding.selectBankLabel.setCompoundDrawablesWithIntrinsicBounds(0,0, if(!isOpened) R.drawable.up_triangle else R.drawable.down_triangle,0)
        isOpened = !isOpened
    }

    private fun setBankInfo(bank: Bank){
        paymentTransferViewModel.setBankSelected(bank)
        // map is used only for its side effect. It marks selected every bank whose name equals the
        // chosen one and clears the flag on all others, so banks sharing a name would all be
        // marked.
        bankList.map {  it.selected = bank.bankName == it.bankName }
        binding.bankListRecyclerView.visibility = View.GONE
        binding.bankInformation.visibility = View.VISIBLE
        binding.selectBankLabel.text = bank.bankName
        // Only a non-empty IBAN gets the copy icon and the click handler. Otherwise a dash is
        // shown and both are removed, so a stale handler cannot copy the wrong value.
        if(bank.iban.isNotEmpty()) {
            binding.bankIBAN.text = bank.iban
            binding.bankIBAN.setOnClickListener(this)
            binding.bankIBAN.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_copy,0)
        }
        else {
            binding.bankIBAN.text = "-"
            binding.bankIBAN.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            binding.bankIBAN.setOnClickListener(null)
        }
        binding.bankBranchName.text = bank.branchName
        binding.bankBranchNumber.text = bank.branchCode
        binding.bankAccountNumber.text = bank.branchAccountNumber
        binding.bankImageView.loadImage(bank.bankImageUrl)
        binding.noSelectedBankWarning.visibility = View.GONE
        binding.selectBankLabel.setTextColor(Color.BLACK)
        // A bank is clicked while the list is open, so isOpened is true here. This call keeps the
        // list GONE, shows the down triangle and records the list as closed.
        setBanksVisible()
        // Resubmits the list so the adapter sees the updated selected flags.
        adapter.setList(bankList)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            binding.selectBankLabel.id -> {
                setBanksVisible()
            }
            binding.bankIBAN.id -> {
                val clipboardManager: ClipboardManager? =
                    ContextCompat.getSystemService(
                        mActivity.applicationContext,
                        ClipboardManager::class.java
                    )
                val clipData =
                    ClipData.newPlainText("Banka IBAN Numarası", bankList.filter { it.selected }[0].iban)
                clipboardManager?.setPrimaryClip(clipData)
                Toast.makeText(context,"IBAN Numarası Kopyalandı!",Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself remains.
        _binding = null
    }
}
