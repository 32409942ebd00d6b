/*
 * View binding for the login form layout: it inflates the layout or takes an existing view tree,
 * finds six required child views by id, and exposes them as final fields, with the root kept
 * behind getRoot. Both inflate overloads lead into bind, the only place that checks the tree. bind
 * either returns a binding with every field filled or throws, so a returned binding never holds a
 * null view. Callers that already have the form inflated can call bind directly.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;
import com.velberio.supplementler.helpers.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PartialLoginFormBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnFacebookLogin;

  @NonNull
  public final CustomEditText edtMail;

  @NonNull
  public final EditText edtPass;

  @NonNull
  public final ImageView imgSuppLogo;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextView txtRememberPass;

  private PartialLoginFormBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnFacebookLogin,
      @NonNull CustomEditText edtMail, @NonNull EditText edtPass, @NonNull ImageView imgSuppLogo,
      @NonNull TextInputLayout inputLayoutPassword, @NonNull TextView txtRememberPass) {
    this.rootView = rootView;
    this.btnFacebookLogin = btnFacebookLogin;
    this.edtMail = edtMail;
    this.edtPass = edtPass;
    this.imgSuppLogo = imgSuppLogo;
    this.inputLayoutPassword = inputLayoutPassword;
    this.txtRememberPass = txtRememberPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialLoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialLoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false: with true the inflater would return the parent, and bind
    // would then search and cast from the wrong view.
    View root = inflater.inflate(R.layout.partial_login_form, parent, false);
    // When attachToParent is true the parent must be non-null, because the view is added to it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialLoginFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is assigned before its lookup, so a break leaves id on the first missing view and
    // skips the lookups after it.
    missingId: {
      id = R.id.btn_facebook_login;
      FrameLayout btnFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebookLogin == null) {
        break missingId;
      }

      id = R.id.edt_mail;
      CustomEditText edtMail = ViewBindings.findChildViewById(rootView, id);
      if (edtMail == null) {
        break missingId;
      }

      id = R.id.edt_pass;
      EditText edtPass = ViewBindings.findChildViewById(rootView, id);
      if (edtPass == null) {
        break missingId;
      }

      id = R.id.img_supp_logo;
      ImageView imgSuppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSuppLogo == null) {
        break missingId;
      }

      id = R.id.inputLayout_password;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.txt_remember_pass;
      TextView txtRememberPass = ViewBindings.findChildViewById(rootView, id);
      if (txtRememberPass == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new PartialLoginFormBinding((LinearLayout) rootView, btnFacebookLogin, edtMail,
          edtPass, imgSuppLogo, inputLayoutPassword, txtRememberPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
