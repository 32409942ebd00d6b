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

/**
 * Binds the credit-card payment section: name and explanation texts, an expand ImageView, a plain
 * View and a FrameLayout container, all under a LinearLayout root. bind resolves the five children
 * in declaration order and passes them to the private constructor; inflate is a thin wrapper that
 * loads the layout first. CheckoutPaymentFragmentBinding calls bind on an included section view,
 * so this class also serves as a nested binding.
 */
public final class CheckoutCreditCardSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditCartName;

  @NonNull
  public final TextView creditCartExplain;

  @NonNull
  public final ImageView expandCreditCart;

  /**
   * Typed as a plain View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View topViewCreditCard;

  @NonNull
  public final FrameLayout paymentByCreditCardContainer;

  private CheckoutCreditCardSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView creditCartName, @NonNull TextView creditCartExplain, @NonNull ImageView expandCreditCart, @NonNull View topViewCreditCard, @NonNull FrameLayout paymentByCreditCardContainer) {
    this.rootView = rootView;
    this.creditCartName = creditCartName;
    this.creditCartExplain = creditCartExplain;
    this.expandCreditCart = expandCreditCart;
    this.topViewCreditCard = topViewCreditCard;
    this.paymentByCreditCardContainer = paymentByCreditCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCreditCardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCreditCardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_credit_card_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCreditCardSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks on null. The thrown message therefore names the
    // first of the five IDs that is absent, in the order listed here.
    missingId: {
      id = R.id.creditCartName;
      TextView creditCartName = ViewBindings.findChildViewById(rootView, id);
      if (creditCartName == null) {
        break missingId;
      }

      id = R.id.creditCartExplain;
      TextView creditCartExplain = ViewBindings.findChildViewById(rootView, id);
      if (creditCartExplain == null) {
        break missingId;
      }

      id = R.id.expandCreditCart;
      ImageView expandCreditCart = ViewBindings.findChildViewById(rootView, id);
      if (expandCreditCart == null) {
        break missingId;
      }

      id = R.id.topViewCreditCard;
      View topViewCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (topViewCreditCard == null) {
        break missingId;
      }

      id = R.id.paymentByCreditCardContainer;
      // The lookup result is cast to FrameLayout at assignment. A different widget class with this
      // ID throws ClassCastException rather than taking the missing-view path.
      FrameLayout paymentByCreditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentByCreditCardContainer == null) {
        break missingId;
      }

      return new CheckoutCreditCardSectionBinding((LinearLayout) rootView, creditCartName, creditCartExplain, expandCreditCart, topViewCreditCard, paymentByCreditCardContainer);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
