/*
 * Wraps the fittest_step_header resource: a FrameLayout root with three ImageViews, a LinearLayout
 * and a TextView, each bound by id. The inflate overloads build the tree and hand it to bind. bind
 * checks five ids in a fixed order and stops at the first one it cannot find. Either every field
 * is filled, or a NullPointerException names that missing id.
 */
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
 * The class holds references only. Whatever is shown in txtCaption or done with the arrow views is
 * left to the caller.
 */
public final class FittestStepHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView although named btn, so the btn_finish view in this layout must be an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final ImageView imgArrowLeft;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final LinearLayout layoutClose;

  /**
   * The only TextView in this binding; it is found by the txt_caption id.
   */
  @NonNull
  public final TextView txtCaption;

  private FittestStepHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnFinish,
      @NonNull ImageView imgArrowLeft, @NonNull ImageView imgArrowRight,
      @NonNull LinearLayout layoutClose, @NonNull TextView txtCaption) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.imgArrowLeft = imgArrowLeft;
    this.imgArrowRight = imgArrowRight;
    this.layoutClose = layoutClose;
    this.txtCaption = txtCaption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittestStepHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestStepHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the header's own root. The optional
    // addView below attaches it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fittest_step_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestStepHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Five lookups share one exit. If, say, img_arrow_left and txt_caption are both missing, the
    // search stops at img_arrow_left and only that name is reported.
    missingId: {
      id = R.id.btn_finish;
      ImageView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.img_arrow_left;
      // Each result is cast to its local's type at assignment, so a view with this id but the
      // wrong class raises ClassCastException instead of reaching the null check.
      ImageView imgArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowLeft == null) {
        break missingId;
      }

      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.txt_caption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root class throws ClassCastException here.
      return new FittestStepHeaderBinding((FrameLayout) rootView, btnFinish, imgArrowLeft,
          imgArrowRight, layoutClose, txtCaption);
    }
    // Only a break reaches this line, so id is the lookup that returned null, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
