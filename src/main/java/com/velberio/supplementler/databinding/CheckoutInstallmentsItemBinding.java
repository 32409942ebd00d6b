package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

/**
 * Binds one installment option row: a selection ImageView plus three TextViews for installment
 * count, amount and total, under a LinearLayout root. Callers either inflate it or bind an
 * existing view. Either way bind checks each child in turn, and only a complete set reaches the
 * private constructor, so the four public fields are never null.
 */
public final class CheckoutInstallmentsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectInstallmentsButton;

  @NonNull
  public final TextView numberOfInstallments;

  @NonNull
  public final TextView installmentsAmount;

  @NonNull
  public final TextView installmentsTotal;

  private CheckoutInstallmentsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectInstallmentsButton, @NonNull TextView numberOfInstallments, @NonNull TextView installmentsAmount, @NonNull TextView installmentsTotal) {
    this.rootView = rootView;
    this.selectInstallmentsButton = selectInstallmentsButton;
    this.numberOfInstallments = numberOfInstallments;
    this.installmentsAmount = installmentsAmount;
    this.installmentsTotal = installmentsTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutInstallmentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutInstallmentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. The explicit addView below does
    // the attaching, and the method returns the inflated row, not the parent.
    View root = inflater.inflate(R.layout.checkout_installments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutInstallmentsItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up. If numberOfInstallments is missing, the break
    // leaves id at that ID, and the lines after the block build the message from its resource
    // name.
    missingId: {
      id = R.id.selectInstallmentsButton;
      ImageView selectInstallmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (selectInstallmentsButton == null) {
        break missingId;
      }

      id = R.id.numberOfInstallments;
      TextView numberOfInstallments = ViewBindings.findChildViewById(rootView, id);
      if (numberOfInstallments == null) {
        break missingId;
      }

      id = R.id.installmentsAmount;
      TextView installmentsAmount = ViewBindings.findChildViewById(rootView, id);
      if (installmentsAmount == null) {
        break missingId;
      }

      id = R.id.installmentsTotal;
      TextView installmentsTotal = ViewBindings.findChildViewById(rootView, id);
      if (installmentsTotal == null) {
        break missingId;
      }

      return new CheckoutInstallmentsItemBinding((LinearLayout) rootView, selectInstallmentsButton, numberOfInstallments, installmentsAmount, installmentsTotal);
    }
    // getResourceName converts the integer ID back into its package-qualified name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
