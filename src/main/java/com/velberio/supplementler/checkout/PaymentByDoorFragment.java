/*
 * Runs the pay-at-the-door checkout step, where the user picks cash or card on delivery, ticks the
 * pre-information form and distance sales contract, may add an order note, and places the order.
 * onCreateView inflates the layout once, wires the views, creates two CheckoutPresenter instances
 * and saves the starting payment option. When onResponse delivers the order total, initView fills
 * in the total, logs the analytics event and builds the order summary and cart list. Clicks change
 * the shared fields paymentMethodName, isSelectInfo, isSelectContract and orderNote. sendPayment
 * reads those fields, and onPayByTransfer opens the order-complete screen when the presenter
 * reports success.
 */
package com.velberio.supplementler.checkout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velberio.supplementler.R;
import com.velberio.supplementler.checkout.ordercomplete.OrderCompleteActivity;
import com.velberio.supplementler.helpers.FirebaseEventHelper;
import com.velberio.supplementler.helpers.VirtualStoreManager;
import com.velberio.supplementler.network.coreapi.ApiOrder;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.GenericKeyValue;
import com.velberio.supplementler.network.coreapi.Ordertotal;
import com.velberio.supplementler.network.coreapi.PaymentMethod;
import com.velberio.supplementler.user.UserContractFragment;

import java.util.List;

public class PaymentByDoorFragment extends BasePaymentFragment implements View.OnClickListener,
        AddOrderNoteDialogFragment.AddNoteDialogListener, CheckoutPresenter.PaymentByTransferCallback, CheckoutPresenter.TermsCallback, CheckoutPresenter.CheckoutPaymentListCallback {
    /**
     * Serves terms, the user profile update and the payment call, and reports back through the
     * PaymentByTransferCallback methods.
     */
    private CheckoutPresenter mPresenter;
    protected PaymentMethod activePaymentMethod;
    Button btn_send_payment;
    /**
     * A second presenter that reports through CheckoutPaymentListCallback. Its only use here is
     * saving the payment option.
     */
    private CheckoutPresenter orderTotalPresenter;
    TextView txt_cart_total,
            txt_selected_cash,
            txt_selected_credit_card,
            txt_header_info,
            txt_content_info;
    LinearLayout layout_select_cash,
            layout_select_credit_card,
            layout_payment_info;
    FrameLayout layout_add_order_note,
            layout_order_info,
            layout_check_contract,
            layout_check_info;
    ImageView img_check_cash,
            img_check_credit_card,
            img_check_contract,
            img_check_info;
    /**
     * Set by tapping the information row or by onGetTerms for the pre-information form.
     * sendPayment refuses to send the order while this is false.
     */
    boolean isSelectInfo = false;
    /**
     * Set by tapping the contract row or by onGetTerms for any other tag. It only decides whether
     * sendPayment also calls updateUser.
     */
    boolean isSelectContract = false;
    boolean isChoosenCash = true;
    /**
     * Empty until onNoteAdded replaces it. It fills the note dialog in advance and is sent with
     * the order.
     */
    String orderNote = "";
    /**
     * A payment system name, changed only by choosenCash and choosenCreditCard. sendPayment copies
     * it into activePaymentMethod just before paying.
     */
    String paymentMethodName = "Payments.CashOnDelivery";
    /**
     * view is kept after the first inflation, so later onCreateView calls return the same
     * hierarchy instead of building it again.
     */
    View view, cart_total_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned; otherwise the framework would throw when it attaches the view
        // again.
        if (view != null) {
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            return view;
        }
        view = inflater.inflate(R.layout.checkout_payment_door, container,
                false);
        // Without a logged-in user, passing a null name with POP_BACK_STACK_INCLUSIVE clears the
        // whole back stack. The view is returned without any listeners wired.
        if (mUserHelper.getCurrentUser() == null) {
            requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return view;
        }
        mUserHelper.setSelectedOrderData(null);
        btn_send_payment = view.findViewById(R.id.btn_send_payment);
        btn_send_payment.setOnClickListener(this);
        // Keeps a method that was already assigned, since the field is protected, and falls back
        // to the helper's active method only when none is set.
        if (activePaymentMethod == null)
            activePaymentMethod = mUserHelper.getActivePaymentMethod();
        setToolbarTitle(view, "KAPIDA ÖDEME", true, "ÖDEME\nSEÇENEKLERİ");
        setCheckoutStepBackground(R.id.step3, view);
        cart_total_layout = view.findViewById(R.id.cart_total_item_layout);
        txt_cart_total = cart_total_layout.findViewById(R.id.txt_cart_total);
        layout_add_order_note = view.findViewById(R.id.layout_add_order_note);
        layout_add_order_note.setOnClickListener(this);
        txt_selected_cash = view.findViewById(R.id.txt_selected_cash);
        layout_select_cash = view.findViewById(R.id.layout_select_cash);
        txt_selected_credit_card = view.findViewById(R.id.txt_selected_credit_card);
        layout_select_credit_card = view.findViewById(R.id.layout_select_credit_card);
        img_check_credit_card = view.findViewById(R.id.img_check_credit_card);
        img_check_cash = view.findViewById(R.id.img_check_cash);
        layout_select_cash.setOnClickListener(this);
        layout_select_credit_card.setOnClickListener(this);
        txt_header_info = view.findViewById(R.id.txt_header_info);
        txt_content_info = view.findViewById(R.id.txt_content_info);
        layout_payment_info = view.findViewById(R.id.layout_payment_info);
        final ScrollView sv_payment_door = view.findViewById(R.id.sv_payment_door);
        // Posting defers the scroll until after layout, so getTop() holds the measured position.
        // Before the totals arrive there is no order info to scroll to.
        layout_payment_info.setOnClickListener(v -> sv_payment_door.post(() -> {
            if (layout_order_info != null) sv_payment_door.scrollTo(0, layout_order_info.getTop());
        }));

        // The casts pick which callback interface each presenter is built with, so each one
        // reports to a different set of methods on this fragment.
        mPresenter = new CheckoutPresenter((CheckoutPresenter.PaymentByTransferCallback) this);
        orderTotalPresenter = new CheckoutPresenter((CheckoutPresenter.CheckoutPaymentListCallback) this);
        // Saves the cash-on-delivery name, the starting value of paymentMethodName, before the
        // user makes any choice. Later switches are not saved again here.
        orderTotalPresenter.savePaymentOption(paymentMethodName);
        initContract(view);
        return view;
    }

    /**
     * Moves the green highlight, the check icon and the info texts to the cash option. Only the
     * name it stores affects the order, and only once sendPayment runs.
     */
    private void choosenCash() {
        txt_selected_cash.setTextColor(getResources().getColor(R.color.apple_green));
        txt_selected_credit_card.setTextColor(getResources().getColor(R.color.greyish_brown));
        img_check_cash.setVisibility(View.VISIBLE);
        img_check_credit_card.setVisibility(View.GONE);
        txt_header_info.setText(mActivity.getString(R.string.pay_door_cash_title_msg));
        txt_content_info.setText(mActivity.getString(R.string.pay_door_cash_msg));
        layout_select_cash.setBackground(mActivity.getResources().getDrawable(R.drawable.rectangle_apple_green));
        layout_select_credit_card.setBackground(mActivity.getResources().getDrawable(R.drawable.rectangle_greyish_brown));
        paymentMethodName = "Payments.CashOnDelivery";
    }

    /**
     * Mirror of choosenCash for the card option, with the colours swapped and the
     * credit-card-on-delivery name stored.
     */
    private void choosenCreditCard() {
        txt_selected_credit_card.setTextColor(getResources().getColor(R.color.apple_green));
        txt_selected_cash.setTextColor(getResources().getColor(R.color.greyish_brown));
        img_check_credit_card.setVisibility(View.VISIBLE);
        img_check_cash.setVisibility(View.GONE);
        txt_header_info.setText(mActivity.getString(R.string.pay_door_card_title_msg));
        txt_content_info.setText(mActivity.getString(R.string.pay_door_card_msg));
        layout_select_credit_card.setBackground(mActivity.getResources().getDrawable(R.drawable.rectangle_apple_green));
        layout_select_cash.setBackground(mActivity.getResources().getDrawable(R.drawable.rectangle_greyish_brown));
        paymentMethodName = "Payments.CreditCardOnDelivery";
    }

    /**
     * Assigns layout_order_info, which the payment-info click listener needs before it can scroll.
     * It appends the order summary view and fills the cart list only when the cart has at least
     * one item.
     */
    private void initPaymentInfo(View view, Ordertotal orderTotal) {
        layout_order_info = view.findViewById(R.id.layout_order_info);
        OrderInfoView paymentInfoView = new OrderInfoView(mActivity, orderTotal);
        layout_order_info.addView(paymentInfoView.getUI());
        ApiShoppingCart model = mUserHelper.getShoppingCart();
        ListView list_cart = view.findViewById(R.id.list_cart);
        if (model != null && model.getShoppingCartItems() != null && model.getShoppingCartItems().size() > 0) {
            PaymentCartListAdapter adapter = new PaymentCartListAdapter(getContext(), model.getShoppingCartItems());
            adapter.notifyDataSetChanged();
            list_cart.setAdapter(adapter);
            // A ListView inside a ScrollView does not size itself to its rows, so it is given a
            // fixed total height.
            SetListViewHeight(list_cart, adapter.getCount());
        }
    }

    /**
     * Sets the height to 150dp per row, converted to pixels. For example, 3 items give
     * pxFromDp(150) * 3, the pixel size of 450dp. Each row must fit in 150dp.
     */
    private void SetListViewHeight(ListView list, int count) {
        ViewGroup.LayoutParams params = list.getLayoutParams();
        int px = pxFromDp(150.0F) * count;
        params.height = px;
        list.setLayoutParams(params);
        list.requestLayout();
    }

    private void initContract(View view) {
        layout_check_contract = view.findViewById(R.id.layout_check_contract);
        layout_check_info = view.findViewById(R.id.layout_check_info);
        img_check_info = view.findViewById(R.id.img_check_info);
        // The check icons start from the current flags, which are false on first creation.
        img_check_info.setVisibility(isSelectInfo ? View.VISIBLE : View.GONE);
        img_check_contract = view.findViewById(R.id.img_check_contract);
        img_check_contract.setVisibility(isSelectContract ? View.VISIBLE : View.GONE);
        layout_check_contract.setOnClickListener(this);
        layout_check_info.setOnClickListener(this);
        TextView txt_information = view.findViewById(R.id.txt_information);
        String text_payment_info_check_1 = getString(R.string.text_payment_info_check_1);
        // Both links are set on the same spannable so that the text keeps them together
        SpannableString span1 = new SpannableString(text_payment_info_check_1);
        // Each call finds the phrase in the full string and attaches its own link, and each link
        // opens a different contract type key.
        txt_information = setClicableTextView(txt_information, span1, text_payment_info_check_1, "Ön Bilgilendirme Formu", "onbilgilendirmeformu");
        txt_information = setClicableTextView(txt_information, span1, text_payment_info_check_1, "Mesafeli Satış Sözleşmesi", "satissozlesmesi");
        TextView txt_register_consent_info = view.findViewById(R.id.text_register_consent_info);
        String text_consent_info = getString(R.string.text_consent_info_key);
        span1 = new SpannableString(text_consent_info);
        txt_register_consent_info = setClicableTextView(txt_register_consent_info, span1, text_consent_info, "Müşteri Aydınlatma Metni", "aydinlatmametni");
        TextView txt_contract = view.findViewById(R.id.txt_contract);
        String text_consent_info_check = getString(R.string.text_consent_info_key_check);
        span1 = new SpannableString(text_consent_info_check);
        setClicableTextView(txt_contract, span1, text_consent_info_check, "Rıza Metni", "iletisimmetni");
        // The consent checkbox and its text start hidden and are shown only if the loop below
        // finds an attribute whose value is not "true".
        LinearLayout ll_check_contract = view.findViewById(R.id.linearlayout_check_contract);
        ll_check_contract.setVisibility(View.GONE);
        txt_register_consent_info.setVisibility(View.GONE);
        if (mUserHelper.getCurrentMobileUser() != null) {
            for (GenericKeyValue gkv : mUserHelper.getCurrentMobileUser().getAttributes()) {
                // contains rather than equals, so any key that includes one of these names counts.
                // Boolean.valueOf gives false for null or any text other than "true"
                // (case-insensitive), so a missing or odd value also shows the consent block.
                if (gkv.getKey().contains("CallCampaignStatus") ||
                        gkv.getKey().contains("EMailCampaignStatus") ||
                        gkv.getKey().contains("SmsCampaignStatus")) {
                    boolean userAggrement = Boolean.valueOf(gkv.getValue());
                    if (!userAggrement) {
                        ll_check_contract.setVisibility(View.VISIBLE);
                        txt_register_consent_info.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Precondition: completeText must contain clickableText. If it does not, indexOf returns -1
     * and setSpan throws. Only the first match gets the link. The span is changed in place and set
     * on the TextView again, so earlier links on the same span stay.
     */
    private TextView setClicableTextView(TextView textView, SpannableString span,
                                         String completeText, String clickableText, String clickableTextType) {
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A tap opens the contract screen, using the type key to pick the document and the
                // phrase as its title.
                UserContractFragment contractFragment = UserContractFragment.newInstance(clickableTextType, clickableText, "KAPIDA ÖDEME", false);
                replaceFragment(contractFragment, null);
            }
        };
        int startIndexOfLink = completeText.indexOf(clickableText);
        span.setSpan(cs, startIndexOfLink, startIndexOfLink + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(Color.parseColor("#0000FF"));
        return textView;
    }

    private void getTermsView(String tag) {
        mPresenter.getTerms(this, activePaymentMethod.getPaymentMethodSystemName(), tag);
    }

    /**
     * Opening the terms counts as accepting them. The pre-information tag ticks the info box, and
     * any other tag ticks the contract box and switches the dialog title.
     */
    @Override
    public void onGetTerms(String tag, String content) {
        String title = "Ön Bilgilendirme Formu";
        if (tag.equals("onbilgilendirmeformu")) {
            img_check_info.setVisibility(View.VISIBLE);
            isSelectInfo = true;
        } else {
            isSelectContract = true;
            img_check_contract.setVisibility(View.VISIBLE);
            title = "Mesafeli Satış Sözleşmesi";
        }
        replaceFragment(ContractDialogFragment.newInstance(title, content), null, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.btn_send_payment):
                sendPayment();
                break;
            case (R.id.layout_add_order_note):
                // The dialog opens with the current note filled in, and the edited text comes back
                // through onNoteAdded.
                DialogFragment addOrderNoteFragment = AddOrderNoteDialogFragment.newInstance(this, orderNote);
                addOrderNoteFragment.show(mActivity.getSupportFragmentManager(), "addedReminder");
                break;
            // Each tap flips the flag and its check icon together, so the two always match.
            case (R.id.layout_check_contract):
                if (isSelectContract) {
                    isSelectContract = false;
                    img_check_contract.setVisibility(View.GONE);
                } else {
                    isSelectContract = true;
                    img_check_contract.setVisibility(View.VISIBLE);
                }
                break;
            case (R.id.layout_check_info):
                if (isSelectInfo) {
                    isSelectInfo = false;
                    img_check_info.setVisibility(View.GONE);
                } else {
                    isSelectInfo = true;
                    img_check_info.setVisibility(View.VISIBLE);
                }
                break;
            case (R.id.layout_select_cash):
                choosenCash();
                break;
            case (R.id.layout_select_credit_card):
                choosenCreditCard();
                break;
        }
    }

    /**
     * Only isSelectInfo can block the order. When isSelectContract is also true, the current
     * profile fields are sent again through updateUser with its three flags set to true, before
     * the payment request.
     */
    private void sendPayment() {
        if (!isSelectInfo) {
            ShowCrouton("Lütfen ön bilgilendirme formunu ve mesafeli satış sözleşmesini onaylayınız.", true);
        } else {
            if (isSelectContract) {
                mPresenter.updateUser(mUserHelper.getCurrentUser().getFirstName(),
                        mUserHelper.getCurrentUser().getLastName(),
                        mUserHelper.getCurrentUser().getGender(),
                        mUserHelper.getCurrentUser().getDateOfBirth(),
                        true, true, true, mUserHelper.getCurrentMobileUser().getEmail());
            }
            // Writes the chosen cash or card name into the shared method object, so the payment
            // uses the latest selection.
            activePaymentMethod.setPaymentMethodSystemName(paymentMethodName);
            // The button stays disabled while the request is out, which stops repeated taps. In
            // this class only onPayByTransfer enables it again.
            btn_send_payment.setEnabled(false);
            mPresenter.payByTransfer(activePaymentMethod.getPaymentMethodSystemName(), "", orderNote,
                    false, VirtualStoreManager.getInstance().getStoreId(), VirtualStoreManager.getInstance().getProductId(), VirtualStoreManager.getInstance().getVirtualStoreSalesAssistant());
        }
    }

    @Override
    public void onPayByTransfer(List<ApiOrder> orders) {
        // The returned orders are not read. Success opens the order-complete activity and finishes
        // the host activity, which ends the checkout flow.
        Intent i = new Intent(mActivity, OrderCompleteActivity.class);
        startActivity(i);
        mActivity.finish();
        btn_send_payment.setEnabled(true);
    }

    @Override
    public void onNoteAdded(String note) {
        orderNote = note;
    }

    /**
     * Uses cart_total_layout, which onCreateView assigns, so this must run after the view has been
     * created.
     */
    @Override
    public void setupTabletView(View mainView) {
        hideToolBar(mainView);
        cart_total_layout.setVisibility(View.GONE);
    }

    @Override
    public void onGetPaymentMethods(List<PaymentMethod> paymentMethods) {

    }

    /**
     * The order total from the presenter is the point where the total, the analytics event and the
     * order summary get filled in.
     */
    @Override
    public void onResponse(@NonNull OrderTotalKt orderTotalKt) {
        initView(orderTotalKt.getOrderTotal());
    }

    @Override
    public void onCardDeleted() {

    }

    /**
     * The total string must have the form shown in the comment below. Any other format makes
     * Double.parseDouble throw NumberFormatException, and the order summary is then not built.
     */
    private void initView(Ordertotal orderTotal) {
        txt_cart_total.setText(orderTotal.getOrderTotal());
        // Converts the display string to a number for the analytics event. For example, "1.249,90
        // TL" becomes "1249.90", which parses to 1249.9.
        FirebaseEventHelper.Companion.addPaymentInfo(Double.parseDouble(orderTotal.getOrderTotal().replace(" TL", "").replace(".", "").replace(",", ".")), activePaymentMethod.getName());
        initPaymentInfo(view, orderTotal);
    }
}
