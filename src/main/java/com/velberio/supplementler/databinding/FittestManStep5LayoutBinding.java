/*
 * Wraps the fittest_man_step5_layout resource and exposes its FrameLayout root and three Button
 * children as typed fields. Both inflate overloads end in bind, which finds each child by id. bind
 * either returns an instance with every field set or throws, so no field of a constructed object
 * is ever null.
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
 * Instances come only from bind, because the constructor is private. The final fields keep the
 * same view references for the whole life of the object.
 */
public final class FittestManStep5LayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot; the three buttons are searched for
   * among its descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBaslangic;

  @NonNull
  public final Button btnIleri;

  @NonNull
  public final Button btnOrta;

  private FittestManStep5LayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBaslangic, @NonNull Button btnIleri, @NonNull Button btnOrta) {
    this.rootView = rootView;
    this.btnBaslangic = btnBaslangic;
    this.btnIleri = btnIleri;
    this.btnOrta = btnOrta;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittestManStep5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestManStep5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. When attaching is wanted, the addView below does it by hand. A true flag with a
    // null parent fails at that addView call.
    View root = inflater.inflate(R.layout.fittest_man_step5_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestManStep5LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the view that was not found. The lookups
    // run in the order btn_baslangic, btn_ileri, btn_orta, so if all three are absent the message
    // names btn_baslangic.
    missingId: {
      id = R.id.btn_baslangic;
      Button btnBaslangic = ViewBindings.findChildViewById(rootView, id);
      if (btnBaslangic == null) {
        break missingId;
      }

      id = R.id.btn_ileri;
      Button btnIleri = ViewBindings.findChildViewById(rootView, id);
      if (btnIleri == null) {
        break missingId;
      }

      id = R.id.btn_orta;
      Button btnOrta = ViewBindings.findChildViewById(rootView, id);
      if (btnOrta == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type raises ClassCastException here rather
      // than the NullPointerException below.
      return new FittestManStep5LayoutBinding((FrameLayout) rootView, btnBaslangic, btnIleri,
          btnOrta);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
