/*
 * Wraps the fittest_step1_layout resource: a FrameLayout root holding an ImageView, a Button and a
 * LinearLayout, each found by id. Callers go through either inflate overload or call bind on a
 * tree they already have. bind returns only when all three children exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

/**
 * Holds view references only; it keeps no state of its own beyond what bind hands to the private
 * constructor.
 */
public final class FittestStep1LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Despite the btn prefix, this is typed as an ImageView, so the view with id btn_finish must be
   * an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final Button btnStartFittest;

  @NonNull
  public final LinearLayout layoutClose;

  private FittestStep1LayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnFinish,
      @NonNull Button btnStartFittest, @NonNull LinearLayout layoutClose) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnStartFittest = btnStartFittest;
    this.layoutClose = layoutClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittestStep1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestStep1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false so the returned view is this layout's root,
    // which bind needs. Attachment is done separately with addView, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fittest_step1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestStep1LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the constructor. For example, if btn_finish is present but
    // btn_start_fittest is missing, id equals R.id.btn_start_fittest when the error is built.
    missingId: {
      id = R.id.btn_finish;
      // The result is cast to the local's declared type, so a btn_finish view of another class
      // fails with ClassCastException instead of returning null.
      ImageView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_start_fittest;
      Button btnStartFittest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFittest == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; a root of any other type throws ClassCastException.
      return new FittestStep1LayoutBinding((FrameLayout) rootView, btnFinish, btnStartFittest,
          layoutClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
