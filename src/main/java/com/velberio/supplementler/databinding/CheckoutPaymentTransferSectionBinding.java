/*
 * Wraps the checkout_payment_transfer_section layout in an object with one final field per
 * required child. inflate builds the tree and bind looks up the seven children by id in
 * declaration order. The private constructor runs only when every lookup succeeds. The first
 * absent id stops bind with a NullPointerException naming it, so any instance that exists has
 * every field set.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class CheckoutPaymentTransferSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expandPaymentTransfer;

  @NonNull
  public final FrameLayout paymentTransferContainer;

  @NonNull
  public final TextView paymentTransferExplain;

  @NonNull
  public final ImageView paymentTransferImage;

  @NonNull
  public final TextView paymentTransferName;

  /**
   * This field and viewPaymentTransferBottom are typed as plain View, so no class check happens
   * when they are found.
   */
  @NonNull
  public final View topViewPaymentTransfer;

  @NonNull
  public final View viewPaymentTransferBottom;

  private CheckoutPaymentTransferSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expandPaymentTransfer, @NonNull FrameLayout paymentTransferContainer,
      @NonNull TextView paymentTransferExplain, @NonNull ImageView paymentTransferImage,
      @NonNull TextView paymentTransferName, @NonNull View topViewPaymentTransfer,
      @NonNull View viewPaymentTransferBottom) {
    this.rootView = rootView;
    this.expandPaymentTransfer = expandPaymentTransfer;
    this.paymentTransferContainer = paymentTransferContainer;
    this.paymentTransferExplain = paymentTransferExplain;
    this.paymentTransferImage = paymentTransferImage;
    this.paymentTransferName = paymentTransferName;
    this.topViewPaymentTransfer = topViewPaymentTransfer;
    this.viewPaymentTransferBottom = viewPaymentTransferBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentTransferSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentTransferSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The parent only supplies layout params, and addView does any attaching,
    // so the returned tree starts at the section root rather than at the parent.
    View root = inflater.inflate(R.layout.checkout_payment_transfer_section, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentTransferSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expandPaymentTransfer;
      ImageView expandPaymentTransfer = ViewBindings.findChildViewById(rootView, id);
      if (expandPaymentTransfer == null) {
        break missingId;
      }

      id = R.id.paymentTransferContainer;
      // The FrameLayout type on the left casts the found view, so an id on a view of another class
      // gives ClassCastException rather than the missing-view message.
      FrameLayout paymentTransferContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentTransferContainer == null) {
        break missingId;
      }

      id = R.id.paymentTransferExplain;
      TextView paymentTransferExplain = ViewBindings.findChildViewById(rootView, id);
      if (paymentTransferExplain == null) {
        break missingId;
      }

      id = R.id.paymentTransferImage;
      ImageView paymentTransferImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentTransferImage == null) {
        break missingId;
      }

      id = R.id.paymentTransferName;
      TextView paymentTransferName = ViewBindings.findChildViewById(rootView, id);
      if (paymentTransferName == null) {
        break missingId;
      }

      id = R.id.topViewPaymentTransfer;
      View topViewPaymentTransfer = ViewBindings.findChildViewById(rootView, id);
      if (topViewPaymentTransfer == null) {
        break missingId;
      }

      id = R.id.viewPaymentTransferBottom;
      View viewPaymentTransferBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentTransferBottom == null) {
        break missingId;
      }

      // The section's root element must be a ConstraintLayout for this cast. Arguments go by
      // position, where the two ImageViews, two TextViews or two Views could be swapped without a
      // compile error.
      return new CheckoutPaymentTransferSectionBinding((ConstraintLayout) rootView,
          expandPaymentTransfer, paymentTransferContainer, paymentTransferExplain,
          paymentTransferImage, paymentTransferName, topViewPaymentTransfer,
          viewPaymentTransferBottom);
    }
    // id is the last value assigned before the break. If only paymentTransferName is absent, the
    // four earlier lookups succeed and the message names paymentTransferName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
