/*
 * Binds the pay-at-the-door section: name and explanation TextViews, an expand ImageView, a plain
 * View and a FrameLayout container, under a LinearLayout root. It mirrors the credit-card section
 * binding field for field, and CheckoutPaymentFragmentBinding binds it onto an included view.
 * inflate covers standalone use and goes through the same bind.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class CheckoutPayAtTheDoorSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payAtTheDoorName;

  @NonNull
  public final TextView payAtTheDoorExplain;

  @NonNull
  public final ImageView expandPayAtTheDoor;

  /**
   * Declared as View, so the lookup accepts any widget class with this ID.
   */
  @NonNull
  public final View topViewPayAtTheDoor;

  @NonNull
  public final FrameLayout paymentAtTheDoorContainer;

  private CheckoutPayAtTheDoorSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView payAtTheDoorName, @NonNull TextView payAtTheDoorExplain, @NonNull ImageView expandPayAtTheDoor, @NonNull View topViewPayAtTheDoor, @NonNull FrameLayout paymentAtTheDoorContainer) {
    this.rootView = rootView;
    this.payAtTheDoorName = payAtTheDoorName;
    this.payAtTheDoorExplain = payAtTheDoorExplain;
    this.expandPayAtTheDoor = expandPayAtTheDoor;
    this.topViewPayAtTheDoor = topViewPayAtTheDoor;
    this.paymentAtTheDoorContainer = paymentAtTheDoorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPayAtTheDoorSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPayAtTheDoorSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. The attachToParent flag is honoured by the
    // addView below, which keeps the return value the inflated section rather than the parent.
    View root = inflater.inflate(R.layout.checkout_pay_at_the_door_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPayAtTheDoorSectionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run name, explain, expand, top view, container, and id holds the last attempted ID. A
    // missing container is therefore reported as paymentAtTheDoorContainer even when all earlier
    // views exist.
    missingId: {
      id = R.id.payAtTheDoorName;
      TextView payAtTheDoorName = ViewBindings.findChildViewById(rootView, id);
      if (payAtTheDoorName == null) {
        break missingId;
      }

      id = R.id.payAtTheDoorExplain;
      TextView payAtTheDoorExplain = ViewBindings.findChildViewById(rootView, id);
      if (payAtTheDoorExplain == null) {
        break missingId;
      }

      id = R.id.expandPayAtTheDoor;
      ImageView expandPayAtTheDoor = ViewBindings.findChildViewById(rootView, id);
      if (expandPayAtTheDoor == null) {
        break missingId;
      }

      id = R.id.topViewPayAtTheDoor;
      View topViewPayAtTheDoor = ViewBindings.findChildViewById(rootView, id);
      if (topViewPayAtTheDoor == null) {
        break missingId;
      }

      id = R.id.paymentAtTheDoorContainer;
      FrameLayout paymentAtTheDoorContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentAtTheDoorContainer == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null. The root cast requires a
      // LinearLayout and throws ClassCastException otherwise.
      return new CheckoutPayAtTheDoorSectionBinding((LinearLayout) rootView, payAtTheDoorName, payAtTheDoorExplain, expandPayAtTheDoor, topViewPayAtTheDoor, paymentAtTheDoorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
