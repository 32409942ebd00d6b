/*
 * Wraps the fittest_step_final_layout resource. It exposes the FrameLayout root twice, as the root
 * and as layoutBg, plus an ImageView, a Button and a LinearLayout found by id. The inflate
 * overloads feed the tree into bind. bind fills the fields or throws a NullPointerException naming
 * the first id it could not find.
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

public final class FittestStepFinalLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnFinish;

  @NonNull
  public final Button btnGetProducts;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself rather than from
   * a child lookup.
   */
  @NonNull
  public final FrameLayout layoutBg;

  @NonNull
  public final LinearLayout layoutClose;

  /**
   * Receives the root twice, once as rootView and once as layoutBg; both refer to one FrameLayout.
   */
  private FittestStepFinalLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnFinish, @NonNull Button btnGetProducts, @NonNull FrameLayout layoutBg,
      @NonNull LinearLayout layoutClose) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnGetProducts = btnGetProducts;
    this.layoutBg = layoutBg;
    this.layoutClose = layoutClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittestStepFinalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestStepFinalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's own root. Attaching, if
    // requested, is done by the addView call that follows.
    View root = inflater.inflate(R.layout.fittest_step_final_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestStepFinalLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go btn_finish, btn_get_products, layout_close, and the first null one ends the block
    // with id still set to it.
    missingId: {
      id = R.id.btn_finish;
      ImageView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_get_products;
      Button btnGetProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnGetProducts == null) {
        break missingId;
      }

      // The root view is the one tied to layoutBg. A child search would not match the root, so it
      // is taken by a direct cast and no id is recorded for it.
      FrameLayout layoutBg = (FrameLayout) rootView;

      id = R.id.layout_close;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      // The first argument casts the root again; a non-FrameLayout root would already have failed
      // at the layoutBg cast above.
      return new FittestStepFinalLayoutBinding((FrameLayout) rootView, btnFinish, btnGetProducts,
          layoutBg, layoutClose);
    }
    // Converts the failing int id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
