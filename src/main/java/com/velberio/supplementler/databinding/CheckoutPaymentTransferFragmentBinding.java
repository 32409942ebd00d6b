/*
 * Binds the checkout_payment_transfer_fragment layout: a LinearLayout root over sixteen required
 * children. They include a RecyclerView, the bankInformation block with an image and four text
 * fields, and the salesContract and personalContract rows, each with a CheckBox and a text.
 * inflate creates the tree and calls bind, which resolves every child by id in declaration order
 * and constructs the binding only when all are found. The fields are final, so a binding keeps the
 * views it saw at bind time and must be recreated if the tree is rebuilt.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class CheckoutPaymentTransferFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectBankLabel;

  @NonNull
  public final RecyclerView bankListRecyclerView;

  @NonNull
  public final TextView noSelectedBankWarning;

  /**
   * bankInformation and the image and text fields after it are each found by id from the root, not
   * through bankInformation. bind therefore checks only that they exist somewhere under the root,
   * not how they are nested.
   */
  @NonNull
  public final LinearLayout bankInformation;

  @NonNull
  public final ImageView bankImageView;

  @NonNull
  public final TextView bankBranchName;

  @NonNull
  public final TextView bankBranchNumber;

  @NonNull
  public final TextView bankAccountNumber;

  @NonNull
  public final TextView bankIBAN;

  @NonNull
  public final LinearLayout salesContract;

  @NonNull
  public final CheckBox salesContractCheckBox;

  @NonNull
  public final TextView salesContractText;

  /**
   * personalContractInfo is looked up before personalContract, so when both are absent the error
   * names personalContractInfo.
   */
  @NonNull
  public final TextView personalContractInfo;

  @NonNull
  public final LinearLayout personalContract;

  @NonNull
  public final CheckBox personalContractCheckBox;

  @NonNull
  public final TextView personalContractText;

  /**
   * Private and called only from bind after every lookup returned non-null, so no instance ever
   * holds a null view reference.
   */
  private CheckoutPaymentTransferFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView selectBankLabel, @NonNull RecyclerView bankListRecyclerView, @NonNull TextView noSelectedBankWarning, @NonNull LinearLayout bankInformation, @NonNull ImageView bankImageView, @NonNull TextView bankBranchName, @NonNull TextView bankBranchNumber, @NonNull TextView bankAccountNumber, @NonNull TextView bankIBAN, @NonNull LinearLayout salesContract, @NonNull CheckBox salesContractCheckBox, @NonNull TextView salesContractText, @NonNull TextView personalContractInfo, @NonNull LinearLayout personalContract, @NonNull CheckBox personalContractCheckBox, @NonNull TextView personalContractText) {
    this.rootView = rootView;
    this.selectBankLabel = selectBankLabel;
    this.bankListRecyclerView = bankListRecyclerView;
    this.noSelectedBankWarning = noSelectedBankWarning;
    this.bankInformation = bankInformation;
    this.bankImageView = bankImageView;
    this.bankBranchName = bankBranchName;
    this.bankBranchNumber = bankBranchNumber;
    this.bankAccountNumber = bankAccountNumber;
    this.bankIBAN = bankIBAN;
    this.salesContract = salesContract;
    this.salesContractCheckBox = salesContractCheckBox;
    this.salesContractText = salesContractText;
    this.personalContractInfo = personalContractInfo;
    this.personalContract = personalContract;
    this.personalContractCheckBox = personalContractCheckBox;
    this.personalContractText = personalContractText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentTransferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against and the
    // view stays unattached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentTransferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.checkout_payment_transfer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentTransferFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that failed, and
    // only the first missing view is ever reported. Example: if bankAccountNumber is absent, the
    // first seven lookups succeed and id becomes R.id.bankAccountNumber. Its lookup returns null,
    // and the break skips the remaining eight lookups and the constructor, so the exception names
    // bankAccountNumber.
    missingId: {
      id = R.id.selectBankLabel;
      TextView selectBankLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectBankLabel == null) {
        break missingId;
      }

      id = R.id.bankListRecyclerView;
      RecyclerView bankListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bankListRecyclerView == null) {
        break missingId;
      }

      id = R.id.noSelectedBankWarning;
      TextView noSelectedBankWarning = ViewBindings.findChildViewById(rootView, id);
      if (noSelectedBankWarning == null) {
        break missingId;
      }

      id = R.id.bankInformation;
      LinearLayout bankInformation = ViewBindings.findChildViewById(rootView, id);
      if (bankInformation == null) {
        break missingId;
      }

      id = R.id.bankImageView;
      ImageView bankImageView = ViewBindings.findChildViewById(rootView, id);
      if (bankImageView == null) {
        break missingId;
      }

      id = R.id.bankBranchName;
      TextView bankBranchName = ViewBindings.findChildViewById(rootView, id);
      if (bankBranchName == null) {
        break missingId;
      }

      id = R.id.bankBranchNumber;
      TextView bankBranchNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankBranchNumber == null) {
        break missingId;
      }

      id = R.id.bankAccountNumber;
      TextView bankAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountNumber == null) {
        break missingId;
      }

      id = R.id.bankIBAN;
      TextView bankIBAN = ViewBindings.findChildViewById(rootView, id);
      if (bankIBAN == null) {
        break missingId;
      }

      id = R.id.salesContract;
      LinearLayout salesContract = ViewBindings.findChildViewById(rootView, id);
      if (salesContract == null) {
        break missingId;
      }

      id = R.id.salesContractCheckBox;
      // If a view exists under this id but is not a CheckBox, the cast applied when the generic
      // result is assigned throws ClassCastException here, not the missing-view exception.
      CheckBox salesContractCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (salesContractCheckBox == null) {
        break missingId;
      }

      id = R.id.salesContractText;
      TextView salesContractText = ViewBindings.findChildViewById(rootView, id);
      if (salesContractText == null) {
        break missingId;
      }

      id = R.id.personalContractInfo;
      TextView personalContractInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalContractInfo == null) {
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

      id = R.id.personalContractText;
      TextView personalContractText = ViewBindings.findChildViewById(rootView, id);
      if (personalContractText == null) {
        break missingId;
      }

      // bind accepts any View, but this cast requires the root to be a LinearLayout. Otherwise
      // ClassCastException is thrown, and only after all sixteen lookups have succeeded.
      return new CheckoutPaymentTransferFragmentBinding((LinearLayout) rootView, selectBankLabel, bankListRecyclerView, noSelectedBankWarning, bankInformation, bankImageView, bankBranchName, bankBranchNumber, bankAccountNumber, bankIBAN, salesContract, salesContractCheckBox, salesContractText, personalContractInfo, personalContract, personalContractCheckBox, personalContractText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
