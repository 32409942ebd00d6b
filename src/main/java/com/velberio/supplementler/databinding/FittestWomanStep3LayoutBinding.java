/*
 * Wraps the fittest_woman_step3_layout resource: a FrameLayout root and three Buttons found by the
 * ids btn_21, btn_21_39 and btn_40. The inflate overloads create the tree and pass it to bind.
 * bind returns a binding with all three buttons or throws naming the first missing id.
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

public final class FittestWomanStep3LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btn21;

  /**
   * Holds the view whose id is btn_21_39; the field name drops the underscore between the two
   * numbers.
   */
  @NonNull
  public final Button btn2139;

  @NonNull
  public final Button btn40;

  /**
   * Private constructor; bind is the only caller, and it passes the three buttons in id order.
   */
  private FittestWomanStep3LayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btn21,
      @NonNull Button btn2139, @NonNull Button btn40) {
    this.rootView = rootView;
    this.btn21 = btn21;
    this.btn2139 = btn2139;
    this.btn40 = btn40;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittestWomanStep3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestWomanStep3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is this layout's root rather than the parent.
    // addView does the attaching when the flag is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fittest_woman_step3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestWomanStep3LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks btn_21, then btn_21_39, then btn_40. A missing btn_21_39 with btn_21 present leaves
    // id at R.id.btn_21_39 when the block exits.
    missingId: {
      id = R.id.btn_21;
      Button btn21 = ViewBindings.findChildViewById(rootView, id);
      if (btn21 == null) {
        break missingId;
      }

      id = R.id.btn_21_39;
      Button btn2139 = ViewBindings.findChildViewById(rootView, id);
      if (btn2139 == null) {
        break missingId;
      }

      id = R.id.btn_40;
      Button btn40 = ViewBindings.findChildViewById(rootView, id);
      if (btn40 == null) {
        break missingId;
      }

      // Casting the root assumes a FrameLayout; any other root class throws ClassCastException.
      return new FittestWomanStep3LayoutBinding((FrameLayout) rootView, btn21, btn2139, btn40);
    }
    // getResourceName gives the full name of the id that failed, used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
