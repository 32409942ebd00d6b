/*
 * View binding for the registration form layout: it inflates the form or wraps an existing tree,
 * finds fourteen required child views by id, and exposes them as final public fields, with the
 * root behind getRoot. Both inflate overloads end in bind. bind checks every id in a fixed order
 * and either builds a complete binding or throws, naming the first id it could not find. Once a
 * caller holds an instance, any field can be read without a null check.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class PartialRegisterFormBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMan;

  @NonNull
  public final Button btnWoman;

  /**
   * The mail, name and surname fields are typed as the project's CustomEditText, while the two
   * password fields below are plain EditText.
   */
  @NonNull
  public final CustomEditText edtMail;

  @NonNull
  public final CustomEditText edtName;

  @NonNull
  public final EditText edtPass;

  @NonNull
  public final EditText edtPass2;

  @NonNull
  public final CustomEditText edtSurname;

  @NonNull
  public final ImageView imgCheckTerms;

  /**
   * One TextInputLayout per password field. Each is looked up by its own id, so a changed id in
   * the layout breaks only that lookup.
   */
  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutPassword2;

  @NonNull
  public final FrameLayout layoutCheckTerms;

  @NonNull
  public final TextView textConsentInfo;

  @NonNull
  public final TextView textConsentInfo2;

  @NonNull
  public final TextView txtTerms;

  /**
   * Parameters follow the alphabetical order of the field names and match the single call in bind.
   * Swapping two arguments of the same type, such as edtPass and edtPass2, would still compile but
   * would wire the wrong views.
   */
  private PartialRegisterFormBinding(@NonNull LinearLayout rootView, @NonNull Button btnMan,
      @NonNull Button btnWoman, @NonNull CustomEditText edtMail, @NonNull CustomEditText edtName,
      @NonNull EditText edtPass, @NonNull EditText edtPass2, @NonNull CustomEditText edtSurname,
      @NonNull ImageView imgCheckTerms, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutPassword2, @NonNull FrameLayout layoutCheckTerms,
      @NonNull TextView textConsentInfo, @NonNull TextView textConsentInfo2,
      @NonNull TextView txtTerms) {
    this.rootView = rootView;
    this.btnMan = btnMan;
    this.btnWoman = btnWoman;
    this.edtMail = edtMail;
    this.edtName = edtName;
    this.edtPass = edtPass;
    this.edtPass2 = edtPass2;
    this.edtSurname = edtSurname;
    this.imgCheckTerms = imgCheckTerms;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPassword2 = inputLayoutPassword2;
    this.layoutCheckTerms = layoutCheckTerms;
    this.textConsentInfo = textConsentInfo;
    this.textConsentInfo2 = textConsentInfo2;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container to build params from
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialRegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the form root itself; when attaching is
    // asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.partial_register_form, parent, false);
    // A true flag with a null parent fails at addView, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialRegisterFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id is set before each one so that on break it names the
    // first missing view. For example, if both edt_pass2 and txt_terms are absent, the error
    // reports edt_pass2.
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

      id = R.id.edt_mail;
      CustomEditText edtMail = ViewBindings.findChildViewById(rootView, id);
      if (edtMail == null) {
        break missingId;
      }

      id = R.id.edt_name;
      CustomEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_pass;
      EditText edtPass = ViewBindings.findChildViewById(rootView, id);
      if (edtPass == null) {
        break missingId;
      }

      id = R.id.edt_pass2;
      EditText edtPass2 = ViewBindings.findChildViewById(rootView, id);
      if (edtPass2 == null) {
        break missingId;
      }

      id = R.id.edt_surname;
      CustomEditText edtSurname = ViewBindings.findChildViewById(rootView, id);
      if (edtSurname == null) {
        break missingId;
      }

      id = R.id.img_check_terms;
      ImageView imgCheckTerms = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckTerms == null) {
        break missingId;
      }

      id = R.id.inputLayout_password;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.inputLayout_password2;
      TextInputLayout inputLayoutPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword2 == null) {
        break missingId;
      }

      id = R.id.layout_check_terms;
      FrameLayout layoutCheckTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckTerms == null) {
        break missingId;
      }

      id = R.id.text_consent_info;
      TextView textConsentInfo = ViewBindings.findChildViewById(rootView, id);
      if (textConsentInfo == null) {
        break missingId;
      }

      id = R.id.text_consent_info_2;
      TextView textConsentInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textConsentInfo2 == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The unchecked cast requires the layout
      // root to be a LinearLayout.
      return new PartialRegisterFormBinding((LinearLayout) rootView, btnMan, btnWoman, edtMail,
          edtName, edtPass, edtPass2, edtSurname, imgCheckTerms, inputLayoutPassword,
          inputLayoutPassword2, layoutCheckTerms, textConsentInfo, textConsentInfo2, txtTerms);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
