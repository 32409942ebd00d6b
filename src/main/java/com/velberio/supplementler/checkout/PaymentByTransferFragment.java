/*
 * Runs the bank-transfer step of checkout. The user picks a bank account from the active payment
 * method's list, ticks the pre-information and contract boxes, can add an order note, and then
 * submits. onCreateView inflates the layout once, wires the clicks and asks a CheckoutPresenter to
 * save the transfer option; onResponse later fills the order summary, the cart list and the
 * struck-through price. The click handlers, dialog callbacks and onGetTerms all write shared
 * fields (selectedBank, isSelectInfo, isSelectContract, orderNote), which sendPayment checks
 * before it calls payByTransfer. onPayByTransfer then opens the order-complete screen.
 */
package com.velberio.supplementler.checkout;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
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

import androidx.fragment.app.FragmentManager;

import com.velberio.supplementler.R;
import com.velberio.supplementler.checkout.ordercomplete.OrderCompleteActivity;
import com.velberio.supplementler.helpers.CommonExtensionsKt;
import com.velberio.supplementler.helpers.FirebaseEventHelper;
import com.velberio.supplementler.helpers.FontExtensionsKt;
import com.velberio.supplementler.helpers.MyTypeFaceSpan;
import com.velberio.supplementler.helpers.VirtualStoreManager;
import com.velberio.supplementler.network.coreapi.ApiOrder;
import com.velberio.supplementler.network.coreapi.ApiShoppingCart;
import com.velberio.supplementler.network.coreapi.Bank;
import com.velberio.supplementler.network.coreapi.GenericKeyValue;
import com.velberio.supplementler.network.coreapi.Ordertotal;
import com.velberio.supplementler.network.coreapi.PaymentMethod;
import com.velberio.supplementler.user.UserContractFragment;

import java.util.List;
import java.util.Locale;

/**
 * Implements the dialog and presenter callback interfaces itself, so each dialog and presenter is
 * handed this fragment and reports back through the overridden methods below.
 */
public class
PaymentByTransferFragment extends BasePaymentFragment implements View.OnClickListener, AddOrderNoteDialogFragment.AddNoteDialogListener, CheckoutPresenter.PaymentByTransferCallback, CheckoutPresenter.CheckoutPaymentListCallback, CheckoutPresenter.TermsCallback, BankSelectorDialogFragment.BankSelectorDialogListener {


    Button btn_send_payment;
    FrameLayout layout_bank_list_child_item_layout;
    FrameLayout layout_order_info;

    LinearLayout layout_select_bank;

    ImageView img_check_info;
    ImageView img_check_contract;
    TextView txt_product_price;
    TextView txt_discount_msg;

    TextView txt_bank_name;
    ImageView img_bank_icon;

    FrameLayout layout_check_contract;
    FrameLayout layout_check_info;
    FrameLayout layout_add_order_note;
    LinearLayout layout_payment_info;
    View cart_total_layout;

    /**
     * Starts as the payment method's own totals and is replaced in onResponse when the response
     * carries totals.
     */
    Ordertotal ordertotal;

    /**
     * May be set before the view is built; onCreateView only falls back to the user helper's
     * active method while this is still null.
     */
    protected PaymentMethod activePaymentMethod;
    View view;
    /**
     * Stays null until the bank dialog returns a choice; sendPayment refuses to submit while it is
     * null.
     */
    Bank selectedBank;

    /**
     * These two flags are set by the checkbox rows and by onGetTerms, and initContract shows the
     * check marks from them.
     */
    boolean isSelectInfo = false;
    boolean isSelectContract = false;
    /**
     * Empty until the note dialog reports a note; it is sent as is with the transfer.
     */
    String orderNote = "";

    /**
     * mPresenter serves terms, the user consent update and the transfer; orderTotalPresenter saves
     * the payment option.
     */
    private CheckoutPresenter mPresenter;
    private CheckoutPresenter orderTotalPresenter;

    private String methodName = "Payments.MoneyTransfer";

    /**
     * Built in onCreate because it needs mActivity; setHavaleStep, called from onCreateView,
     * depends on it already existing.
     */
    MyTypeFaceSpan typefaceSpanBold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        typefaceSpanBold = FontExtensionsKt.typeFaceSpan(mActivity, R.string.font_bold);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The inflated view is kept and returned on later calls, so a selected bank and ticked
        // boxes survive. It is detached first because a View may have only one parent, and adding
        // it to a new container while attached throws IllegalStateException.
        if (view != null) {
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            return view;
        } else {
            view = inflater.inflate(R.layout.checkout_payment_transfer, container, false);
        }

        // Without a logged-in user the whole back stack is popped and the bare layout is returned
        // with nothing wired.
        if (mUserHelper.getCurrentUser() == null) {
            requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return view;
        }

        mUserHelper.setSelectedOrderData(null);

        btn_send_payment = view.findViewById(R.id.btn_send_payment);
        btn_send_payment.setOnClickListener(this);

        if (activePaymentMethod == null)
            activePaymentMethod = mUserHelper.getActivePaymentMethod();

        setToolbarTitle(view, "HAVALE", true, "ÖDEME\nSEÇENEKLERİ");

        setCheckoutStepBackground(R.id.step3, view);

        cart_total_layout = view.findViewById(R.id.cart_total_item_layout);

        // Turns a display total such as "1.149,90 TL" into 1149.90. A total in any other shape
        // makes parseDouble throw NumberFormatException.
        FirebaseEventHelper.Companion.addPaymentInfo(Double.parseDouble(activePaymentMethod.getOrderTotals().getOrderTotal().replace(" TL", "").replace(".", "").replace(",", ".")), activePaymentMethod.getName());

        ordertotal = activePaymentMethod.getOrderTotals();

        txt_product_price = view.findViewById(R.id.txt_product_price);
        txt_discount_msg = view.findViewById(R.id.txt_discount_msg);

        layout_bank_list_child_item_layout = view.findViewById(R.id.layout_bank_list_child_item_layout);
        layout_bank_list_child_item_layout.setVisibility(View.GONE);

        layout_select_bank = view.findViewById(R.id.layout_select_bank);
        layout_select_bank.setOnClickListener(this);

        txt_bank_name = view.findViewById(R.id.txt_bank_name);
        img_bank_icon = view.findViewById(R.id.img_bank_icon);

        layout_add_order_note = view.findViewById(R.id.layout_add_order_note);
        layout_add_order_note.setOnClickListener(this);

        // The cast picks the constructor overload, which decides which callback interface this
        // presenter reports to, since the fragment implements both.
        mPresenter = new CheckoutPresenter((CheckoutPresenter.PaymentByTransferCallback) this);
        orderTotalPresenter = new CheckoutPresenter((CheckoutPresenter.CheckoutPaymentListCallback) this);

        orderTotalPresenter.savePaymentOption(methodName);

        initContract(view);

        layout_payment_info = view.findViewById(R.id.layout_payment_info);

        final ScrollView sv_payment_transfer = view.findViewById(R.id.sv_payment_transfer);

        // post defers the scroll until layout has run, so getTop is measured. layout_order_info is
        // assigned in initPaymentInfo, which runs only after the totals response; before it there
        // is nothing to scroll to.
        layout_payment_info.setOnClickListener(v -> sv_payment_transfer.post(() -> {
            if (layout_order_info != null) sv_payment_transfer.scrollTo(0, layout_order_info.getTop());
        }));
        // Fills the static instruction and warning texts; it uses the view field, which is
        // assigned just above.
        setHavaleStep();

        return view;
    }

    /**
     * Bolds the trailing phrase of each step label. For example, in step 1 indexOf returns 17, so
     * the bold span runs from index 17 to the end of the text. If a searched literal ever stops
     * matching the appended text, indexOf gives -1 and setSpan throws IndexOutOfBoundsException.
     */
    private void setHavaleStep() {
        TextView txt_havale_step1 = view.findViewById(R.id.txt_havale_step1);
        TextView txt_havale_step2 = view.findViewById(R.id.txt_havale_step2);
        TextView txt_warning1 = view.findViewById(R.id.txt_warning1);

        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append("Havale Yapacağın Banka Hesabını Seç,Siparişini Tamamla!");

        int startLetterStarIndex = builder2.toString().indexOf("Banka Hesabını Seç,Siparişini Tamamla!");
        builder2.setSpan(typefaceSpanBold, startLetterStarIndex, startLetterStarIndex + "Banka Hesabını Seç,Siparişini Tamamla!".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_havale_step1.setText(builder2);


        SpannableStringBuilder builder3 = new SpannableStringBuilder();
        builder3.append("Seçtiğin Hesaba Havaleni Yap");

        int startLetterStarIndex2 = builder3.toString().indexOf("Havaleni Yap");
        builder3.setSpan(typefaceSpanBold, startLetterStarIndex2, startLetterStarIndex2 + "Havaleni Yap".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_havale_step2.setText(builder3);

        // Payment info text spans
        SpannableStringBuilder excS1 = new SpannableStringBuilder();
        excS1.append("Siparişinizi gönderebilmemiz için yukarıda seçtiğiniz hesabımıza ");

        SpannableStringBuilder excS2 = new SpannableStringBuilder();
        excS2.append("7 gün içerisinde");

        SpannableStringBuilder excS3 = new SpannableStringBuilder();
        excS3.append(" havale yapmanız gerekmektedir.\n\nÖdemenizin işleme alınması için ödeme esnasında dekontun ");

        SpannableStringBuilder excS4 = new SpannableStringBuilder();
        excS4.append("açıklama alanına");
        excS4.setSpan(typefaceSpanBold, 0, excS4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder excS5 = new SpannableStringBuilder();
        excS5.append(" sipariş tamamlandıktan sonra oluşan ");

        SpannableStringBuilder excS6 = new SpannableStringBuilder();
        excS6.append("sipariş numaranızı");
        excS6.setSpan(typefaceSpanBold, 0, excS6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableStringBuilder excS7 = new SpannableStringBuilder();
        excS7.append(" mutlaka belirtmelisiniz.");

        SpannableStringBuilder combinedText = new SpannableStringBuilder();
        combinedText.append(excS1).append(excS2).append(excS3).append(excS4).append(excS5).append(excS6).append(excS7);

        // The warning text depends on a static flag kept by CheckoutAddressFragment, so it
        // reflects that screen's selection at the moment this view is built.
        if (CheckoutAddressFragment.agtSelectionSnapshot)
            txt_warning1.setText(getSpannedText(getString(R.string.warning_agt)));
        else
            txt_warning1.setText(getSpannedText(getString(R.string.warning)));
    }


    /**
     * FROM_HTML_MODE_COMPACT separates block elements with single line breaks; this two-argument
     * fromHtml needs API level 24.
     */
    private Spanned getSpannedText(String htmlText) {
        return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT);
    }

    /**
     * Shows the undiscounted price (subtotal plus shipping) struck through, grey and smaller,
     * followed by the final order total. For example, "1.000,00 TL" and "29,90 TL" parse to
     * 1000.00 and 29.90, giving "1029,90 TL" in either decimal-separator locale. Thousands
     * grouping is not put back.
     */
    private void showPrice() {
        // old price
        String oldPrice = ordertotal.getSubTotal();

        // If either string fails to parse, the catch leaves oldPrice as the raw subtotal text and
        // the span ranges below still match it.
        try {
            String subTotal = ordertotal.getSubTotal().replace("TL", "").replace(".", "").replace(",", ".").trim();
            String shipping = ordertotal.getShipping().replace("TL", "").replace(".", "").replace(",", ".").trim();

            double doubleSubTotal = Double.parseDouble(subTotal);
            double doubleShipping = Double.parseDouble(shipping);

            double total = doubleSubTotal + doubleShipping;

            oldPrice = String.format(Locale.getDefault(), "%.2f", total).replace(".", ",") + " TL";

        } catch (Exception ex) {

        }

        // The discount is inserted into %s exactly as getDiscount returns it.
        txt_discount_msg.setText(String.format("Havale ile ödemelerde %s indirim uygulanır.", activePaymentMethod.getDiscount()));

        // final price
        String finalPrice = " " + ordertotal.getOrderTotal();

        StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();

        // BufferType.SPANNABLE makes getText return a Spannable, so the cast on the next line
        // holds and spans can be added after setText.
        txt_product_price.setText(oldPrice + finalPrice, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) txt_product_price.getText();
        spannable.setSpan(STRIKE_THROUGH_SPAN, 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set color for old price
        spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.light_grey)), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set font-size for old price
        final int RELATIVE_SIZE = getActivity().getResources().getDimensionPixelSize(R.dimen.oldprice_text_size);
        // getDimensionPixelSize yields pixels, which matches AbsoluteSizeSpan's single-argument
        // form that takes pixels.
        spannable.setSpan(new AbsoluteSizeSpan(RELATIVE_SIZE), 0, oldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Fills the cart total, the order-info block and the cart list from ordertotal and the user's
     * cart. It also assigns layout_order_info, which the payment-info scroll click depends on.
     */
    private void initPaymentInfo(View view1) {

        TextView txt_cart_total = cart_total_layout.findViewById(R.id.txt_cart_total);
        txt_cart_total.setText(ordertotal.getOrderTotal());

        FirebaseEventHelper.Companion.addPaymentInfo(Double.parseDouble(activePaymentMethod.getOrderTotals().getOrderTotal().replace(" TL", "").replace(".", "").replace(",", ".")), activePaymentMethod.getName());

        layout_order_info = view1.findViewById(R.id.layout_order_info);
        layout_order_info.addView(new OrderInfoView(mActivity, ordertotal).getUI());

        ApiShoppingCart apiShoppingCart = mUserHelper.getShoppingCart();

        ListView listView = view1.findViewById(R.id.list_cart);
        // The list gets an adapter only when the cart has at least one item; otherwise it stays
        // empty.
        if (apiShoppingCart != null && apiShoppingCart.getShoppingCartItems() != null && apiShoppingCart.getShoppingCartItems().size() > 0) {
            PaymentCartListAdapter adapter = new PaymentCartListAdapter(getContext(), apiShoppingCart.getShoppingCartItems());
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
            // The list's height is fixed from the item count so that every row shows inside the
            // surrounding scroll view.
            SetListViewHeight(listView, adapter.getCount(), 150);
        }
    }

    /**
     * Height is pxFromDp(dpHeight) times the item count; for example, 3 items at 150 give 3 ×
     * pxFromDp(150) pixels.
     */
    private void SetListViewHeight(ListView listView, int numberOfItems, int dpHeight) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int totalHeight = pxFromDp(dpHeight) * numberOfItems;
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    private void getTermsView(String termsKey) {
        mPresenter.getTerms(this, activePaymentMethod.getPaymentMethodSystemName(), termsKey);
    }

    /**
     * The key "onbilgilendirmeformu" ticks the info box and any other key ticks the contract box,
     * so opening a document counts as accepting it. The text is then shown in a
     * ContractDialogFragment.
     */
    @Override
    public void onGetTerms(String termsKey, String termsDesc) {
        String title = "";
        if (termsKey.equals("onbilgilendirmeformu")) {
            img_check_info.setVisibility(View.VISIBLE);
            isSelectInfo = true;
            title = "Ön Bilgilendirme Formu";
        } else {
            isSelectContract = true;
            img_check_contract.setVisibility(View.VISIBLE);
            title = "Mesafeli Satış Sözleşmesi";
        }

        ContractDialogFragment dialogFragment = ContractDialogFragment.newInstance(title, termsDesc);
        replaceFragment(dialogFragment, null, true);
    }

    /**
     * Runs only when the view is first inflated. It wires both checkbox rows, turns the document
     * names inside the consent texts into links, and decides whether the consent rows show.
     */
    private void initContract(View view1) {

        layout_check_contract = view1.findViewById(R.id.layout_check_contract);
        layout_check_info = view1.findViewById(R.id.layout_check_info);

        img_check_info = view1.findViewById(R.id.img_check_info);
        img_check_info.setVisibility(isSelectInfo ? View.VISIBLE : View.GONE);
        img_check_contract = view1.findViewById(R.id.img_check_contract);
        img_check_contract.setVisibility(isSelectContract ? View.VISIBLE : View.GONE);
        layout_check_contract.setOnClickListener(this);
        layout_check_info.setOnClickListener(this);

        TextView txt_information = view1.findViewById(R.id.txt_information);
        String s = getString(R.string.text_payment_info_check_1);

        // Both links are placed on the same spannable text
        SpannableString ss = new SpannableString(s);
        // The second call sets the same SpannableString again, now carrying both spans, so the
        // TextView ends up with both links active.
        txt_information = setClicableTextView(txt_information, ss, s, "Ön Bilgilendirme Formu", "onbilgilendirmeformu");
        setClicableTextView(txt_information, ss, s, "Mesafeli Satış Sözleşmesi", "satissozlesmesi");

        TextView text_register_consent_info = view1.findViewById(R.id.text_register_consent_info);
        s = getString(R.string.text_consent_info_key);
        ss = new SpannableString(s);
        text_register_consent_info = setClicableTextView(text_register_consent_info, ss, s, "Müşteri Aydınlatma Metni", "aydinlatmametni");

        TextView txt_contract = view1.findViewById(R.id.txt_contract);
        s = getString(R.string.text_consent_info_key_check);
        ss = new SpannableString(s);
        txt_contract = setClicableTextView(txt_contract, ss, s, "Rıza Metni", "iletisimmetni");


        LinearLayout layout_consent_info_check = view1.findViewById(R.id.linearlayout_check_contract);

        // The consent row and its info text start hidden. They are shown when any attribute key
        // containing the call, e-mail or SMS campaign status has a value that Boolean.valueOf
        // reads as false, which is anything but a case-insensitive "true", including null.
        layout_consent_info_check.setVisibility(View.GONE);
        text_register_consent_info.setVisibility(View.GONE);

        for (GenericKeyValue keyValue : mUserHelper.getCurrentMobileUser().getAttributes()) {
            if ((keyValue.getKey().contains("CallCampaignStatus") || keyValue.getKey().contains("EMailCampaignStatus") || keyValue.getKey().contains("SmsCampaignStatus")) && !Boolean.valueOf(keyValue.getValue())) {
                layout_consent_info_check.setVisibility(View.VISIBLE);
                text_register_consent_info.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Links the first occurrence of click inside fullcontent; a tap opens UserContractFragment for
     * termsKey, with click as its title. LinkMovementMethod is what lets the ClickableSpan receive
     * taps. If click is absent from the text, indexOf returns -1 and setSpan throws.
     */
    private TextView setClicableTextView(TextView txtView, SpannableString ss, String fullcontent, String click, String termsKey) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserContractFragment fragment = UserContractFragment.newInstance(termsKey, click, "HAVALE", false);
                replaceFragment(fragment, null);
            }
        };

        int startIndexOfLink = fullcontent.indexOf(click);
        ss.setSpan(clickableSpan, startIndexOfLink,
                startIndexOfLink + click.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtView.setText(ss);
        txtView.setMovementMethod(LinkMovementMethod.getInstance());
        int linkColor = Color.parseColor("#0000FF");
        txtView.setLinkTextColor(linkColor);
        return txtView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_send_payment:
                sendPayment();
                break;

            case R.id.layout_select_bank:
                // Passing this as the listener makes the dialog's choice arrive in onBankSelected.
                BankSelectorDialogFragment dialogFragment = BankSelectorDialogFragment.newInstance(activePaymentMethod.getPaymentBanks(), mActivity, -1, this);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "filter_selector");
                break;

            // Each tap flips the flag and its check mark together, so the two never disagree.
            case R.id.layout_check_info:
                if (isSelectInfo) {
                    isSelectInfo = false;
                    img_check_info.setVisibility(View.GONE);
                } else {
                    isSelectInfo = true;
                    img_check_info.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.layout_check_contract:
                if (isSelectContract) {
                    isSelectContract = false;
                    img_check_contract.setVisibility(View.GONE);
                } else {
                    isSelectContract = true;
                    img_check_contract.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.layout_add_order_note:


                // The current note is passed in so the dialog can show it; onNoteAdded replaces
                // it.
                AddOrderNoteDialogFragment dialogFragment1 = AddOrderNoteDialogFragment.newInstance(this, orderNote);
                dialogFragment1.show(mActivity.getSupportFragmentManager(), "addedReminder");
                break;
        }
    }

    /**
     * The checks run in order: bank first, then the pre-information box. The contract box is not
     * required; when it is ticked, the user is updated with the three consent flags set true and
     * their existing name, gender, birth date and e-mail. Both presenter calls are issued back to
     * back without waiting on each other.
     */
    private void sendPayment() {


        if (selectedBank == null) {
            ShowCrouton("Lütfen havale yapacağınız bankanızı seçiniz.", true);
        } else if (!isSelectInfo) {
            ShowCrouton("Lütfen ön bilgilendirme formunu ve mesafeli satış sözleşmesini onaylayınız.", true);
        } else {

            if (isSelectContract) {
                // müşteri aydınlatma ve rıza metni onaylama
                mPresenter.updateUser(mUserHelper.getCurrentUser().getFirstName(), mUserHelper.getCurrentUser().getLastName(), mUserHelper.getCurrentUser().getGender(), mUserHelper.getCurrentUser().getDateOfBirth(), true, true, true, mUserHelper.getCurrentMobileUser().getEmail());
            }


            // Disabled so repeated taps cannot send a second transfer while this one is pending.
            btn_send_payment.setEnabled(false);
            mPresenter.payByTransfer(
                    activePaymentMethod.getPaymentMethodSystemName(),
                    selectedBank.getBankName(),
                    orderNote,
                    false,
                    VirtualStoreManager.getInstance().getStoreId(),
                    VirtualStoreManager.getInstance().getProductId(),
                    VirtualStoreManager.getInstance().getVirtualStoreSalesAssistant()
            );

        }
    }

    @Override
    public void onPayByTransfer(List<ApiOrder> apiOrder) {
        // Success moves to the order-complete screen and finishes the host activity.
        Intent intent = new Intent(mActivity, OrderCompleteActivity.class);
        startActivity(intent);
        mActivity.finish();

        btn_send_payment.setEnabled(true);
    }

    @Override
    public void onNoteAdded(String note) {
        orderNote = note;
    }

    @Override
    public void onCardDeleted() {

    }

    @Override
    public void onGetPaymentMethods(List<PaymentMethod> apiPaymentMethods) {

    }

    /**
     * Uses cart_total_layout, which is assigned in onCreateView, so this must be called after the
     * view is built.
     */
    @Override
    public void setupTabletView(View mView) {
        hideToolBar(mView);
        cart_total_layout.setVisibility(View.GONE);
    }

    @Override
    public void onBankSelected(Bank bank) {
        setBank(bank);
    }

    /**
     * Shows the chosen bank's branch, account and IBAN details. The account holder text is fixed
     * and does not come from the Bank. Tapping the IBAN opens a share chooser with its text.
     */
    private void setBank(Bank bank) {
        this.selectedBank = bank;

        layout_bank_list_child_item_layout.setVisibility(View.VISIBLE);

        TextView txt_branch_name = layout_bank_list_child_item_layout.findViewById(R.id.txt_branch_name);
        TextView txt_branch_code = layout_bank_list_child_item_layout.findViewById(R.id.txt_branch_code);
        TextView txt_account_no = layout_bank_list_child_item_layout.findViewById(R.id.txt_account_no);
        TextView txt_account_name = layout_bank_list_child_item_layout.findViewById(R.id.txt_account_name);
        TextView txt_iban = layout_bank_list_child_item_layout.findViewById(R.id.txt_iban);

        txt_account_name.setText("Example Company Ltd.");
        txt_account_no.setText(selectedBank.getBranchAccountNumber());
        txt_branch_code.setText(selectedBank.getBranchCode());
        txt_branch_name.setText(selectedBank.getBranchName());
        txt_bank_name.setText(selectedBank.getBankName());

        txt_iban.setText(selectedBank.getIban());

        txt_iban.setOnClickListener(v -> {


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, txt_iban.getText().toString());
            sendIntent.setType("text/plain");

            startActivity(Intent.createChooser(sendIntent, "IBAN Paylaş"));
        });

        CommonExtensionsKt.loadImage(img_bank_icon, selectedBank.getBankImageUrl());
    }

    @Override
    public void onResponse(OrderTotalKt response) {
        final OrderTotalKt orderTotalKt = response;

        // Falls back to the payment method's totals when the response has none, so the code below
        // always has totals to show.
        ordertotal = orderTotalKt.getOrderTotal() != null ? orderTotalKt.getOrderTotal() : activePaymentMethod.getOrderTotals();
        initPaymentInfo(view);
        showPrice();

    }

}
