/*
 * Holds typed references to the two buttons of partial_login_buttons, btnRegister and loginButton,
 * under a RelativeLayout root. inflate builds the tree and calls bind, which finds each button by
 * id and throws a NullPointerException naming the first one that is missing. On success, the
 * private constructor stores both buttons in final fields.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class PartialLoginButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button loginButton;

  private PartialLoginButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRegister, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialLoginButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise it is dereferenced to
   * add the root.
   */
  @NonNull
  public static PartialLoginButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_login_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialLoginButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The two ids use different naming styles, btn_register and loginButton. Each must match the
    // layout exactly, or bind fails at that lookup.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // A root that has both buttons but is not a RelativeLayout fails here with a
      // ClassCastException.
      return new PartialLoginButtonsBinding((RelativeLayout) rootView, btnRegister, loginButton);
    }
    // Reached only through a break, with id still holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
