/*
 * Binds the add-credit-card form layout, exposing four EditText fields for number, holder, expiry
 * and cvv under a LinearLayout root. inflate loads the layout and passes it to bind. bind resolves
 * the four fields in a fixed order and only then builds the instance, so callers reading text from
 * these fields never see null.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class CheckoutAddNewCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final EditText cardHolder;

  @NonNull
  public final EditText cardExpiry;

  @NonNull
  public final EditText cvv;

  private CheckoutAddNewCreditCardBinding(@NonNull LinearLayout rootView, @NonNull EditText cardNumber, @NonNull EditText cardHolder, @NonNull EditText cardExpiry, @NonNull EditText cvv) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardHolder = cardHolder;
    this.cardExpiry = cardExpiry;
    this.cvv = cvv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutAddNewCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutAddNewCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_add_new_credit_card, parent, false);
    // Attachment is done here rather than by the inflater call, so the returned root is the
    // inflated layout itself and not the parent. parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAddNewCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cardNumber, cardHolder, cardExpiry, cvv. The first one that comes back null ends
    // the block with id still holding its ID; a layout lacking only cvv reports cvv.
    missingId: {
      id = R.id.cardNumber;
      EditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardHolder;
      EditText cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.cardExpiry;
      EditText cardExpiry = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiry == null) {
        break missingId;
      }

      id = R.id.cvv;
      EditText cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      return new CheckoutAddNewCreditCardBinding((LinearLayout) rootView, cardNumber, cardHolder, cardExpiry, cvv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
