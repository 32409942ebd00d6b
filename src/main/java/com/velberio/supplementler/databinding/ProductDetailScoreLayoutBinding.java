/*
 * View binding for product_detail_score_layout, whose only required child is a RecyclerView under
 * a LinearLayout root. Callers inflate or bind it and then reach the list through
 * scoreRecyclerView; the binding sets no adapter or layout manager itself.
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

public final class ProductDetailScoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView scoreRecyclerView;

  private ProductDetailScoreLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView scoreRecyclerView) {
    this.rootView = rootView;
    this.scoreRecyclerView = scoreRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailScoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is what bind receives, because attachToRoot is false;
    // attaching happens by hand and only when asked.
    View root = inflater.inflate(R.layout.product_detail_score_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailScoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, the only failure is a missing scoreRecyclerView, which the throw
      // below reports by its resource name.
      id = R.id.scoreRecyclerView;
      RecyclerView scoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scoreRecyclerView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new ProductDetailScoreLayoutBinding((LinearLayout) rootView, scoreRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
