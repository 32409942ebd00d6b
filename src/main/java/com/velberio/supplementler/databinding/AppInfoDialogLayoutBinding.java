/*
 * Binds the views of the app info dialog layout to typed fields. inflate builds the view tree from
 * R.layout.app_info_dialog_layout and hands its root to bind. bind looks up one button and six
 * text views by id in a fixed order and throws at the first one it cannot find, so a returned
 * binding never holds a null field.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class AppInfoDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtBuilddate;

  @NonNull
  public final TextView txtServiceUrl;

  @NonNull
  public final TextView txtToken;

  @NonNull
  public final TextView txtTokenCreate;

  @NonNull
  public final TextView txtTokenUpdate;

  /**
   * Private, so instances come only from bind, which has null-checked every argument before
   * calling; the constructor stores them without further checks.
   */
  private AppInfoDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView txtAppVersion, @NonNull TextView txtBuilddate,
      @NonNull TextView txtServiceUrl, @NonNull TextView txtToken, @NonNull TextView txtTokenCreate,
      @NonNull TextView txtTokenUpdate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.txtAppVersion = txtAppVersion;
    this.txtBuilddate = txtBuilddate;
    this.txtServiceUrl = txtServiceUrl;
    this.txtToken = txtToken;
    this.txtTokenCreate = txtTokenCreate;
    this.txtTokenUpdate = txtTokenUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params to the root during
    // inflation. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_info_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppInfoDialogLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id on the
    // view that failed. For example, if txt_builddate is absent, the first two lookups succeed and
    // id ends as R.id.txt_builddate.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.txt_app_version;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txt_builddate;
      TextView txtBuilddate = ViewBindings.findChildViewById(rootView, id);
      if (txtBuilddate == null) {
        break missingId;
      }

      id = R.id.txt_service_url;
      TextView txtServiceUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceUrl == null) {
        break missingId;
      }

      id = R.id.txt_token;
      TextView txtToken = ViewBindings.findChildViewById(rootView, id);
      if (txtToken == null) {
        break missingId;
      }

      id = R.id.txt_token_create;
      TextView txtTokenCreate = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenCreate == null) {
        break missingId;
      }

      id = R.id.txt_token_update;
      TextView txtTokenUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtTokenUpdate == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AppInfoDialogLayoutBinding((LinearLayout) rootView, btnCancel, txtAppVersion,
          txtBuilddate, txtServiceUrl, txtToken, txtTokenCreate, txtTokenUpdate);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, which is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
