/*
 * Runs the credit-card step of checkout. The user either picks a saved card, which loads that
 * card's installment options, or types a new card, whose fields are copied into
 * CheckoutByCreditCardViewModel as they change. Both view models are scoped to the activity, so
 * the field values and checkbox states kept there outlive this view, and setUI writes them back
 * into the form. After the view is built, collectCheckoutFlows runs with this fragment while the
 * view is started. SavedCreditCardsCollector and InstallmentsTypeCollector hold this fragment and
 * update its binding, adapters and selection. Clicking a contract link only stores a
 * UserContractFragment and PaymentSectionType.CREDIT_CARD in CheckoutPaymentViewModel.
 */
package com.velberio.supplementler.checkout.payment

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseTabletFragment
import com.velberio.supplementler.checkout.payment.creditCard.InstallmentsTypeAdapter
import com.velberio.supplementler.checkout.payment.creditCard.SavedCreditCardAdapter
import com.velberio.supplementler.checkout.payment.creditCard.SavedCreditCardClickListener
import com.velberio.supplementler.checkout.payment.creditCard.SelectInstallmentsInterface
import com.velberio.supplementler.checkout.payment.model.CreditCardUIModel
import com.velberio.supplementler.checkout.payment.model.InstallmentsUIModel
import com.velberio.supplementler.databinding.CheckoutCreditCardFragmentBinding
import com.velberio.supplementler.user.UserContractFragment
import com.velberio.supplementler.util.getCreditCardNumber
import com.velberio.supplementler.util.setClickableTextView
import com.velberio.supplementler.util.textwatcher.CreditCardsTextListener
import com.velberio.supplementler.util.textwatcher.CreditCardsTextWatcher
import kotlinx.coroutines.launch

class CheckoutByCreditCardFragment : BaseTabletFragment(), SavedCreditCardClickListener, View.OnClickListener,
    SelectInstallmentsInterface {

    private var _binding: CheckoutCreditCardFragmentBinding? = null
    /**
     * Holds a value only between onCreateView and onDestroyView. The !! throws if a listener or
     * collector reaches it outside that window.
     */
    val binding get() = _binding!!

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity. Here it records the payment option and which contract screen to show.
     */
    private val checkoutViewModel: CheckoutPaymentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CheckoutPaymentViewModel::class.java)
    }
    /**
     * Also scoped to the activity, so it outlives this fragment's view. That is why setUI reads
     * card fields and checkbox states back from it.
     */
    internal val viewModel: CheckoutByCreditCardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CheckoutByCreditCardViewModel::class.java)
    }

    /**
     * Passed to checkoutViewModel.savePaymentOption each time the view is created.
     */
    private var creditCardPaymentOption: String = "Payments.Inveon"
    internal var savedCreditCardAdapter: SavedCreditCardAdapter? = null
    internal var installmentsAdapter: InstallmentsTypeAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CheckoutCreditCardFragmentBinding.inflate(inflater, container, false)

        // Runs on every view creation, so coming back to this step records the credit-card option
        // and requests the payment integration again.
        checkoutViewModel.savePaymentOption(creditCardPaymentOption)
        viewModel.getPaymentIntegration()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters must exist before setUI attaches them and before observeData starts the
        // collectors that fill them. This fragment is their click listener.
        installmentsAdapter = InstallmentsTypeAdapter(this)
        savedCreditCardAdapter = SavedCreditCardAdapter(this)
        setUI()
        initContract()
        observeData()
    }

    private fun observeData() {
        // Tied to the view lifecycle. Collection starts at STARTED, is cancelled on STOP, restarts
        // on the next START and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectCheckoutFlows(this@CheckoutByCreditCardFragment)
            }
        }
    }

    private fun setUI() {

        binding.savedCardRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.savedCardRecyclerView.adapter = savedCreditCardAdapter
        binding.installmentsLayout.installmentsRecyclerView.adapter = installmentsAdapter
        binding.installmentsLayout.installmentsRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.addNewCreditCart.setOnClickListener(this)

        // Field values are restored before any watcher is attached below, so restoring them does
        // not feed back through the watchers or the expiry formatting.
        viewModel.newCreditCardInfo.value.cardNumber?.let {
            binding.addNewCardLayout.cardNumber.setText(it)
        }
        viewModel.newCreditCardInfo.value.cardHolder?.let {
            binding.addNewCardLayout.cardHolder.setText(it)
        }
        viewModel.newCreditCardInfo.value.apply {
            if (this.expireMonth != null && this.expireYear != null) {
                // For example, month 08 and year 27 give 08/27, the same form that the expiry
                // watcher later splits at the slash.
                val expiryDate = this.expireMonth + "/" + this.expireYear
                binding.addNewCardLayout.cardExpiry.setText(expiryDate)
            }
        }

        // Checkbox states are also set before their change listeners exist, so restoring them does
        // not call set3DsSelected or the other setters.
        binding.isOpen3DS.isChecked = viewModel.state.value.isPay3DSelected
        viewModel.newCreditCardInfo.value.isSavedCardSelected?.let {
            binding.saveCreditCard.isChecked = it
        }

        binding.salesContractCheckBox.isChecked = viewModel.state.value.contractSelected
        binding.personalContractCheckBox.isChecked = viewModel.state.value.personalContractSelected

        viewModel.newCreditCardInfo.value.cvv?.let {
            binding.addNewCardLayout.cvv.setText(it)
        }

        binding.addNewCardLayout.cardNumber.addTextChangedListener(
            CreditCardsTextWatcher(object : CreditCardsTextListener {
                override fun changed() {
                    // On each change the card watcher reports, this passes the value that
                    // getCreditCardNumber derives from the field, not the raw text.
                    viewModel.setNewCreditCardInfo(binding.addNewCardLayout.cardNumber.text.getCreditCardNumber())
                }

            })
        )

        binding.addNewCardLayout.cardHolder.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // Stores the text even when it is empty. Unlike cvv below, this value is never
                    // reset to null.
                    viewModel.cardHolder = p0.toString()
                }
            }
        })

        binding.addNewCardLayout.cvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // Clearing the field sets cvv to null rather than to an empty string.
                    viewModel.cvv = if (p0.isNotEmpty()) p0.toString() else null
                }
            }
        })

        // Keeps the expiry field in MM/YY form by adding or removing the '/' separator while typing
        binding.addNewCardLayout.cardExpiry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when {
                    // A second character typed at position 1, for example 1 then 2 giving 12, gets
                    // the slash appended, making 12/.
                    start == 1 && start + count == 2 -> {
                        if (s != null && !s.contains('/')) {
                            binding.addNewCardLayout.cardExpiry.setText(s.toString() + "/")
                        }
                    }
                    // One character deleted at index 3, for example 12/3 back to 12/, also removes
                    // the slash, leaving 12.
                    start == 3 && start - before == 2 -> {
                        if (s != null && s.contains('/')) {
                            binding.addNewCardLayout.cardExpiry.setText(s.toString().replace("/", ""))
                        }
                    }
                    // One character inserted at index 2 of text with no slash, for example 12 plus
                    // 3 giving 123, is rebuilt as 12/3.
                    start == 2 && before == 0 && count == 1 -> {
                        if (s != null && s.length == 3) {
                            binding.addNewCardLayout.cardExpiry.setText(
                                s.substring(IntRange(0, 1)) + "/" + s[2]
                            )
                        }
                    }
                }
                // Runs after every change, including the rewrites above, so the cursor always ends
                // up at the end of the text.
                binding.addNewCardLayout.cardExpiry.setSelection(binding.addNewCardLayout.cardExpiry.length())
            }

            override fun afterTextChanged(s: Editable?) {
                // Only a full five-character value such as 12/27 is split, giving month 12 and
                // year 27. Shorter text leaves the previous month and year in the view model.
                if (s != null && s.length == 5) {
                    viewModel.expiryMonth = s.split("/")[0]
                    viewModel.expiryYear = s.split("/")[1]
                }
            }
        })

        binding.personalContractCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.personalContractSelected = isChecked
        }

        binding.salesContractCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.contractSelected = isChecked
        }

        binding.isOpen3DS.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.set3DsSelected(isChecked)
        }

        binding.saveCreditCard.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setSaveCreditCardSelected(isChecked)
        }

    }

     /**
      * When parameterResponse equals the constant below, the card selection is cleared, the saved
      * cards and save checkbox are hidden, and the new-card form is shown. Any other value,
      * including null, changes nothing.
      */
     internal fun hideOrShowSaveCart(parameterResponse: String?) {
        val value = "14"
        if (value == parameterResponse) {
            viewModel.selectedCreditCard = null
            binding.addNewCardLayout.root.visibility = View.VISIBLE
            binding.savedCardRecyclerView.visibility  = View.GONE
            binding.saveCreditCard.visibility  = View.GONE
        }
    }

    private fun initContract() {
        val salesContractTxt = getString(R.string.text_payment_info_check_1)
        // The same SpannableString instance is passed to both calls below, one for each contract
        // phrase in the sales text.
        val salesSpannableString = SpannableString(salesContractTxt)

        binding.salesContractText.setClickableTextView(
            salesSpannableString,
            salesContractTxt,
            "Ön Bilgilendirme Formu",
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The click only stores the contract screen and the section type in the shared
                    // view model. Nothing is shown from here.
                    checkoutViewModel.contractFragment =
                        UserContractFragment.newInstance("onbilgilendirmeformu", "Ön Bilgilendirme Formu", "Ödeme Bilgileri", false)
                    checkoutViewModel.contractFragmentType = PaymentSectionType.CREDIT_CARD
                }
            }
        )

        binding.salesContractText.setClickableTextView(
            salesSpannableString,
            salesContractTxt,
            "Mesafeli Satış Sözleşmesi",
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    checkoutViewModel.contractFragment =
                        UserContractFragment.newInstance("satissozlesmesi", "Mesafeli Satış Sözleşmesi", "Ödeme Bilgileri", false)
                    checkoutViewModel.contractFragmentType = PaymentSectionType.CREDIT_CARD
                }
            }
        )

        // The personal-consent block is shown when any attribute whose key contains one of the
        // three campaign status markers does not parse to true. With no user or no such attribute,
        // its visibility stays as laid out.
        mUserHelper.currentMobileUser?.attributes?.let { attributes ->
            attributes.forEach { attribute ->
                val key = attribute.key
                if (key.contains("CallCampaignStatus") || key.contains("EMailCampaignStatus") || key.contains("SmsCampaignStatus")) {
                    if (!attribute.value.toBoolean()) {
                        binding.personalContract.visibility = View.VISIBLE

                        val personalContractTxt = getString(R.string.text_consent_info_key)
                        val personalSpannableString = SpannableString(personalContractTxt)

                        binding.personalContractInfo.setClickableTextView(
                            personalSpannableString,
                            personalContractTxt,
                            "Müşteri Aydınlatma Metni",
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    checkoutViewModel.contractFragment =
                                        UserContractFragment.newInstance("aydinlatmametni", "Müşteri Aydınlatma Metni", "Ödeme Bilgileri", false)
                                    checkoutViewModel.contractFragmentType = PaymentSectionType.CREDIT_CARD
                                }
                            }
                        )
                        val personalContractCheckTxt = getString(R.string.text_consent_info_key_check)
                        val personalContractCheckSpannableString = SpannableString(personalContractCheckTxt)
                        binding.personalContractText.setClickableTextView(
                            personalContractCheckSpannableString,
                            personalContractCheckTxt,
                            "Rıza Metni",
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    checkoutViewModel.contractFragment =
                                        UserContractFragment.newInstance("iletisimmetni", "Rıza Metni", "Ödeme Bilgileri", false)
                                    checkoutViewModel.contractFragmentType = PaymentSectionType.CREDIT_CARD
                                }
                            }
                        )
                        // Returns from initContract itself, not just from the lambda, so the
                        // consent links are set up only once even when several attributes match.
                        return
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held. From here until the next
        // onCreateView, binding throws.
        _binding = null
    }

    /**
     * A null card means new-card mode. Picking a saved card hides the form, save checkbox and
     * warning, then shows installments and requests them for that card's id. Passing null does the
     * reverse and clears installments in the state.
     */
    override fun onSavedCreditCardClickListener(creditCardUIModel: CreditCardUIModel?) {
        binding.addNewCardLayout.root.visibility = if (creditCardUIModel == null) View.VISIBLE else View.GONE
        binding.saveCreditCard.visibility = if (creditCardUIModel == null) View.VISIBLE else View.GONE
        binding.addNewCreditCardInstallmentsWarning.visibility = if (creditCardUIModel == null) View.VISIBLE else View.GONE

        binding.installmentsLayout.root.visibility = if (creditCardUIModel != null) View.VISIBLE else View.GONE
        // Reset before the request, so installment data from the previous card is not treated as
        // loaded.
        viewModel.loadedInstallmentData = false
        if (creditCardUIModel != null) {
            viewModel.getInstallments(null, creditCardUIModel.id)
        } else {
            viewModel.state.value.installments = null
        }
        // Stored last, after the request is issued. SavedCreditCardsCollector also calls this
        // method, passing the first card or null.
        viewModel.selectedCreditCard = creditCardUIModel
    }

    /**
     * Sets the same visibilities as onSavedCreditCardClickListener(null), then calls it to clear
     * the selection and the installments.
     */
    private fun showAddNewCreditCardSection() {
        binding.installmentsLayout.root.visibility = View.GONE
        binding.addNewCardLayout.root.visibility = View.VISIBLE
        binding.saveCreditCard.visibility = View.VISIBLE
        binding.addNewCreditCardInstallmentsWarning.visibility = View.VISIBLE
        onSavedCreditCardClickListener(null)
    }

    override fun onClick(v: View?) {
        // Only the add-new-card button is handled. Clicks from any other view are ignored.
        when (v?.id) {
            binding.addNewCreditCart.id -> {
                showAddNewCreditCardSection()
            }
        }
    }

    override fun onInstallmentsClick(installments: InstallmentsUIModel) {
        // InstallmentsTypeCollector also calls this when only one option exists.
        viewModel.selectedInstallments = installments
    }

}
