/*
 * Wraps the fit_variant_selector layout: a LinearLayout root whose only bound child is
 * variantsRecyclerView. inflate creates the tree, attaches it when asked, then calls bind. bind
 * finds the RecyclerView by id and either returns a binding that holds both references or throws
 * if the RecyclerView is absent.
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

public final class FitVariantSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView variantsRecyclerView;

  private FitVariantSelectorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView variantsRecyclerView) {
    this.rootView = rootView;
    this.variantsRecyclerView = variantsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitVariantSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitVariantSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fit_variant_selector, parent, false);
    // Attaching is done here rather than by the inflater, so attachToParent true with a null
    // parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitVariantSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.variantsRecyclerView;
      RecyclerView variantsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (variantsRecyclerView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a root of any other class makes bind throw
      // ClassCastException after the lookup has succeeded.
      return new FitVariantSelectorBinding((LinearLayout) rootView, variantsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
