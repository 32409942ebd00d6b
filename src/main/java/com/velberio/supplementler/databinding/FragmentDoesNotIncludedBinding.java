/*
 * Wraps the fragment_does_not_included layout: a LinearLayout root and its RecyclerView
 * notIncludedList. inflate builds the tree, attaches it to parent only when asked, and passes it
 * to bind. bind fails unless notIncludedList is present, so every instance holds two non-null
 * views.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class FragmentDoesNotIncludedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notIncludedList;

  private FragmentDoesNotIncludedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView notIncludedList) {
    this.rootView = rootView;
    this.notIncludedList = notIncludedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoesNotIncludedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given parent-based layout params;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoesNotIncludedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_does_not_included, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoesNotIncludedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notIncludedList;
      RecyclerView notIncludedList = ViewBindings.findChildViewById(rootView, id);
      if (notIncludedList == null) {
        break missingId;
      }

      return new FragmentDoesNotIncludedBinding((LinearLayout) rootView, notIncludedList);
    }
    // Reached only through the break above, with id set to R.id.notIncludedList; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
