/*
 * Wraps the fittest_man_step4_layout tree, a FrameLayout root with three required buttons, in
 * final fields btnHacim, btnKasGelisim and btnYag. inflate builds the tree and calls bind. bind
 * looks up btn_hacim, btn_kas_gelisim and btn_yag in that order and constructs the binding only if
 * all three exist, or else throws a NullPointerException naming the first absent id.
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

public final class FittestManStep4LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnHacim;

  @NonNull
  public final Button btnKasGelisim;

  @NonNull
  public final Button btnYag;

  private FittestManStep4LayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btnHacim,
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
  public static FittestManStep4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestManStep4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root stays the FrameLayout itself; addView then attaches it if
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fittest_man_step4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestManStep4LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // First lookup. If btn_hacim is missing, the message names it even when the other two are
      // missing as well.
      id = R.id.btn_hacim;
      Button btnHacim = ViewBindings.findChildViewById(rootView, id);
      if (btnHacim == null) {
        break missingId;
      }

      id = R.id.btn_kas_gelisim;
      Button btnKasGelisim = ViewBindings.findChildViewById(rootView, id);
      if (btnKasGelisim == null) {
        break missingId;
      }

      id = R.id.btn_yag;
      Button btnYag = ViewBindings.findChildViewById(rootView, id);
      if (btnYag == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout. The three Button
      // arguments are matched by position only.
      return new FittestManStep4LayoutBinding((FrameLayout) rootView, btnHacim, btnKasGelisim,
          btnYag);
    }
    // id still holds the failed lookup's value, since each step reassigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
