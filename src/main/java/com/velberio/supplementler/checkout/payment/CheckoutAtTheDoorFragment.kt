/*
 * Shows the pay-at-the-door checkout step, where the user picks cash or credit card on delivery
 * and sees the contract and consent links. Both view models are scoped to the activity, so the
 * chosen method and the contract checkbox states stay available to other screens of the same
 * activity. onCreateView saves the starting method and sends an analytics event. onViewCreated
 * builds the links, wires the listeners and then picks the starting method. After that, taps go
 * through onClick to setCash or setCreditCard, and each one rewrites the shared labels and
 * toggles.
 */
package com.velberio.supplementler.checkout.payment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseTabletFragment
import com.velberio.supplementler.databinding.CheckoutPayAtTheDoorFragmentBinding
import com.velberio.supplementler.helpers.FirebaseEventHelper
import com.velberio.supplementler.user.UserContractFragment
import com.velberio.supplementler.util.setClickableTextView
import com.velberio.supplementler.util.setPriceWithoutString

class CheckoutAtTheDoorFragment : BaseTabletFragment(), View.OnClickListener {

    /**
     * This view model is resolved lazily, so requireActivity is first called when the field is
     * first used, after the fragment is attached.
     */
    private val checkoutViewModel: CheckoutPaymentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CheckoutPaymentViewModel::class.java)
    }

    private val viewModel: CheckoutPayAtTheDoorViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CheckoutPayAtTheDoorViewModel::class.java)
    }

    /**
     * A fresh instance starts as cash. setCash and setCreditCard overwrite this value, and so does
     * the later savePaymentOption call.
     */
    private var paymentMethodName = "Payments.CashOnDelivery"
    private var _binding: CheckoutPayAtTheDoorFragmentBinding? = null
    /**
     * This accessor only works between onCreateView and onDestroyView. Outside that window
     * _binding is null and the !! throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CheckoutPayAtTheDoorFragmentBinding.inflate(inflater, container, false)
        mUserHelper.selectedOrderData = null

        // Saves whatever paymentMethodName holds at this point, which is the cash default on a
        // fresh instance. setCash and setCreditCard later change only this field and
        // viewModel.selectedMethod.
        checkoutViewModel.savePaymentOption(paymentMethodName)


        // If any link in the nested nullable total is null, the amount is 0.00, so the analytics
        // event below still fires.
        val orderTotal =
            checkoutViewModel.state.value.orderTotal?.orderTotal?.orderTotal?.setPriceWithoutString()
                ?: 0.00
        // This event is sent on every view creation, for example after returning from the back
        // stack, and not only on a user choice.
        FirebaseEventHelper.addPaymentInfo(orderTotal, paymentMethodName)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initContract()
        setUI()


        // Picks the starting method. A credit card choice already stored in the shared view model
        // is restored. Otherwise cash is chosen if the cash section exists. With no cash section
        // it falls back to credit card. Example: selectedMethod is null and the cash section is
        // present, so setCash runs and returns. If the cash section is also null, setCreditCard
        // runs.
        if (viewModel.state.value.selectedMethod != "Payments.CreditCardOnDelivery") {
            if (checkoutViewModel.state.value.paymentMethods?.payAtTheDoorCashSection != null) {
                if (checkoutViewModel.state.value.paymentMethods?.payAtTheDoorCashSection != null) {
                    setCash()
                }
                // Returning here keeps setCreditCard below from overriding the cash choice.
                return
            }
        }
        setCreditCard()
    }

    private fun setUI() {
        // Both toggles use this fragment as their click listener, and onClick tells them apart by
        // view id.
        binding.payAtTheDoorWithCashCheckbox.setOnClickListener(this)
        binding.payAtTheDoorWithCreditCardCheckBox.setOnClickListener(this)


        // These listeners only copy the checked state into the shared view model. No check happens
        // here.
        binding.personalContractCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isPersonalContractSelected = isChecked
        }

        binding.salesContractCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isContractSelected = isChecked
        }

        // With no cash section, both toggles are hidden. The user then sees only the credit card
        // details that onViewCreated sets up.
        if (checkoutViewModel.state.value.paymentMethods?.payAtTheDoorCashSection == null) {
            binding.payAtTheDoorWithCashCheckbox.visibility = View.GONE
            binding.payAtTheDoorWithCreditCardCheckBox.visibility = View.GONE
        }
    }

    private fun initContract() {

        val mText = getString(R.string.text_payment_info_check_1)

        val mSpannableString = SpannableString(mText)


        // Both calls pass the same SpannableString and source text, and each marks a different
        // phrase with its own click handler.
        binding.salesContractText.setClickableTextView(mSpannableString, mText,
            "Ön Bilgilendirme Formu",
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Builds the contract screen and hands it to the checkout view model along
                    // with the PAYMENT_AT_THE_DOOR section type. This fragment does not show it
                    // itself.
                    val fragment = UserContractFragment.newInstance(
                        "onbilgilendirmeformu",
                        "Ön Bilgilendirme Formu",
                        "Ödeme Bilgileri",
                        false
                    )
                    checkoutViewModel.setContractFragment(fragment)
                    checkoutViewModel.setContractFragmentType(PaymentSectionType.PAYMENT_AT_THE_DOOR)
                }
            })
        binding.salesContractText.setClickableTextView(mSpannableString, mText,
            "Mesafeli Satış Sözleşmesi",
            object : ClickableSpan() {
                override fun onClick(view: View) {

                    val fragment = UserContractFragment.newInstance(
                        "satissozlesmesi",
                        "Mesafeli Satış Sözleşmesi",
                        "Ödeme Bilgileri",
                        false
                    )
                    checkoutViewModel.setContractFragment(fragment)
                    checkoutViewModel.setContractFragmentType(PaymentSectionType.PAYMENT_AT_THE_DOOR)
                }
            })

        // The consent section appears if any campaign status attribute does not parse as true.
        // parseBoolean returns false for anything except a case-insensitive "true", including
        // null. For example, SmsCampaignStatus = "false" shows the section.
        if (mUserHelper.currentMobileUser != null && mUserHelper.currentMobileUser.attributes != null) {
            for (map in mUserHelper.currentMobileUser.attributes) {
                val key = map.key
                if (key.contains("CallCampaignStatus") || key.contains("EMailCampaignStatus")
                    || key.contains("SmsCampaignStatus")
                ) {
                    if (!java.lang.Boolean.parseBoolean(map.value)) {
                        binding.personalContract.visibility = View.VISIBLE

                        val mTextAgree = getString(R.string.text_consent_info_key)
                        val mSpannableString2 = SpannableString(mTextAgree)

                        binding.personalContractInfo.setClickableTextView(mSpannableString2, mTextAgree,
                            "Müşteri Aydınlatma Metni",
                            object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    val fragment = UserContractFragment.newInstance(
                                        "aydinlatmametni",
                                        "Müşteri Aydınlatma Metni",
                                        "Ödeme Bilgileri",
                                        false
                                    )
                                    checkoutViewModel.setContractFragment(fragment)
                                    checkoutViewModel.setContractFragmentType(PaymentSectionType.PAYMENT_AT_THE_DOOR)
                                }
                            })
                        val mTextAgreeCheck =
                            getString(R.string.text_consent_info_key_check)
                        val mSpannableString3 = SpannableString(mTextAgreeCheck)

                        binding.personalContractText.setClickableTextView(mSpannableString3, mTextAgreeCheck,
                            "Rıza Metni",
                            object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    val fragment = UserContractFragment.newInstance(
                                        "iletisimmetni",
                                        "Rıza Metni",
                                        "Ödeme Bilgileri",
                                        false
                                    )
                                    checkoutViewModel.setContractFragment(fragment)
                                    checkoutViewModel.setContractFragmentType(PaymentSectionType.PAYMENT_AT_THE_DOOR)
                                }
                            })
                        // Stopping at the first attribute that does not parse as true sets the
                        // consent links up only once.
                        break
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy. Any later use of binding throws.
        _binding = null
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither branch, so nothing happens.
        val id = v?.id

        when (id) {
            binding.payAtTheDoorWithCashCheckbox.id -> setCash()
            binding.payAtTheDoorWithCreditCardCheckBox.id -> setCreditCard()
        }
    }

    /**
     * Switches to credit card on delivery. It updates the label and info texts, highlights this
     * toggle and resets the cash toggle to its plain look.
     */
    private fun setCreditCard(){
        paymentMethodName = "Payments.CreditCardOnDelivery"
        viewModel.selectedMethod = paymentMethodName

        binding.payAtTheDoorCashInfoLabel.text =
            "KAPIDA KREDİ KARTI İLE ÖDEME BİLGİLERİ"

        binding.payAtTheDoorCashInfo1.text =
            "Siparişinizin ödemesini, dilerseniz kapınızda ürünü teslim alırken kargo görevlisine yapabilirsiniz.\n" +
                    "\n" +
                    "Kapıda kredi kartı ödeme seçeneğinde, siparişinizi teslim alırken kargo görevlisinin getireceği pos cihazı ile ödeme yapabilirsiniz."

        binding.payAtTheDoorWithCreditCardCheckBox.setTextColor(
            resources.getColor(
                R.color.bright_blue_checkout
            )
        )
        binding.payAtTheDoorWithCreditCardCheckBox.setBackgroundResource(
            R.drawable.checkout_pay_at_the_door_section_bg_selected
        )

        // Both states are set explicitly because a checkbox flips itself before the click listener
        // runs. Tapping the one already selected would otherwise leave it unchecked. Setting them
        // here keeps exactly one of the pair checked.
        binding.payAtTheDoorWithCreditCardCheckBox.isChecked = true
        binding.payAtTheDoorWithCashCheckbox.isChecked = false

        binding.payAtTheDoorWithCashCheckbox.setTextColor(Color.BLACK)
        binding.payAtTheDoorWithCashCheckbox.setBackgroundResource(R.drawable.checkout_pay_at_the_door_section_bg)

        // This description comes from selectedPaymentMethod, while setCash reads it from
        // state.paymentMethods. A null at any step clears the text.
        binding.payAtTheDoorCashInfo2
            .text =
            checkoutViewModel.selectedPaymentMethod.value
                ?.payAtTheDoorSection
                ?.description
    }

    /**
     * Does the same as setCreditCard, with the roles of the two toggles swapped and the cash texts
     * shown.
     */
    private fun setCash() {
        paymentMethodName = "Payments.CashOnDelivery"
        viewModel.selectedMethod = paymentMethodName
        binding.payAtTheDoorCashInfoLabel.text =
            "KAPIDA NAKİT ÖDEME BİLGİLERİ"
        binding.payAtTheDoorCashInfo1.text =
            "Siparişinizin ödemesini, dilerseniz kapınızda ürünü teslim alırken kargo görevlisine yapabilirsiniz.\n" +
                    "\n" +
                    "Kapıda nakit ödeme seçeneğinde, siparişinizi teslim alırken kargo görevlisine nakit ödeme yapabilirsiniz."

        binding.payAtTheDoorWithCashCheckbox.setTextColor(
            resources.getColor(
                R.color.bright_blue_checkout
            )
        )
        binding.payAtTheDoorWithCashCheckbox.setBackgroundResource(
            R.drawable.checkout_pay_at_the_door_section_bg_selected
        )

        binding.payAtTheDoorWithCashCheckbox.isChecked = true
        binding.payAtTheDoorWithCreditCardCheckBox.isChecked = false

        binding.payAtTheDoorWithCreditCardCheckBox.setTextColor(Color.BLACK)
        binding.payAtTheDoorWithCreditCardCheckBox.setBackgroundResource(R.drawable.checkout_pay_at_the_door_section_bg)
        binding.payAtTheDoorCashInfo2
            .text =
            checkoutViewModel.state.value.paymentMethods
                ?.payAtTheDoorCashSection
                ?.description
    }
}
