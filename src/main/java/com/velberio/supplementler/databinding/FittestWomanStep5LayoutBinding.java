/*
 * Wraps the fittest_woman_step5_layout resource with the same three button ids as the man step 5
 * layout, under a FrameLayout root. The inflate overloads feed the tree into bind. bind looks up
 * btn_baslangic, btn_ileri and btn_orta only among the descendants of the root it is given. So the
 * shared ids resolve to this layout's buttons.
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
 * Instances come only from bind, through the private constructor, so every field has already been
 * checked as non-null.
 */
public final class FittestWomanStep5LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBaslangic;

  @NonNull
  public final Button btnIleri;

  @NonNull
  public final Button btnOrta;

  /**
   * Arguments arrive in the same order that bind looks them up.
   */
  private FittestWomanStep5LayoutBinding(@NonNull FrameLayout rootView,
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
  public static FittestWomanStep5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestWomanStep5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which makes the call return this layout's root. Attaching is done
    // below by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fittest_woman_step5_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestWomanStep5LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run btn_baslangic, btn_ileri, btn_orta. The first null result breaks out with id
    // naming it, and the remaining lookups are skipped.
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

      // The root must be a FrameLayout; any other root class throws ClassCastException.
      return new FittestWomanStep5LayoutBinding((FrameLayout) rootView, btnBaslangic, btnIleri,
          btnOrta);
    }
    // Turns the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
