/*
 * Runs the address step of checkout. It loads the customer, lists their saved addresses, and lets
 * them pick a shipping address and a billing address in selector dialogs. Each pick asks
 * CheckoutPresenter for delivery options: regular shipment methods and AGT daily slots. Calls run
 * in this order: onViewCreated asks for the customer, onCustomerLoaded stores it,
 * populateAddresses builds the labels and picks indices, and onShippingMethodsLoaded builds the
 * adapters. Cargo and checkout callbacks then record which option was chosen. The continue button
 * reads the shared ids, validity flags and shippingMethodChosen before it opens payment.
 */
package com.velberio.supplementler.checkout;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.supplementler.R;
import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.base.ui.BaseTabletFragment;
import com.velberio.supplementler.helpers.CommonExtensionsKt;
import com.velberio.supplementler.helpers.FirebaseEventHelper;
import com.velberio.supplementler.helpers.FontExtensionsKt;
import com.velberio.supplementler.helpers.MyTypeFaceSpan;
import com.velberio.supplementler.network.coreapi.AgtCustomDailySlot;
import com.velberio.supplementler.network.coreapi.MobileUser;
import com.velberio.supplementler.network.coreapi.MobileUserAddress;
import com.velberio.supplementler.network.coreapi.SaveCheckoutDto;
import com.velberio.supplementler.network.coreapi.ShippingMethodsWithAgt;
import com.velberio.supplementler.network.coreapi.ValidationAddressDto;
import com.velberio.supplementler.checkout.payment.CheckoutPaymentFragment;
import com.velberio.supplementler.tablet.PaymentActivity;
import com.velberio.supplementler.user.address.AddAddressFragment;
import com.velberio.supplementler.user.address.AddressConfirmDialogFragment;
import com.velberio.supplementler.user.address.ConfirmAddressNavigator;
import com.velberio.supplementler.util.UtilKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as every callback the presenter takes, as the navigator of the confirm dialog, and
 * as the navigator of both delivery adapters, so all async results come back into the fields
 * below.
 */
public class CheckoutAddressFragment extends BaseTabletFragment implements View.OnClickListener,
        CheckoutPresenter.CheckoutAddressCallback, CheckoutPresenter.ResendAddressCallBack, CheckoutPresenter.GetCustomerCallBack,
        ConfirmAddressNavigator, SelectCargoNavigator {
    /**
     * Bold span for the title part of an address label; setAddressLabel applies it, and onCreate
     * builds it once.
     */
    MyTypeFaceSpan boldTypeFaceSpan;
    String orderTotal;
    Button deliveryAddressButton;
    Button billingAddressButton;
    ScrollView scrollView;
    private MobileUser user;
    TextView shippingWarningText;
    TextView billingWarningText;
    TextView agtPriceText;
    RecyclerView dailySlotsRecycler;
    RecyclerView shipmentMethodsRecycler;
    LinearLayout shippingHeader;
    LinearLayout billingHeader;
    ConstraintLayout agtSection;
    NestedScrollView shippingContent;
    NestedScrollView billingContent;
    ImageView shippingArrow;
    ImageView billingArrow;
    SaveCheckoutDto checkoutDto;
    /**
     * True when the last saved checkout used an AGT daily slot, false for a regular shipment
     * method; only onCheckoutSaved sets it, so it is null until the first save.
     */
    Boolean agtSelected;
    AgtShipmentAdapter shipmentAdapter;
    AgtDailySlotsAdapter dailySlotsAdapter;
    /**
     * Counts addresses titled "Adresim" so populateAddresses can number them in order.
     */
    int defaultAddressCounter = 0;
    /**
     * Runs parallel to user.getAddresses(): label i describes address i, so the index a selector
     * dialog returns picks from both lists.
     */
    ArrayList<String> addressLabels = new ArrayList<>();
    private CheckoutPresenter presenter;

    private String shippingAddressId;
    private String billingAddressId;
    /**
     * Holds "", "ShippingAdd", "ShippingEdit" or "BillingEdit"; the next populateAddresses reads
     * it and then clears it.
     */
    private String pendingAction;

    /**
     * Null counts as not confirmed wherever these flags are tested.
     */
    private Boolean shippingAddressValid;
    private Boolean billingAddressValid;

    private boolean shippingExpanded = false;
    private boolean billingExpanded = false;
    /**
     * The continue button needs these true along with a non-empty address id.
     */
    boolean shippingDialogReady = true;
    boolean billingDialogReady = true;
    /**
     * Becomes true only after a successful onCargoSelected; picking a shipping address sets it
     * back to false.
     */
    boolean shippingMethodChosen = false;
    /**
     * Static, so every instance shares it; onCargoSelected copies agtSelected here after a save
     * succeeds.
     */
    public static Boolean agtSelectionSnapshot = Boolean.FALSE;

    /**
     * Asks applyAgtSelection to restore selectedAgtIndex into an adapter that has just been
     * rebuilt.
     */
    Boolean pendingAgtSelection = Boolean.FALSE;
    /**
     * When false, the next expand skips its auto-scroll; each posted scroll check then sets it
     * back to true.
     */
    Boolean scrollPending = Boolean.TRUE;

    /**
     * Indexes into addressLabels and user.getAddresses(); populateAddresses clamps them to 0 when
     * they are out of range.
     */
    int shippingIndex = 0;
    int billingIndex = 0;
    /**
     * Position of the saved delivery option in its adapter; -1 means nothing is saved yet.
     */
    int selectedAgtIndex = -1;

    /**
     * The "isReOrder" flag is read later by the delayed runnable in onCreateView and removed once
     * it has been used.
     */
    public static CheckoutAddressFragment newInstance(String orderTotal, boolean isReOrder) {
        CheckoutAddressFragment fragment = new CheckoutAddressFragment();
        Bundle args = new Bundle();
        args.putString("orderTotal", orderTotal);
        args.putBoolean("isReOrder", isReOrder);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reloads the customer so the confirmed address's valid flag comes back through
     * onCustomerLoaded and populateAddresses.
     */
    @Override
    public void onAddressConfirmed() {
        presenter.getCustomer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boldTypeFaceSpan = FontExtensionsKt.getTypeFaceSpan(context, R.string.font_black);
        Bundle args = getArguments();
        // Expects the arguments bundle from newInstance; without it, getArguments returns null and
        // this line throws.
        orderTotal = args.getString("orderTotal");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.checkout_address_list, container, false);

        setupHeader(v, "ADRES", true, "SEPET");

        View step = v.findViewById(R.id.includeStepIndicator);
        TextView firstStep = step.findViewById(R.id.first_step_text);
        ((TextView) step.findViewById(R.id.cart_info)).setText(
                String.format("Sepet: %s Ürün", SuppMainActivity.cartItemCount)
        );
        // Step indicator reads step 2 of 3 on tablets and step 2 of 4 on phones.
        firstStep.setText(getString(R.string.step, 2, isTablet() ? 3 : 4));

        // State resets each time the view is built, so ids stay empty until the customer reload
        // fills them again.
        pendingAction = "";
        shippingAddressId = "";
        billingAddressId = "";

        shippingAddressValid = false;
        billingAddressValid = false;
        pendingAgtSelection = false;


        Button continueButton = v.findViewById(R.id.continue_button);
        deliveryAddressButton = v.findViewById(R.id.delivery_address_button);
        billingAddressButton = v.findViewById(R.id.billing_address_button);

        dailySlotsRecycler = v.findViewById(R.id.agt_daily_slots_recycler);
        shipmentMethodsRecycler = v.findViewById(R.id.agt_shipment_methods_recycler);

        shippingHeader = v.findViewById(R.id.shipping_address_relative_layout);
        agtSection = v.findViewById(R.id.agtLayout);
        billingHeader = v.findViewById(R.id.billing_address_relative_layout);

        shippingContent = v.findViewById(R.id.shipping_address_layout);
        billingContent = v.findViewById(R.id.billing_address_layout);

        shippingArrow = v.findViewById(R.id.shipping_address_arrow);
        billingArrow = v.findViewById(R.id.billing_address_arrow);

        scrollView = v.findViewById(R.id.address_scroll_view);

        deliveryAddressButton.setOnClickListener(this);
        billingAddressButton.setOnClickListener(this);
        // agtSection is the header that opens and closes shippingContent, and billingHeader does
        // the same for billingContent; both go through onClick below.
        agtSection.setOnClickListener(this);
        billingHeader.setOnClickListener(this);

        TextView editShippingAddressTextView = v.findViewById(R.id.edit_shipping_address);
        TextView editBillingAddressTextView = v.findViewById(R.id.edit_billing_address);

        shippingWarningText = v.findViewById(R.id.edit_shipping_address_warning);
        billingWarningText = v.findViewById(R.id.edit_billing_address_warning);

        agtPriceText = v.findViewById(R.id.agt_price_text);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: shipping address, billing address, delivery option, then
                // confirmation of both addresses. The first check that fails shows its message and
                // the rest are skipped.
                if (TextUtils.isEmpty(shippingAddressId) || !shippingDialogReady) {
                    showMessage("Lütfen Teslimat Adresi Girin.",true);
                }
                else if (TextUtils.isEmpty(billingAddressId) || !billingDialogReady) {
                    showMessage("Lütfen Fatura Adresi Girin.",true);
                }
                else if (!shippingMethodChosen) {
                    showMessage("Lütfen teslimat seçimi yapınız.",true);
                } else if (shippingAddressValid == null || !shippingAddressValid || billingAddressValid == null || !billingAddressValid) {
                    showMessage("Siparişi tamamlayabilmek için seçtiğiniz adresleri onaylamanız gerekmektedir.",true);
                } else {
                    // Only the order total is passed on: tablets start PaymentActivity and phones
                    // push the payment step, CheckoutPaymentFragment.
                    Bundle shipmentBundle = new Bundle();
                    shipmentBundle.putString("orderTotal", orderTotal);
                    if (isTablet()) {
                        Intent paymentIntent = new Intent(getActivity(), PaymentActivity.class);
                        paymentIntent.putExtras(shipmentBundle);
                        startActivity(paymentIntent);
                    } else {
                        openFragment(new CheckoutPaymentFragment(), shipmentBundle, true);
                    }
                }
            }

        });

        user = mUserHelper.getCurrentMobileUser();

        // One presenter serves all three callback roles, and it exists before onViewCreated calls
        // getCustomer.
        presenter = new CheckoutPresenter(this, this, this);


        /*Pending action varsa farkli sekilde islem yapilir*/
        editShippingAddressTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor opens only when a shipping address is selected, yet pendingAction is
                // set in every case, so the next populateAddresses resets both indices to 0.
                if (!TextUtils.isEmpty(shippingAddressId)) {
                    Bundle args = new Bundle();
                    args.putString("methodName", "ShippingEdit");
                    FirebaseEventHelper.INSTANCE.logScreen(context, "Checkout AddBillingAddress Screen");
                    openFragment(new AddAddressFragment(), args, true);
                }
                pendingAction = "ShippingEdit";
            }
        });

        editBillingAddressTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(billingAddressId)) {
                    Bundle args2 = new Bundle();
                    args2.putString("methodName", "BillingEdit");
                    FirebaseEventHelper.INSTANCE.logScreen(context, "Checkout AddBillingAddress Screen");
                    openFragment(new AddAddressFragment(), args2, true);
                }
                pendingAction = "BillingEdit";
            }
        });

        Button addAddressButton = v.findViewById(R.id.add_address_button);

        addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle countBundle = new Bundle();
                countBundle.putString("methodName", "add");
                FirebaseEventHelper.INSTANCE.logScreen(context, "Checkout AddBillingAddress Screen");
                openFragment(new AddAddressFragment(), countBundle, true);
                // "ShippingAdd" does not end with "Edit", so the next reload keeps the current
                // indices and then clears the action.
                pendingAction = "ShippingAdd";
            }
        });

        shippingWarningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates the address stored in mUserHelper; the listeners and populateAddresses
                // keep it in step with shippingAddressId.
                ValidationAddressDto addressDto = new ValidationAddressDto(mUserHelper.getSelectedShippingAddress().getId(), "");
                presenter.validateAddress(addressDto);
            }
        });

        billingWarningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidationAddressDto addressDto = new ValidationAddressDto(mUserHelper.getSelectedBillingAddress().getId(), "");
                presenter.validateAddress(addressDto);
            }
        });


        // REORDER: open the add-address screen if requested
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle args = getArguments();
                if (args != null && args.getBoolean("isReOrder")) {
                    args.remove("isReOrder");
                    Bundle countBundle = new Bundle();
                    countBundle.putString("methodName", "add");

                    FirebaseEventHelper.INSTANCE.logScreen(context, "Checkout AddBillingAddress Screen");
                    pendingAction = "ShippingAdd";

                    openFragment(new AddAddressFragment(), countBundle, true);
                }
            }
        }, 500);


        FirebaseEventHelper.INSTANCE.logScreen(context, "Checkout BillingAddress Screen");
        // Reports this screen to analytics as checkout step "2", with the order total.
        FirebaseEventHelper.INSTANCE.logCheckoutStep("2", orderTotal);

        return v;

    }

    @Override
    public void showConfirmDialog(Integer addressId) {
        // The dialog gets this fragment as ConfirmAddressNavigator; on confirm, onAddressConfirmed
        // reloads the customer.
        AddressConfirmDialogFragment confirmDialogFragment = new AddressConfirmDialogFragment(this, addressId, bootstrapService);
        confirmDialogFragment.show(getParentFragmentManager(), "confirmDialog");
    }

    @Override
    public void onCustomerLoaded(MobileUser loadedUser) {
        // Stores the fresh user first, because populateAddresses reads it back from mUserHelper.
        mUserHelper.setCurrentMobileUser(loadedUser);
        populateAddresses();
    }

    @Override
    public void onCargoSelected(String cargoId, Boolean success) {
        // On failure, both adapters lose their highlight so neither shows a choice that was not
        // saved, and continue is blocked again.
        if(!success)
        {
            shippingMethodChosen = false;
            if (shipmentAdapter != null) {
                shipmentAdapter.setSelectedPosition(-1);
            }
            if (dailySlotsAdapter != null) {
                dailySlotsAdapter.selectItem(-1);
            }
            Toast.makeText(requireContext(), "Kargo seçilirken bir hata meydana geldi", Toast.LENGTH_SHORT).show();
        } else {
            shippingMethodChosen = true;
            agtSelectionSnapshot = agtSelected;
            // Open the section of the chosen delivery type if it is collapsed
            if (agtSelected) {
                if (shippingContent.getVisibility() == View.GONE) {
                    scrollPending = false;
                    agtSection.performClick();
                }
            }
            else {
                if (billingContent.getVisibility() == View.GONE) {
                    scrollPending = false;
                    billingHeader.performClick();
                }
            }
        }
    }

    /**
     * Splits the label after its first dash and bolds the title part. For "Ev-Atatürk Cad.
     * Kadıköy/İstanbul", indexOf gives 2, so "Ev-" is bold. With no dash, newLine is 0 and the
     * bold span covers nothing.
     */
    public void setAddressLabel(Button addressButton, String value) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        int newLine = value.indexOf("-") + 1;
        String firstString = value.substring(0, newLine);
        String secondString = value.substring(newLine, value.length());
        spannableString.append(firstString).append(secondString);
        spannableString.setSpan(boldTypeFaceSpan, 0, firstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        addressButton.setText(spannableString);
    }

    // Clears the other adapter's selection, restores a pending one and saves the checkout
    private void applyAgtSelection() {
        // AGT and regular options are exclusive: choosing one clears the other adapter's
        // highlight. A pending restore runs only when its adapter exists; otherwise the flag stays
        // set for onShippingMethodsLoaded.
        if (agtSelected) {
            if (shipmentAdapter != null) {
                shipmentAdapter.setSelectedPosition(-1);
            }
            if (pendingAgtSelection) {
                if (dailySlotsAdapter != null) {
                    pendingAgtSelection = false;
                    dailySlotsAdapter.selectItem(selectedAgtIndex);
                }
            }
        } else {
            if (dailySlotsAdapter != null) {
                dailySlotsAdapter.selectItem(-1);
            }

            if (pendingAgtSelection) {
                if (shipmentAdapter != null) {
                    pendingAgtSelection = false;
                    shipmentAdapter.setSelectedPosition(selectedAgtIndex);
                }
            }
        }
        // The option is stored in mUserHelper first, then sent to the presenter with the same dto.
        mUserHelper.setSelectedShippingOption(checkoutDto);
        presenter.saveCheckout(checkoutDto);
    }

    @Override
    public void onCheckoutSaved(SaveCheckoutDto saveCheckoutDto, boolean isAgtSelected, int selectedIndex) {
        // Records what was saved, then applyAgtSelection makes the two adapters agree with it.
        this.checkoutDto = saveCheckoutDto;
        this.agtSelected = isAgtSelected;
        this.selectedAgtIndex = selectedIndex;
        applyAgtSelection();
    }

    /**
     * Shows the warning for false or null; tapping the warning asks the presenter to validate this
     * address.
     */
    private void updateShippingValidity(Boolean shippingAddress) {
        this.shippingAddressValid = shippingAddress;

        if (this.shippingAddressValid == null || !this.shippingAddressValid) {
            shippingWarningText.setVisibility(View.VISIBLE);
        } else {
            shippingWarningText.setVisibility(View.GONE);
        }
    }

    private void updateBillingValidity(Boolean billingAddress) {
        this.billingAddressValid = billingAddress;
        if (this.billingAddressValid == null || !this.billingAddressValid) {
            billingWarningText.setVisibility(View.VISIBLE);
        } else {
            billingWarningText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delivery_address_button:
                // Dialogs open only once labels exist, with the current index preselected; both
                // use the same labels but different listeners.
                if (addressLabels.size() > 0) {
                    AddressSelectorDialogFragment.newInstance(addressLabels, context, shippingIndex, "TESLİMAT ADRESİM", "Teslimat Adresi Seçiniz",shippingAddressListener)
                            .show(getActivity().getSupportFragmentManager(), "filter_selector");
                }
                break;
            case R.id.billing_address_button:
                if (addressLabels.size() > 0) {
                    AddressSelectorDialogFragment.newInstance(addressLabels, context, billingIndex, "FATURA ADRESİM", "Fatura Adresi Seçiniz", billingAddressListener)
                            .show(getActivity().getSupportFragmentManager(), "filter_selector");
                }
                break;
            case R.id.agtLayout:
                // The sections act as an accordion: opening one collapses the other, and clicking
                // an open one collapses it.
                if (shippingContent.getVisibility() == View.GONE) {
                    if (billingExpanded) {
                        collapseBillingSection();
                    }
                    expandShippingSection();
                } else {
                    collapseShippingSection();
                }
                break;
            case R.id.billing_address_relative_layout:
                if (billingContent.getVisibility() == View.GONE) {
                    if (shippingExpanded) {
                        collapseShippingSection();
                    }
                    expandBillingSection();
                } else {
                    collapseBillingSection();
                }
                break;
        }
    }

    private void expandShippingSection() {
        shippingExpanded = true;
        shippingContent.setVisibility(View.VISIBLE);
        Drawable headerLayout = ContextCompat.getDrawable(shippingContent.getContext(), R.drawable.border_stroke_agt_active);
        Drawable arrow = ContextCompat.getDrawable(shippingContent.getContext(), R.drawable.arrow_up_agt);
        shippingHeader.setBackground(headerLayout);
        shippingArrow.setImageDrawable(arrow);
        // Posted so the scroll runs after layout has applied the new visibility; it scrolls to a y
        // offset equal to shippingContent's measured height.
        scrollView.post(() -> {
            if (scrollPending) {
                scrollView.scrollTo(0, UtilKt.getViewHeight(shippingContent));
            }
            scrollPending = true;
        });
    }

    private void collapseShippingSection() {
        shippingExpanded = false;
        shippingContent.setVisibility(View.GONE);
        Drawable headerLayout1 = ContextCompat.getDrawable(shippingContent.getContext(), R.drawable.border_stroke_agt_passive);
        Drawable arrow1 = ContextCompat.getDrawable(shippingContent.getContext(), R.drawable.arrow_down_agt);
        shippingHeader.setBackground(headerLayout1);
        shippingArrow.setImageDrawable(arrow1);
    }

    private void expandBillingSection() {
        billingExpanded = true;
        billingContent.setVisibility(View.VISIBLE);
        Drawable headerLayout = ContextCompat.getDrawable(billingContent.getContext(), R.drawable.border_stroke_agt_active);
        Drawable arrow = ContextCompat.getDrawable(shippingContent.getContext(), R.drawable.arrow_up_agt);
        billingHeader.setBackground(headerLayout);
        billingArrow.setImageDrawable(arrow);
        // Posted for the same layout reason; the scroll goes to the bottom of the page, where the
        // billing section sits.
        scrollView.post(() -> {
            if (scrollPending) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
            scrollPending = true;
        });
    }

    private void collapseBillingSection() {
        billingExpanded = false;
        billingContent.setVisibility(View.GONE);
        Drawable headerLayout1 = ContextCompat.getDrawable(billingContent.getContext(), R.drawable.border_stroke_agt_passive);
        Drawable arrow1 = ContextCompat.getDrawable(shippingContent.getContext(), R.drawable.arrow_down_agt);
        billingHeader.setBackground(headerLayout1);
        billingArrow.setImageDrawable(arrow1);
    }

    /**
     * which is an index into the dialog's label list, and that list was built in the same order as
     * user.getAddresses().
     */
    AddressSelectorDialogFragment.AddressSelectorDialogListener shippingAddressListener = new AddressSelectorDialogFragment.AddressSelectorDialogListener() {
        @Override
        public void onAddressSelected(int which) {
            MobileUserAddress address = user.getAddresses().get(which);
            String id = String.valueOf(address.getId());

            if (!id.isEmpty()) {
                shippingAddressId = id;
                updateShippingValidity(address.getValid());
                shippingIndex = which;
                mUserHelper.setSelectedShippingAddress(address);
                setAddressLabel(deliveryAddressButton, addressLabels.get(which));
                // A new address pair means new delivery options, so shipping methods are fetched
                // again for both selected ids.
                submitSelectedAddressIds();
            }
            // Any shipping pick, even the same address again, clears the chosen delivery option,
            // so the user has to pick cargo once more.
            shippingMethodChosen = false;
            shippingDialogReady = true;

        }
    };

    AddressSelectorDialogFragment.AddressSelectorDialogListener billingAddressListener = new AddressSelectorDialogFragment.AddressSelectorDialogListener() {

        @Override
        public void onAddressSelected(int which) {
            MobileUserAddress address = user.getAddresses().get(which);
            String id = String.valueOf(address.getId());

            if (!id.isEmpty()) {
                billingAddressId = id;
                updateBillingValidity(address.getValid());
                billingIndex = which;
                mUserHelper.setSelectedBillingAddress(address);
                setAddressLabel(billingAddressButton, addressLabels.get(which));
                // Billing changes also refetch options, but shippingMethodChosen stays as it was.
                submitSelectedAddressIds();
            }
            billingDialogReady = true;
        }
    };


    private void submitSelectedAddressIds() {
        // Reads both addresses from mUserHelper, so both must already be set. The dialogs that
        // call this open only after populateAddresses has filled the labels and set both.
        String billingAddressIdOfSelectedAddress = String.valueOf(mUserHelper.getSelectedBillingAddress().getId());
        String shippingAddressIdOfSelectedAddress = String.valueOf(mUserHelper.getSelectedShippingAddress().getId());
        presenter.getShippingMethods(billingAddressIdOfSelectedAddress, shippingAddressIdOfSelectedAddress);
    }

    private void populateAddresses() {
        user = mUserHelper.getCurrentMobileUser();
        if (user.getAddresses() != null && user.getAddresses().size() > 0) {
            addressLabels.clear();
            for (MobileUserAddress address : user.getAddresses()) {
                String cityCity = "";
                if (address.getCityCountyDistrictName() != null && !address.getCityCountyDistrictName().isEmpty()) {
                    // Label format is title-address1 district/county/city, or county/city when
                    // there is no district. For example "Ev-Atatürk Cad. Moda/Kadıköy/İstanbul".
                    cityCity = address.getCityCountyDistrictName() + "/" + address.getCityCountyName() + "/" + address.getCityName();
                } else {
                    cityCity = address.getCityCountyName() + "/" + address.getCityName();
                }
                String fullName = address.getTitle() + "-" + address.getAddress1() + " " + cityCity;
                addressLabels.add(fullName);
            }

            defaultAddressCounter = 0;
            // Numbers addresses whose title is exactly "Adresim" in list order: the first becomes
            // "Adresim 1", the second "Adresim 2"; other titles are left unchanged.
            for (int i = 0; i < addressLabels.size(); i++) {
                if ("Adresim".equals(user.getAddresses().get(i).getTitle())) {
                    defaultAddressCounter = defaultAddressCounter + 1;
                    addressLabels.set(i, addressLabels.get(i).replaceFirst("Adresim", "Adresim " + defaultAddressCounter));
                }
            }

            /*if a selected index is out of range or an address was edited, the first address is used for shipping and billing*/
            if (user.getAddresses().size() <= shippingIndex || pendingAction.endsWith("Edit")) {
                shippingIndex = 0;
            }
            if (user.getAddresses().size() <= billingIndex || pendingAction.endsWith("Edit")) {
                billingIndex = 0;
            }
            // After clamping, both indices are valid positions in the non-empty list.
            MobileUserAddress deliveryAddress = user.getAddresses().get(shippingIndex);
            MobileUserAddress billingAddress = user.getAddresses().get(billingIndex);

            if (user.getAddresses().size() > 0) {
                // Sets the id, warning, label and mUserHelper entry for both roles from the chosen
                // indices, so every piece of shared state agrees.
                shippingAddressId = String.valueOf(deliveryAddress.getId());
                updateShippingValidity(deliveryAddress.getValid());

                billingAddressId = String.valueOf(billingAddress.getId());
                updateBillingValidity(billingAddress.getValid());

                setAddressLabel(deliveryAddressButton, addressLabels.get(shippingIndex));
                setAddressLabel(billingAddressButton, addressLabels.get(billingIndex));

                mUserHelper.setSelectedShippingAddress(user.getAddresses().get(shippingIndex));
                mUserHelper.setSelectedBillingAddress(user.getAddresses().get(billingIndex));
                // The pending action applies to this reload only.
                pendingAction = "";
            } else {
                if (TextUtils.isEmpty(pendingAction)) {
                    MobileUserAddress delAddress = mUserHelper.getSelectedShippingAddress();
                    MobileUserAddress billAddress = mUserHelper.getSelectedBillingAddress();
                    if (delAddress != null) {
                        shippingAddressId = String.valueOf(delAddress.getId());
                        updateShippingValidity(delAddress.getValid());
                        setAddressLabel(deliveryAddressButton, addressLabels.get(shippingIndex));
                        setAddressLabel(billingAddressButton, addressLabels.get(billingIndex));
                    }

                    if (billAddress != null) {
                        billingAddressId = String.valueOf(billAddress.getId());
                        updateBillingValidity(billAddress.getValid());
                        billingAddressButton.setText(addressLabels.get(billingIndex));
                    }
                } else {
                    if (!pendingAction.endsWith("Edit")) {
                        shippingAddressId = String.valueOf(deliveryAddress.getId());
                        updateShippingValidity(deliveryAddress.getValid());
                        mUserHelper.setSelectedShippingAddress(deliveryAddress);

                        billingAddressId = String.valueOf(billingAddress.getId());
                        updateBillingValidity(billingAddress.getValid());
                        mUserHelper.setSelectedBillingAddress(billingAddress);

                        setAddressLabel(deliveryAddressButton, addressLabels.get(shippingIndex));
                        setAddressLabel(billingAddressButton, addressLabels.get(billingIndex));
                    }

                    // Clears the action in this branch as well, so it applies to one reload only.
                    pendingAction = "";
                }
            }


            // Fetches delivery options for the current pair; onShippingMethodsLoaded handles the
            // response.
            if (!TextUtils.isEmpty(billingAddressId) && !TextUtils.isEmpty(shippingAddressId)) {
                presenter.getShippingMethods(billingAddressId, shippingAddressId);
            }

        } else {
            // With no saved addresses, every selection is cleared and the AGT section hidden, so
            // continue stops at the shipping address check.
            shippingAddressId = "";
            billingAddressId = "";
            shippingAddressValid = false;
            billingAddressValid = false;
            mUserHelper.setSelectedShippingAddress(null);
            mUserHelper.setSelectedBillingAddress(null);
            addressLabels.clear();
            agtSection.setVisibility(View.GONE);
            deliveryAddressButton.setText("Kayıtlı adresiniz bulunmamaktadır");
            billingAddressButton.setText("Kayıtlı adresiniz bulunmamaktadır");
            shippingWarningText.setVisibility(View.GONE);
            billingWarningText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load of the customer; by now onCreateView has created the presenter and found
        // every view the callbacks touch.
        presenter.getCustomer();
    }

    @Override   
    public void onShippingMethodsLoaded(ShippingMethodsWithAgt data) {
        if(data != null){
            // billingHeader shows only when regular methods exist. Each load builds a new adapter
            // with no highlight, so a saved regular option (selectedAgtIndex set, agtSelected
            // false) is restored through applyAgtSelection, which also saves the checkout again.
            if (data.getShippingMethods() != null && data.getShippingMethods().size() > 0) {
                billingHeader.setVisibility(View.VISIBLE);
                    shipmentAdapter = new AgtShipmentAdapter(data.getShippingMethods(), this);
                    shipmentMethodsRecycler.setAdapter(shipmentAdapter);
                    if (selectedAgtIndex != -1 && !agtSelected) {
                        pendingAgtSelection = true;
                        applyAgtSelection();
                    }

            } else {
                billingHeader.setVisibility(View.GONE);
            }

            // The AGT section shows only when daily slots exist; slots are wrapped with the AGT
            // price, and a saved AGT option is restored the same way as above.
            if (data.getAgt() != null && data.getAgt().getAgtDailySlots() != null && data.getAgt().getAgtDailySlots().size() > 0) {
                    agtSection.setVisibility(View.VISIBLE);
                    agtPriceText.setText(CommonExtensionsKt.formatPrice(data.getAgt().getAgtPrice()));
                    List<AgtCustomDailySlot> customDailySlots = UtilKt.createCustomAgtDailySlot(data.getAgt().getAgtDailySlots(), data.getAgt().getAgtPrice());
                    dailySlotsAdapter = new AgtDailySlotsAdapter(customDailySlots, this);
                    dailySlotsRecycler.setAdapter(dailySlotsAdapter);
                    if (selectedAgtIndex != -1 && agtSelected) {
                        pendingAgtSelection = true;
                        applyAgtSelection();
                    }
            } else {
                // Without AGT slots, both the AGT header and its content are hidden.
                shippingContent.setVisibility(View.GONE);
                agtSection.setVisibility(View.GONE);
            }
        }
    }
}
