package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

/**
 * Binds a bank option row: a selection-indicator ImageView and a bank ImageView under a
 * LinearLayout root. Instances come only from bind, reached directly or through inflate, so both
 * image fields are non-null.
 */
public final class CheckoutBankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView isSelectedImageView;

  @NonNull
  public final ImageView bankImage;

  private CheckoutBankItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView isSelectedImageView, @NonNull ImageView bankImage) {
    this.rootView = rootView;
    this.isSelectedImageView = isSelectedImageView;
    this.bankImage = bankImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.checkout_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutBankItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each missing view jump straight to the shared error path. Success
    // returns inside the block, so control only falls out of it by break.
    missingId: {
      id = R.id.isSelectedImageView;
      ImageView isSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (isSelectedImageView == null) {
        break missingId;
      }

      id = R.id.bankImage;
      ImageView bankImage = ViewBindings.findChildViewById(rootView, id);
      if (bankImage == null) {
        break missingId;
      }

      return new CheckoutBankItemBinding((LinearLayout) rootView, isSelectedImageView, bankImage);
    }
    // getResourceName turns the numeric ID into its resource name for the message. It throws its
    // own exception if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
