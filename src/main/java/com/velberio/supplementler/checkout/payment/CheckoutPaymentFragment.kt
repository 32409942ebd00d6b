/*
 * Runs the payment step of checkout, where the user opens one of three payment sections (credit
 * card, bank transfer, pay at the door) and then submits payment for it. Tapping a section header
 * puts its child fragment into that section's container and records the choice in the shared view
 * model's selectedPaymentMethod. It also removes the other two child fragments and collapses their
 * arrows. The submit button validates the state of the matching section's own view model and then
 * calls one of the payment methods on CheckoutPaymentViewModel. Results come back through state
 * flows collected while the view is STARTED, and through an activity result when the 3D Secure
 * page finishes.
 */
package com.velberio.supplementler.checkout.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseTabletFragment
import com.velberio.supplementler.checkout.OrderTotalKt
import com.velberio.supplementler.checkout.WebViewActivity
import com.velberio.supplementler.checkout.ordertotal.OrderTotalPricesAdapter
import com.velberio.supplementler.checkout.payment.model.PaymentMethodsUiModel
import com.velberio.supplementler.databinding.CheckoutPaymentFragmentBinding
import com.velberio.supplementler.helpers.FirebaseEventHelper
import com.velberio.supplementler.util.setPriceWithoutString
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The header taps and the price-detail toggle are routed through the single onClick below, which
 * tells views apart by id.
 */
class CheckoutPaymentFragment : BaseTabletFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so collectors and click handling must only run while the view exists.
     */
    private var _binding: CheckoutPaymentFragmentBinding? = null
    internal val binding get() = _binding!!

    /**
     * Activity-scoped, so every fragment in the same activity that asks for this class gets the
     * same instance. Being lazy, it must first be read after the fragment is attached, because
     * requireActivity throws before that.
     */
    internal val viewModel: CheckoutPaymentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CheckoutPaymentViewModel::class.java)
    }

    /**
     * Holds the bank choice and contract checkboxes that sendPaymentTransferPayment validates; it
     * is read only at submit time.
     */
    private val paymentTransferViewModel: CheckoutPaymentTransferViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CheckoutPaymentTransferViewModel::class.java)
    }

    /**
     * Supplies the selected saved card, the new card info, the installment and the 3D flag read by
     * sendCreditCardPayment. It is also asked to load saved cards whenever the credit card section
     * becomes selected.
     */
    internal val checkoutByCreditCardViewModel: CheckoutByCreditCardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CheckoutByCreditCardViewModel::class.java)
    }

    /**
     * Its state's selectedMethod and contract flags gate sendPayAtTheDoorPayment.
     */
    private val checkoutPayAtTheDoorViewModel: CheckoutPayAtTheDoorViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CheckoutPayAtTheDoorViewModel::class.java)
    }

    /**
     * Created in onCreateView and filled by OrderTotalCollector with the order total summaries.
     */
    var orderTotalPricesAdapter: OrderTotalPricesAdapter? = null
    /**
     * The three child fragments are created fresh on every onCreateView, so a recreated view gets
     * new instances rather than reusing the old ones.
     */
    private lateinit var checkoutByPaymentTransferFragment: CheckoutByPaymentTransferFragment
    private lateinit var checkoutByCreditCardFragment: CheckoutByCreditCardFragment
    private lateinit var checkoutAtTheDoorFragment: CheckoutAtTheDoorFragment
    /**
     * Reset to true at the start of sendCreditCardPayment and set to false on every early return,
     * so it reflects only the latest attempt.
     */
    private var isValid: Boolean = false

    // The 3D Secure page returns the id of the created order
    private val get3DResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // getStringExtra may return null when the result carries no "orderid" extra, and
                // that null is passed on to getOrderById unchanged.
                val orderId = result.data!!.getStringExtra("orderid")
                viewModel.getOrderById(orderId)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hides the bottom navigation for the whole checkout payment screen before the layout is
        // inflated.
        setVisibilityBottomNavigation(false)
        _binding = CheckoutPaymentFragmentBinding.inflate(inflater, container, false)
        checkoutByPaymentTransferFragment = CheckoutByPaymentTransferFragment()
        checkoutByCreditCardFragment = CheckoutByCreditCardFragment()
        checkoutAtTheDoorFragment = CheckoutAtTheDoorFragment()
        // A missing "orderNote" key falls back to an empty string. The value is written into the
        // current state object directly rather than emitted as a new state.
        if (arguments != null)
            viewModel.state.value.orderNote =
                requireArguments().getString("orderNote", "")
        orderTotalPricesAdapter = OrderTotalPricesAdapter()
        return binding.root
    }

    /**
     * The order matters: collectors are attached first, then payment options are requested, and
     * only then does setUI wire clicks and possibly replay a section tap.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(view, "ÖDEME BİLGİLERİ", false, "")
        // Marks step 3 as the active checkout step; step2 in the same layout works as a back
        // button in onClick.
        setCheckoutStepBackground(binding.checkoutStepLayout.step3.id, view)
        observeData()
        viewModel.getPaymentOptions()
        setUI()
    }

    /**
     * When contractState already holds a paymentType, the matching header is clicked
     * programmatically. Because onClick skips its remove branch while paymentType is non-null,
     * this replay always reopens that section rather than toggling it closed.
     */
    private fun setUI() {
        binding.orderTotalPricesRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.orderTotalPricesRecyclerView.adapter = orderTotalPricesAdapter
        binding.acceptCartAndNextButton.setOnClickListener(this)
        binding.showPriceDetailsButton.setOnClickListener(this)
        binding.backgroundLayout.setOnClickListener(this)
        binding.checkoutStepLayout.step2.setOnClickListener(this)
        binding.checkoutCreditCard.topViewCreditCard.setOnClickListener(this)
        binding.checkoutPaymentTransfer.topViewPaymentTransfer.setOnClickListener(this)
        binding.checkoutPayAtTheDoor.topViewPayAtTheDoor.setOnClickListener(this)
        if (viewModel.contractState.value.paymentType != null) {
            when (viewModel.contractState.value.paymentType) {
                PaymentSectionType.CREDIT_CARD -> {
                    binding.checkoutCreditCard.topViewCreditCard.performClick()
                }
                PaymentSectionType.PAYMENT_BY_TRANSFER -> {
                    binding.checkoutPaymentTransfer.topViewPaymentTransfer.performClick()
                }
                PaymentSectionType.PAYMENT_AT_THE_DOOR -> {
                    binding.checkoutPayAtTheDoor.topViewPayAtTheDoor.performClick()
                }
                else -> {}
            }
        }
    }

    private fun observeData() {
        // LiveData follows the view's lifecycle itself, so these observers are added once per
        // view, not on every return to STARTED.
        viewModel.isSuccessOrder.observe(viewLifecycleOwner) {
            viewModel.successOrderObserver(
                this@CheckoutPaymentFragment,
                it
            )
        }
        // Fires for every new selection. Only a selection that contains a credit card section
        // triggers loading saved cards, so switching to transfer or the door does no card work.
        viewModel.selectedPaymentMethod.observe(viewLifecycleOwner) {
            if (it.creditCartSection != null) {
                checkoutByCreditCardViewModel.getSavedCreditCards()
            }
        }
        // Each launch below is its own coroutine because every collect suspends for as long as the
        // flow stays active. repeatOnLifecycle cancels them all when the view drops below STARTED
        // and starts them again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.observeLoading(this@CheckoutPaymentFragment) }
                launch {
                    // mapNotNull lets only states with a non-null error reach onError; states
                    // without one are skipped.
                    viewModel.state.mapNotNull { it.error }.collect {
                        onError(it)
                    }
                }
                launch {
                    // map, unlike mapNotNull, passes null totals through, and OrderTotalCollector
                    // ignores them.
                    viewModel.state.map { it.orderTotal }
                        .collect(OrderTotalCollector(this@CheckoutPaymentFragment))
                }
                launch { viewModel.state.observePay3DResponse(this@CheckoutPaymentFragment) }
                launch {
                    viewModel.state.mapNotNull { it.message }
                        .collect(MessageCollector(this@CheckoutPaymentFragment))
                }
                launch { viewModel.state.observeContractPage(this@CheckoutPaymentFragment) }
                launch {
                    viewModel.state.mapNotNull { it.paymentMethods }
                        .collect(PaymentMethodsCollector(this@CheckoutPaymentFragment))
                }
                launch { viewModel.state.observePay3DLoading(this@CheckoutPaymentFragment) }
            }
        }
    }

    /**
     * Passes the raw HTML to WebViewActivity under the "html" extra. The outcome arrives in
     * get3DResult, which only acts on RESULT_OK with non-null data.
     */
    fun showPay3DScreen(content: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("html", content)
        get3DResult.launch(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the binding, and the views it holds, are not kept after the view is
        // destroyed; any later binding access throws.
        _binding = null
    }

    /**
     * All three section branches follow one pattern. If the section is already selected and no
     * contract paymentType is pending, the tap removes its fragment and clears the selection.
     * Otherwise it shows the fragment, selects only that section and logs payment info. Example:
     * with nothing selected, a credit card tap gives isSelected = false, so the fragment is added,
     * the arrow expands and the other two sections are removed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.checkoutCreditCard.topViewCreditCard.id -> {
                // Read before anything changes, so it describes the selection as it was when the
                // tap arrived.
                val isSelected =
                    viewModel.selectedPaymentMethod.value?.creditCartSection != null
                if (isSelected && viewModel.contractState.value.paymentType == null) {
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(checkoutByCreditCardFragment).commitAllowingStateLoss()
                    viewModel.setSelectedPaymentMethod(PaymentMethodsUiModel())
                } else {
                    replaceFragment(
                        checkoutByCreditCardFragment,
                        binding.checkoutCreditCard.paymentByCreditCardContainer.id,
                        true,
                        bundleOf()
                    )
                    // The new model carries only the credit card section, copied from the loaded
                    // paymentMethods. If those have not loaded yet, the section is null, a later
                    // tap counts as unselected again, and sendPayment finds nothing to pay.
                    viewModel.setSelectedPaymentMethod(
                        PaymentMethodsUiModel(
                            creditCartSection = viewModel.state.value.paymentMethods?.creditCartSection
                        )
                    )
                    // Cleared on every section open; the same step follows in the other two
                    // branches.
                    viewModel.contractFragmentType = null
                    // Payment info is logged only once the nested order total exists; the method
                    // name falls back to an empty string.
                    viewModel.state.value.orderTotal?.orderTotal?.orderTotal?.let { orderTotal ->
                        FirebaseEventHelper.addPaymentInfo(
                            value = setPriceWithoutString(orderTotal),
                            paymentType = viewModel.state.value.paymentMethods?.creditCartSection?.methodName
                                ?: ""
                        )
                    }
                }
                // The arrow collapses when this tap removed the section (a second tap) and
                // expands when it put the section in, also when a contract replays the tap.
                expandOrCollapsePaymentSection(PaymentSectionType.CREDIT_CARD, isSelected && viewModel.selectedPaymentMethod.value?.creditCartSection == null)

            }

            // Mirrors the credit card branch, but uses the transfer fragment, its container and
            // paymentTransferSection.
            binding.checkoutPaymentTransfer.topViewPaymentTransfer.id -> {
                val isSelected =
                    viewModel.selectedPaymentMethod.value?.paymentTransferSection != null
                if (isSelected && viewModel.contractState.value.paymentType == null) {
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(checkoutByPaymentTransferFragment).commitAllowingStateLoss()
                    viewModel.setSelectedPaymentMethod(PaymentMethodsUiModel())
                } else {
                    replaceFragment(
                        checkoutByPaymentTransferFragment,
                        binding.checkoutPaymentTransfer.paymentTransferContainer.id,
                        true,
                        bundleOf()
                    )
                    viewModel.setSelectedPaymentMethod(
                        PaymentMethodsUiModel(
                            paymentTransferSection = viewModel.state.value.paymentMethods?.paymentTransferSection
                        )
                    )
                    viewModel.contractFragmentType = null
                    viewModel.state.value.orderTotal?.orderTotal?.orderTotal?.let { orderTotal ->
                        FirebaseEventHelper.addPaymentInfo(
                            value = setPriceWithoutString(orderTotal),
                            paymentType = viewModel.state.value.paymentMethods?.paymentTransferSection?.methodName
                                ?: ""
                        )
                    }
                }
                // Collapses only when this tap started on a selected section and the transfer
                // section now reads null from selectedPaymentMethod; in every other case it
                // expands.
                expandOrCollapsePaymentSection(PaymentSectionType.PAYMENT_BY_TRANSFER, isSelected && viewModel.selectedPaymentMethod.value?.paymentTransferSection == null)

            }

            // Mirrors the credit card branch for the pay-at-the-door fragment and
            // payAtTheDoorSection.
            binding.checkoutPayAtTheDoor.topViewPayAtTheDoor.id -> {
                val isSelected =
                    viewModel.selectedPaymentMethod.value?.payAtTheDoorSection != null
                if (isSelected && viewModel.contractState.value.paymentType == null) {
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(checkoutAtTheDoorFragment).commitAllowingStateLoss()
                    viewModel.setSelectedPaymentMethod(PaymentMethodsUiModel())
                } else {
                    replaceFragment(
                        checkoutAtTheDoorFragment,
                        binding.checkoutPayAtTheDoor.paymentAtTheDoorContainer.id,
                        true,
                        bundleOf()
                    )
                    viewModel.setSelectedPaymentMethod(
                        PaymentMethodsUiModel(
                            payAtTheDoorSection = viewModel.state.value.paymentMethods?.payAtTheDoorSection
                        )
                    )
                    viewModel.contractFragmentType = null
                    viewModel.state.value.orderTotal?.orderTotal?.orderTotal?.let { orderTotal ->
                        FirebaseEventHelper.addPaymentInfo(
                            value = setPriceWithoutString(orderTotal),
                            paymentType = viewModel.state.value.paymentMethods?.payAtTheDoorSection?.methodName
                                ?: ""
                        )
                    }
                }
                // Uses the same collapse rule as the other two sections, applied to
                // payAtTheDoorSection.
                expandOrCollapsePaymentSection(PaymentSectionType.PAYMENT_AT_THE_DOOR, isSelected && viewModel.selectedPaymentMethod.value?.payAtTheDoorSection == null)

            }

            // The button and the dimmed background share this toggle, so tapping outside the price
            // list also closes it.
            binding.showPriceDetailsButton.id, binding.backgroundLayout.id -> {
                // Both views flip independently. They are kept in step only because every change
                // goes through this branch.
                binding.orderTotalPricesRecyclerView.visibility =
                    if (binding.orderTotalPricesRecyclerView.visibility == View.VISIBLE)
                        View.GONE
                    else
                        View.VISIBLE
                binding.backgroundLayout.visibility =
                    if (binding.backgroundLayout.visibility == View.VISIBLE)
                        View.GONE
                    else
                        View.VISIBLE
                // The icon follows the background's new visibility: visible gives down_triangle
                // and gone gives up_triangle.
                binding.showPriceDetailsButton.setImageResource(
                    if (binding.backgroundLayout.visibility == View.VISIBLE) R.drawable.down_triangle
                    else R.drawable.up_triangle
                )
            }

            binding.acceptCartAndNextButton.id -> {
                sendPayment()
            }

            binding.checkoutStepLayout.step2.id -> {
                onBackButtonPressed()
            }
        }
    }

    /**
     * The first non-null section wins, checked in the order credit card, transfer, door. onClick
     * only ever sets one section at a time, and a null or empty selection makes the submit button
     * do nothing.
     */
    private fun sendPayment() {
        val paymentSection = viewModel.selectedPaymentMethod.value
        when {
            paymentSection != null && paymentSection.creditCartSection != null -> {
                sendCreditCardPayment()
            }

            paymentSection != null && paymentSection.paymentTransferSection != null -> {
                sendPaymentTransferPayment()
            }

            paymentSection != null && paymentSection.payAtTheDoorSection != null -> {
                sendPayAtTheDoorPayment()
            }
        }
    }

    /**
     * Copies the save-card and 3D flags from the card view model's state into newCreditCardInfo
     * before validating. The checks then run in order: a card must be present, then
     * selectedInstallment, then the contract. Each failing check shows a crouton and returns
     * before the button is disabled.
     */
    private fun sendCreditCardPayment() {
        val couponCode =
            checkoutByCreditCardViewModel.state.value.selectedInstallment
        isValid = true
        checkoutByCreditCardViewModel.newCreditCardInfo.value.savedCardSelected =
            checkoutByCreditCardViewModel.state.value.isSaveCreditCardActive
        checkoutByCreditCardViewModel.newCreditCardInfo.value.is3DSelected =
            checkoutByCreditCardViewModel.state.value.isPay3DSelected
        // Rejects the submit when no saved card is selected and the new card info is not valid.
        if (checkoutByCreditCardViewModel.state.value.selectedCreditCard == null &&
            !checkoutByCreditCardViewModel.newCreditCardInfo.value.isValid
        ) {
            ShowCrouton(
                "Lütfen kayıtlı kredi kartlarınızdan birini seçin veya kredi kartı " +
                        "ile ilgili tüm alanları doldurun.",
                true
            )
            isValid = false
            return
        }
        if (checkoutByCreditCardViewModel.state.value.selectedCreditCard == null) {
            if (!checkoutByCreditCardViewModel.newCreditCardInfo.value.isValid) {
                isValid = false
                ShowCrouton("Lütfen tüm alanları doldurun.", true)
                return
            }
        } else if (checkoutByCreditCardViewModel.state.value.selectedCreditCard == null) {
            ShowCrouton("Lütfen tüm alanları doldurun.", true)
            isValid = false
            return
        }
        // couponCode holds selectedInstallment, so a null here means no installment was chosen.
        if (couponCode == null) {
            ShowCrouton("Lütfen taksit seçiniz.", true)
            isValid = false
            return
        }
        if (!checkoutByCreditCardViewModel.state.value.contractSelected) {
            ShowCrouton(
                "Lütfen ön bilgilendirme formunu ve mesafeli satış sözleşmesini onaylayınız.",
                true
            )
            isValid = false
            return
        }

        if (isValid) {
            // The personal contract update is sent alongside payment, without waiting for it, and
            // only when that checkbox is selected.
            if (checkoutByCreditCardViewModel.state.value.personalContractSelected) {
                viewModel.updateUserContract(
                    mUserHelper.currentUser,
                    mUserHelper.currentMobileUser.email
                )
            }
            // The button stays disabled until MessageCollector receives a message, which turns it
            // back on.
            binding.acceptCartAndNextButton.isEnabled = false
            showDialog()
            // The 3D path receives both the new card info and the selected saved card and leaves
            // the choice to pay3d. Its HTML response is expected to reach showPay3DScreen through
            // observePay3DResponse.
            if (checkoutByCreditCardViewModel.state.value.isPay3DSelected) {
                viewModel.pay3d(
                    mUserId = mUserHelper.currentUser.userId,
                    newCreditCardInfo = checkoutByCreditCardViewModel.newCreditCardInfo.value,
                    selectedCreditCart = checkoutByCreditCardViewModel.state.value.selectedCreditCard,
                    couponCode = couponCode
                )
            } else {
                // Without 3D, a selected saved card is paid by its id alone. Otherwise the new
                // card is paid with currentMobileUser.id passed as cartId.
                if (checkoutByCreditCardViewModel.state.value.selectedCreditCard != null) {
                    viewModel.payBySavedCreditCard(
                        checkoutByCreditCardViewModel.state.value.selectedCreditCard!!.id!!
                    )
                } else {
                    viewModel.payByNewCard(
                        cartId = mUserHelper.currentMobileUser.id,
                        newCreditCardInfo = checkoutByCreditCardViewModel.newCreditCardInfo.value,
                        couponCode = couponCode
                    )
                }
            }
        }
    }

    /**
     * Validates the door view model's state: a non-empty method, then the accepted contract. It
     * then calls payByTransfer with a null bankName, so the call tells door payments apart by
     * which argument is null.
     */
    private fun sendPayAtTheDoorPayment() {
        val state = checkoutPayAtTheDoorViewModel.state.value
        if (state.selectedMethod.isNullOrEmpty()) {
            ShowCrouton("Lütfen bir ödeme metodu seçiniz!", true)
            return
        }
        if (!state.contractSelected) {
            ShowCrouton(
                "Lütfen ön bilgilendirme formunu ve mesafeli satış sözleşmesini onaylayınız.",
                true
            )
            return
        }
        if (state.personalContractSelected) {
            viewModel.updateUserContract(
                mUserHelper.currentUser,
                mUserHelper.currentMobileUser.email
            )
        }
        binding.acceptCartAndNextButton.isEnabled = false
        // Unlike the credit card path, this path does not call showDialog.
        viewModel.payByTransfer(
            bankName = null,
            paymentMethodName = state.selectedMethod
        )
    }

    /**
     * Requires a selected bank and the accepted contract, then calls payByTransfer with the bank
     * name and a null payment method name.
     */
    private fun sendPaymentTransferPayment() {
        val state = paymentTransferViewModel.state.value
        if (state.selectedBank == null) {
            ShowCrouton("Lütfen havale yapacağınız bankanızı seçiniz.", true)
            return
        }
        if (!state.contractSelected) {
            ShowCrouton(
                "Lütfen ön bilgilendirme formunu ve mesafeli satış sözleşmesini onaylayınız.",
                true
            )
            return
        }
        if (state.personalContractSelected) {
            viewModel.updateUserContract(
                mUserHelper.currentUser,
                mUserHelper.currentMobileUser.email
            )
        }
        binding.acceptCartAndNextButton.isEnabled = false
        // Safe to unwrap because the earlier return has already ruled out a null selectedBank in
        // this same state snapshot.
        viewModel.payByTransfer(
            bankName = state.selectedBank!!.bankName,
            paymentMethodName = null
        )
    }

    /**
     * Sets only the chosen section's arrow, to !isCollapse, and deactivates the other two arrows.
     * It removes the other two child fragments, so at most one section stays open.
     */
    private fun expandOrCollapsePaymentSection(type: PaymentSectionType, isCollapse: Boolean) {
        when (type) {
            PaymentSectionType.CREDIT_CARD -> {
                binding.checkoutCreditCard.expandCreditCart.isActivated = !isCollapse
                binding.checkoutPayAtTheDoor.expandPayAtTheDoor.isActivated = false
                binding.checkoutPaymentTransfer.expandPaymentTransfer.isActivated = false
                mActivity.supportFragmentManager.beginTransaction()
                    .remove(checkoutByPaymentTransferFragment).commitAllowingStateLoss()
                mActivity.supportFragmentManager.beginTransaction()
                    .remove(checkoutAtTheDoorFragment).commitAllowingStateLoss()
                // Skips the scroll while the fragment is not yet visible, as during the replayed
                // click in onViewCreated. post defers the scroll until layout has placed the
                // section, so its top is valid.
                if (isVisible) {
                    binding.paymentOptionsScrollView.post {
                        binding.paymentOptionsScrollView.smoothScrollTo(
                            0,
                            binding.checkoutCreditCard.root.top
                        )
                    }
                }
            }

            // Same as the credit card case, with the transfer section kept open.
            PaymentSectionType.PAYMENT_BY_TRANSFER -> {
                binding.checkoutPaymentTransfer.expandPaymentTransfer.isActivated = !isCollapse
                binding.checkoutCreditCard.expandCreditCart.isActivated = false
                binding.checkoutPayAtTheDoor.expandPayAtTheDoor.isActivated = false
                mActivity.supportFragmentManager.beginTransaction()
                    .remove(checkoutByCreditCardFragment).commitAllowingStateLoss()
                mActivity.supportFragmentManager.beginTransaction()
                    .remove(checkoutAtTheDoorFragment).commitAllowingStateLoss()
                if (isVisible) {
                    binding.paymentOptionsScrollView.post {
                        binding.paymentOptionsScrollView.smoothScrollTo(
                            0,
                            binding.checkoutPaymentTransfer.root.top
                        )
                    }
                }
            }

            // Same again, with the pay-at-the-door section kept open.
            PaymentSectionType.PAYMENT_AT_THE_DOOR -> {
                binding.checkoutPayAtTheDoor.expandPayAtTheDoor.isActivated = !isCollapse
                binding.checkoutPaymentTransfer.expandPaymentTransfer.isActivated = false
                binding.checkoutCreditCard.expandCreditCart.isActivated = false
                mActivity.supportFragmentManager.beginTransaction()
                    .remove(checkoutByCreditCardFragment).commitAllowingStateLoss()
                mActivity.supportFragmentManager.beginTransaction()
                    .remove(checkoutByPaymentTransferFragment).commitAllowingStateLoss()
                if (isVisible) {
                    binding.paymentOptionsScrollView.post {
                        binding.paymentOptionsScrollView.smoothScrollTo(
                            0,
                            binding.checkoutPayAtTheDoor.root.top
                        )
                    }
                }
            }
        }
    }

    /**
     * Fills in the header text for each section present in the emitted model; absent sections keep
     * whatever text they already had.
     */
    private class PaymentMethodsCollector(val fragment: CheckoutPaymentFragment) :
        FlowCollector<PaymentMethodsUiModel> {
        override suspend fun emit(value: PaymentMethodsUiModel) {

            value.creditCartSection?.let {
                fragment.binding.checkoutCreditCard.creditCartName.text = it.methodName
                fragment.binding.checkoutCreditCard.creditCartExplain.text = it.description
            }

            value.paymentTransferSection?.let {
                fragment.binding.checkoutPaymentTransfer.paymentTransferName.text = it.methodName
                fragment.binding.checkoutPaymentTransfer.paymentTransferExplain.text =
                    it.description
            }

            value.payAtTheDoorSection?.let {
                // The name check reads the view model's current state rather than the emitted
                // value. A missing cash section swaps in a fixed label; otherwise the section's
                // methodName is shown.
                fragment.binding.checkoutPayAtTheDoor.payAtTheDoorName.text =
                    if (fragment.viewModel.state.value.paymentMethods?.payAtTheDoorCashSection == null)
                        "Kapıda Ödeme (Kredi Kartı)"
                    else
                        it.methodName
                fragment.binding.checkoutPayAtTheDoor.payAtTheDoorExplain.text = it.description
            }

        }

    }

    /**
     * Null emissions are ignored, so the screen keeps the last total shown.
     */
    private class OrderTotalCollector(val fragment: CheckoutPaymentFragment) :
        FlowCollector<OrderTotalKt?> {
        override suspend fun emit(value: OrderTotalKt?) {
            value?.let {
                fragment.binding.totalPrice.text = it.orderTotal?.paymentTotal
                // The list is replaced only when summaries are non-empty, so an empty or null list
                // leaves the previous rows in place. This guard is also what keeps the unwrap
                // below from seeing null.
                if (it.orderTotal?.orderTotalSummaries.isNullOrEmpty().not()) {
                    it.orderTotal?.let {
                        fragment.orderTotalPricesAdapter?.setList(it.orderTotalSummaries!!)
                    }
                }
            }
        }

    }

    /**
     * Every non-null message is shown as a crouton and re-enables the submit button that the send
     * methods disabled.
     */
    private class MessageCollector(val fragment: CheckoutPaymentFragment) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            fragment.ShowCrouton(value, true)
            fragment.binding.acceptCartAndNextButton.isEnabled = true
        }

    }

}
