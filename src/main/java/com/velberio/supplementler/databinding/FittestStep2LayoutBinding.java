/*
 * Wraps the fittest_step2_layout resource with a FrameLayout root and two Button children, btnMan
 * and btnWoman. The inflate overloads build the tree and pass it to bind. bind finds both buttons
 * by id and either returns a complete instance or throws naming the missing id.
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

public final class FittestStep2LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMan;

  @NonNull
  public final Button btnWoman;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only non-null views.
   */
  private FittestStep2LayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btnMan,
      @NonNull Button btnWoman) {
    this.rootView = rootView;
    this.btnMan = btnMan;
    this.btnWoman = btnWoman;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FittestStep2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no parent layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FittestStep2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout root itself. The optional
    // attach happens afterwards through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fittest_step2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FittestStep2LayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // btn_man is checked before btn_woman, so when both are missing the exception reports btn_man.
    missingId: {
      id = R.id.btn_man;
      Button btnMan = ViewBindings.findChildViewById(rootView, id);
      if (btnMan == null) {
        break missingId;
      }

      id = R.id.btn_woman;
      Button btnWoman = ViewBindings.findChildViewById(rootView, id);
      if (btnWoman == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which fails with ClassCastException for any other root
      // type.
      return new FittestStep2LayoutBinding((FrameLayout) rootView, btnMan, btnWoman);
    }
    // Only reachable by a break, so id is always the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
