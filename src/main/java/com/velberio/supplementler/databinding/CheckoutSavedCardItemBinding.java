/*
 * Gives typed access to the four children of the checkout_saved_card_item layout under a
 * LinearLayout root: two ImageViews (selectSavedCard, cardLogo) and two TextViews (cardHolder,
 * cardNumber). inflate builds the tree and passes it to bind, which looks the children up in that
 * order and throws on the first one it cannot find.
 */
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

public final class CheckoutSavedCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an ImageView, so the layout must declare an ImageView or a subclass under this id;
   * otherwise bind throws ClassCastException.
   */
  @NonNull
  public final ImageView selectSavedCard;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardHolder;

  @NonNull
  public final TextView cardNumber;

  private CheckoutSavedCardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectSavedCard, @NonNull ImageView cardLogo, @NonNull TextView cardHolder, @NonNull TextView cardNumber) {
    this.rootView = rootView;
    this.selectSavedCard = selectSavedCard;
    this.cardLogo = cardLogo;
    this.cardHolder = cardHolder;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutSavedCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSavedCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly. With
    // false the root is returned unattached.
    View root = inflater.inflate(R.layout.checkout_saved_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSavedCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectSavedCard;
      ImageView selectSavedCard = ViewBindings.findChildViewById(rootView, id);
      if (selectSavedCard == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cardHolder;
      TextView cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      // Example: with cardNumber absent, three lookups succeed and this fourth returns null. The
      // break skips the constructor, and the exception names cardNumber rather than any earlier
      // view.
      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      return new CheckoutSavedCardItemBinding((LinearLayout) rootView, selectSavedCard, cardLogo, cardHolder, cardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
