/*
 * Wraps the view tree of the checkout_credit_card_fragment layout in one object whose final fields
 * hold each required child, so callers reach them without repeated lookups. Either inflate
 * overload builds the tree and passes its root to bind, and bind can also wrap a tree that already
 * exists. bind finds every child by id in a fixed order and wraps the two included sub-layouts in
 * their own binding classes. It calls the private constructor only after all lookups succeed, so
 * an instance never has a null field. A missing id ends the lookup with a NullPointerException
 * naming that id.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

/**
 * Instances come only from bind, since the constructor is private, and no field is reassigned
 * after construction.
 */
public final class CheckoutCreditCardFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding object built from the included layout's root, not the View itself, so that
   * layout's children are reached through it.
   */
  @NonNull
  public final CheckoutAddNewCreditCardBinding addNewCardLayout;

  @NonNull
  public final TextView addNewCreditCardInstallmentsWarning;

  @NonNull
  public final TextView addNewCreditCart;

  @NonNull
  public final View creditCardLayoutTopView;

  @NonNull
  public final TextView creditCartLayoutTitle;

  /**
   * Like addNewCardLayout, this is a nested binding rather than a View.
   */
  @NonNull
  public final CheckoutPaymentInstallmentsTypeBinding installmentsLayout;

  @NonNull
  public final CheckBox isOpen3DS;

  @NonNull
  public final TextView noSavedCreditCardWarning;

  @NonNull
  public final LinearLayout personalContract;

  @NonNull
  public final CheckBox personalContractCheckBox;

  @NonNull
  public final TextView personalContractInfo;

  @NonNull
  public final TextView personalContractText;

  @NonNull
  public final LinearLayout salesContract;

  @NonNull
  public final CheckBox salesContractCheckBox;

  @NonNull
  public final TextView salesContractText;

  @NonNull
  public final CheckBox saveCreditCard;

  @NonNull
  public final RecyclerView savedCardRecyclerView;

  private CheckoutCreditCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckoutAddNewCreditCardBinding addNewCardLayout,
      @NonNull TextView addNewCreditCardInstallmentsWarning, @NonNull TextView addNewCreditCart,
      @NonNull View creditCardLayoutTopView, @NonNull TextView creditCartLayoutTitle,
      @NonNull CheckoutPaymentInstallmentsTypeBinding installmentsLayout,
      @NonNull CheckBox isOpen3DS, @NonNull TextView noSavedCreditCardWarning,
      @NonNull LinearLayout personalContract, @NonNull CheckBox personalContractCheckBox,
      @NonNull TextView personalContractInfo, @NonNull TextView personalContractText,
      @NonNull LinearLayout salesContract, @NonNull CheckBox salesContractCheckBox,
      @NonNull TextView salesContractText, @NonNull CheckBox saveCreditCard,
      @NonNull RecyclerView savedCardRecyclerView) {
    this.rootView = rootView;
    this.addNewCardLayout = addNewCardLayout;
    this.addNewCreditCardInstallmentsWarning = addNewCreditCardInstallmentsWarning;
    this.addNewCreditCart = addNewCreditCart;
    this.creditCardLayoutTopView = creditCardLayoutTopView;
    this.creditCartLayoutTitle = creditCartLayoutTitle;
    this.installmentsLayout = installmentsLayout;
    this.isOpen3DS = isOpen3DS;
    this.noSavedCreditCardWarning = noSavedCreditCardWarning;
    this.personalContract = personalContract;
    this.personalContractCheckBox = personalContractCheckBox;
    this.personalContractInfo = personalContractInfo;
    this.personalContractText = personalContractText;
    this.salesContract = salesContract;
    this.salesContractCheckBox = salesContractCheckBox;
    this.salesContractText = salesContractText;
    this.saveCreditCard = saveCreditCard;
    this.savedCardRecyclerView = savedCardRecyclerView;
  }

  /**
   * Returns the exact view that was passed to bind; after inflate, that is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCreditCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCreditCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, if given, is used only to build matching layout
    // params.
    View root = inflater.inflate(R.layout.checkout_credit_card_fragment, parent, false);
    // Attaching here rather than inside inflate keeps root as the layout's own root, which bind
    // needs, because inflate with attachToRoot true returns the parent instead. attachToParent
    // true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Checks ids in field order and the first absent one is reported. For example, if both isOpen3DS
   * and saveCreditCard are missing, only isOpen3DS appears in the message.
   */
  @NonNull
  public static CheckoutCreditCardFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addNewCardLayout;
      // Looked up as a plain View because only its binding object is kept.
      View addNewCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewCardLayout == null) {
        break missingId;
      }
      // Bound at once, so any exception from the included layout's bind propagates before the
      // remaining ids are checked.
      CheckoutAddNewCreditCardBinding binding_addNewCardLayout = CheckoutAddNewCreditCardBinding.bind(addNewCardLayout);

      id = R.id.addNewCreditCardInstallmentsWarning;
      // The declared type on the left casts the found view. A view with this id but of another
      // class throws ClassCastException instead of the missing-view message.
      TextView addNewCreditCardInstallmentsWarning = ViewBindings.findChildViewById(rootView, id);
      if (addNewCreditCardInstallmentsWarning == null) {
        break missingId;
      }

      id = R.id.addNewCreditCart;
      TextView addNewCreditCart = ViewBindings.findChildViewById(rootView, id);
      if (addNewCreditCart == null) {
        break missingId;
      }

      id = R.id.creditCardLayoutTopView;
      View creditCardLayoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLayoutTopView == null) {
        break missingId;
      }

      id = R.id.creditCartLayoutTitle;
      TextView creditCartLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditCartLayoutTitle == null) {
        break missingId;
      }

      id = R.id.installmentsLayout;
      View installmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (installmentsLayout == null) {
        break missingId;
      }
      // Same as addNewCardLayout: a failure in this included layout surfaces before isOpen3DS and
      // the later ids are looked up.
      CheckoutPaymentInstallmentsTypeBinding binding_installmentsLayout = CheckoutPaymentInstallmentsTypeBinding.bind(installmentsLayout);

      id = R.id.isOpen3DS;
      CheckBox isOpen3DS = ViewBindings.findChildViewById(rootView, id);
      if (isOpen3DS == null) {
        break missingId;
      }

      id = R.id.noSavedCreditCardWarning;
      TextView noSavedCreditCardWarning = ViewBindings.findChildViewById(rootView, id);
      if (noSavedCreditCardWarning == null) {
        break missingId;
      }

      id = R.id.personalContract;
      LinearLayout personalContract = ViewBindings.findChildViewById(rootView, id);
      if (personalContract == null) {
        break missingId;
      }

      id = R.id.personalContractCheckBox;
      CheckBox personalContractCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (personalContractCheckBox == null) {
        break missingId;
      }

      id = R.id.personalContractInfo;
      TextView personalContractInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalContractInfo == null) {
        break missingId;
      }

      id = R.id.personalContractText;
      TextView personalContractText = ViewBindings.findChildViewById(rootView, id);
      if (personalContractText == null) {
        break missingId;
      }

      id = R.id.salesContract;
      LinearLayout salesContract = ViewBindings.findChildViewById(rootView, id);
      if (salesContract == null) {
        break missingId;
      }

      id = R.id.salesContractCheckBox;
      CheckBox salesContractCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (salesContractCheckBox == null) {
        break missingId;
      }

      id = R.id.salesContractText;
      TextView salesContractText = ViewBindings.findChildViewById(rootView, id);
      if (salesContractText == null) {
        break missingId;
      }

      id = R.id.saveCreditCard;
      CheckBox saveCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (saveCreditCard == null) {
        break missingId;
      }

      id = R.id.savedCardRecyclerView;
      // The last check; reaching the return means all 17 lookups found a view.
      RecyclerView savedCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedCardRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Arguments are
      // matched by position only, and many share TextView or CheckBox, so a swap would still
      // compile.
      return new CheckoutCreditCardFragmentBinding((ConstraintLayout) rootView,
          binding_addNewCardLayout, addNewCreditCardInstallmentsWarning, addNewCreditCart,
          creditCardLayoutTopView, creditCartLayoutTitle, binding_installmentsLayout, isOpen3DS,
          noSavedCreditCardWarning, personalContract, personalContractCheckBox, personalContractInfo,
          personalContractText, salesContract, salesContractCheckBox, salesContractText,
          saveCreditCard, savedCardRecyclerView);
    }
    // Reached only by a break, with id still holding the failed lookup's id. getResourceName turns
    // it into a name of the form package:id/entry, ending in id/savedCardRecyclerView when that is
    // the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Java keeps labels and variables in separate namespaces, so the local missingId above does
    // not clash with the block label of the same name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
