/*
 * Wraps the fittest_woman_step4_layout resource: a FrameLayout root and three Buttons with ids
 * btn_hacim, btn_kas_gelisim and btn_yag. The inflate overloads build the view tree and hand it to
 * bind. bind finds each button in turn and either returns a complete binding or throws a
 * NullPointerException naming the missing id.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

/**
 * Only view references live here; any click handling on the three buttons is left to the code that
 * holds the binding.
 */
public final class FittestWomanStep4LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnHacim;

  @NonNull
  public final Button btnKasGelisim;

  @NonNull
  public final Button btnYag;

  private FittestWomanStep4LayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btnHacim,
      @NonNull Button btnKasGelisim, @NonNull Button btnYag) {
    this.rootView = rootView;
    this.btnHacim = btnHacim;
    this.btnKasGelisim = btnKasGelisim;
    this.btnYag = btnYag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittestWomanStep4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the new root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestWomanStep4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root. The manual
    // addView attaches when asked and fails if the parent is null.
    View root = inflater.inflate(R.layout.fittest_woman_step4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestWomanStep4LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup that returns null exits the block. The order btn_hacim, btn_kas_gelisim,
    // btn_yag decides which name is reported when several are missing.
    missingId: {
      id = R.id.btn_hacim;
      Button btnHacim = ViewBindings.findChildViewById(rootView, id);
      if (btnHacim == null) {
        break missingId;
      }

      id = R.id.btn_kas_gelisim;
      // btn_kas_gelisim maps to the field btnKasGelisim and must be a Button or subclass, since
      // the result is cast to the local's type.
      Button btnKasGelisim = ViewBindings.findChildViewById(rootView, id);
      if (btnKasGelisim == null) {
        break missingId;
      }

      id = R.id.btn_yag;
      Button btnYag = ViewBindings.findChildViewById(rootView, id);
      if (btnYag == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other type throws ClassCastException.
      return new FittestWomanStep4LayoutBinding((FrameLayout) rootView, btnHacim, btnKasGelisim,
          btnYag);
    }
    // Builds the error text from the resource name of whichever id ended the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
