/*
 * Binds the checkout payment screen under a LinearLayout root: the checkoutStepLayout include, a
 * NestedScrollView, three payment section includes, a FrameLayout, a price RecyclerView, a total
 * TextView and a Button. Each include root found by bind is handed straight to that section's own
 * bind, and the nested binding is stored rather than the raw view. Lookups and nested binds
 * interleave in field order. Any failure, whether here or inside a section, aborts before the
 * private constructor runs.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class CheckoutPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckoutStepLayoutBinding checkoutStepLayout;

  @NonNull
  public final NestedScrollView paymentOptionsScrollView;

  /**
   * Nested bindings for the three payment sections. Each section's views are reached through these
   * fields rather than through this class.
   */
  @NonNull
  public final CheckoutCreditCardSectionBinding checkoutCreditCard;

  @NonNull
  public final CheckoutPaymentTransferSectionBinding checkoutPaymentTransfer;

  @NonNull
  public final CheckoutPayAtTheDoorSectionBinding checkoutPayAtTheDoor;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final RecyclerView orderTotalPricesRecyclerView;

  @NonNull
  public final ImageView showPriceDetailsButton;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final Button acceptCartAndNextButton;

  private CheckoutPaymentFragmentBinding(@NonNull LinearLayout rootView, @NonNull CheckoutStepLayoutBinding checkoutStepLayout, @NonNull NestedScrollView paymentOptionsScrollView, @NonNull CheckoutCreditCardSectionBinding checkoutCreditCard, @NonNull CheckoutPaymentTransferSectionBinding checkoutPaymentTransfer, @NonNull CheckoutPayAtTheDoorSectionBinding checkoutPayAtTheDoor, @NonNull FrameLayout backgroundLayout, @NonNull RecyclerView orderTotalPricesRecyclerView, @NonNull ImageView showPriceDetailsButton, @NonNull TextView totalPrice, @NonNull Button acceptCartAndNextButton) {
    this.rootView = rootView;
    this.checkoutStepLayout = checkoutStepLayout;
    this.paymentOptionsScrollView = paymentOptionsScrollView;
    this.checkoutCreditCard = checkoutCreditCard;
    this.checkoutPaymentTransfer = checkoutPaymentTransfer;
    this.checkoutPayAtTheDoor = checkoutPayAtTheDoor;
    this.backgroundLayout = backgroundLayout;
    this.orderTotalPricesRecyclerView = orderTotalPricesRecyclerView;
    this.showPriceDetailsButton = showPriceDetailsButton;
    this.totalPrice = totalPrice;
    this.acceptCartAndNextButton = acceptCartAndNextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added manually, so the returned binding's root is the
    // inflated screen. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so any break reports the last attempted ID. A nested bind
    // call can throw its own exception instead, naming an ID inside its section.
    missingId: {
      id = R.id.checkoutStepLayout;
      // Found as a plain View because only the include's root is needed here; its children are
      // resolved by the nested bind on the next line.
      View checkoutStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutStepLayout == null) {
        break missingId;
      }
      CheckoutStepLayoutBinding binding_checkoutStepLayout = CheckoutStepLayoutBinding.bind(checkoutStepLayout);

      id = R.id.paymentOptionsScrollView;
      NestedScrollView paymentOptionsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsScrollView == null) {
        break missingId;
      }

      id = R.id.checkoutCreditCard;
      View checkoutCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCreditCard == null) {
        break missingId;
      }
      // CheckoutCreditCardSectionBinding.bind throws its own NullPointerException when one of its
      // five views is missing. Such a failure names a view inside the section rather than
      // checkoutCreditCard, and the later IDs here are never checked.
      CheckoutCreditCardSectionBinding binding_checkoutCreditCard = CheckoutCreditCardSectionBinding.bind(checkoutCreditCard);

      id = R.id.checkoutPaymentTransfer;
      View checkoutPaymentTransfer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentTransfer == null) {
        break missingId;
      }
      CheckoutPaymentTransferSectionBinding binding_checkoutPaymentTransfer = CheckoutPaymentTransferSectionBinding.bind(checkoutPaymentTransfer);

      id = R.id.checkoutPayAtTheDoor;
      View checkoutPayAtTheDoor = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPayAtTheDoor == null) {
        break missingId;
      }
      // Same pattern for the pay-at-the-door section: its bind checks its own five children, and
      // its root must be a LinearLayout for that bind's cast to succeed.
      CheckoutPayAtTheDoorSectionBinding binding_checkoutPayAtTheDoor = CheckoutPayAtTheDoorSectionBinding.bind(checkoutPayAtTheDoor);

      id = R.id.backgroundLayout;
      FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.orderTotalPricesRecyclerView;
      // The result is cast to RecyclerView on assignment, so a different widget under this ID
      // throws ClassCastException instead of breaking out.
      RecyclerView orderTotalPricesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalPricesRecyclerView == null) {
        break missingId;
      }

      id = R.id.showPriceDetailsButton;
      ImageView showPriceDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (showPriceDetailsButton == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.acceptCartAndNextButton;
      Button acceptCartAndNextButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptCartAndNextButton == null) {
        break missingId;
      }

      // Passes the nested bindings, not the include views found above, so callers reach section
      // views only through those binding fields.
      return new CheckoutPaymentFragmentBinding((LinearLayout) rootView, binding_checkoutStepLayout, paymentOptionsScrollView, binding_checkoutCreditCard, binding_checkoutPaymentTransfer, binding_checkoutPayAtTheDoor, backgroundLayout, orderTotalPricesRecyclerView, showPriceDetailsButton, totalPrice, acceptCartAndNextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
