/*
 * Wraps the fittest_man_step3_layout tree, a FrameLayout root with three required buttons, exposed
 * as btn21, btn2139 and btn40. inflate builds the tree and calls bind, which finds the buttons in
 * that order. The first missing id throws a NullPointerException naming it.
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

public final class FittestManStep3LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btn21;

  @NonNull
  public final Button btn2139;

  @NonNull
  public final Button btn40;

  private FittestManStep3LayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btn21,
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
  public static FittestManStep3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestManStep3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and addView attaches afterwards
    // when asked. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fittest_man_step3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestManStep3LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Field names drop the underscores of the resource ids, so R.id.btn_21_39 is stored in
      // btn2139.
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

      // The cast requires the layout's root to be a FrameLayout, or a ClassCastException is
      // thrown.
      return new FittestManStep3LayoutBinding((FrameLayout) rootView, btn21, btn2139, btn40);
    }
    // For example, if btn_40 is missing, both earlier lookups succeeded and the message names
    // btn_40.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
