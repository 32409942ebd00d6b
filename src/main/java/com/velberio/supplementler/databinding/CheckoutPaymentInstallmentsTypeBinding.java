/*
 * Gives typed access to the LinearLayout root of the checkout_payment_installments_type layout and
 * to its single RecyclerView, installmentsRecyclerView. Either inflate builds the view tree and
 * passes it to bind, or a caller hands an already inflated root straight to bind. Only bind
 * creates an instance, so a returned binding always holds both views.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class CheckoutPaymentInstallmentsTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView installmentsRecyclerView;

  private CheckoutPaymentInstallmentsTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView installmentsRecyclerView) {
    this.rootView = rootView;
    this.installmentsRecyclerView = installmentsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentInstallmentsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentInstallmentsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can size the root from parent's layout params
    // without adding it. The add happens below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.checkout_payment_installments_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentInstallmentsTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.installmentsRecyclerView;
      RecyclerView installmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // A null here breaks out of the labeled block while id still holds
      // R.id.installmentsRecyclerView, so the exception after the block names that view.
      if (installmentsRecyclerView == null) {
        break missingId;
      }

      return new CheckoutPaymentInstallmentsTypeBinding((LinearLayout) rootView, installmentsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
