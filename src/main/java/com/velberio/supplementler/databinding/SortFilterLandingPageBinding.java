/*
 * View binding for sort_filter_landing_page, exposing the sort and filter TextViews under a
 * LinearLayout root. The overloads inflate the layout and pass it to bind, which resolves btn_sort
 * before btn_filter and throws naming whichever is absent first.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class SortFilterLandingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSort;

  @NonNull
  public final TextView btnFilter;

  private SortFilterLandingPageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSort, @NonNull TextView btnFilter) {
    this.rootView = rootView;
    this.btnSort = btnSort;
    this.btnFilter = btnFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortFilterLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortFilterLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root; when
    // attachToParent is true, addView attaches it and then parent must be non-null.
    View root = inflater.inflate(R.layout.sort_filter_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortFilterLandingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so when both views are missing the exception names
      // btn_sort, the first one checked.
      id = R.id.btn_sort;
      TextView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      return new SortFilterLandingPageBinding((LinearLayout) rootView, btnSort, btnFilter);
    }
    // The resource name, in package:id/entry form, turns the numeric id into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
