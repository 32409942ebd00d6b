/*
 * View binding for toolbar_order_complete, a LinearLayout root with one required title TextView,
 * txtToolbarTitle. inflate builds the tree and bind looks the title up, throwing with its resource
 * name when it is absent; this toolbar's binding holds no back view.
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

public final class ToolbarOrderCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtToolbarTitle;

  private ToolbarOrderCompleteBinding(@NonNull LinearLayout rootView, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attachToRoot stays false; a true attachToParent
    // then adds the root by hand and requires a parent.
    View root = inflater.inflate(R.layout.toolbar_order_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarOrderCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarOrderCompleteBinding((LinearLayout) rootView, txtToolbarTitle);
    }
    // Only txtToolbarTitle can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
