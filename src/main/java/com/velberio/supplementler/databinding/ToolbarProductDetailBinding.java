/*
 * View binding for toolbar_product_detail: a LinearLayout root holding a back ImageView, a basket
 * ImageView and the badgeCount TextView. Both inflate overloads produce the tree and pass it to
 * bind, which resolves the three views in order and builds the binding only when all exist. The
 * binding sets no listeners or badge text; callers set those on the public fields.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class ToolbarProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView basketImageButton;

  @NonNull
  public final TextView badgeCount;

  private ToolbarProductDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView basketImageButton, @NonNull TextView badgeCount) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.basketImageButton = basketImageButton;
    this.badgeCount = badgeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false the inflater returns this layout's root, which bind needs; a
    // true attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run backButton, basketImageButton, badgeCount; id tracks the current one, so if
      // the basket and badge are both missing the message names basketImageButton.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.basketImageButton;
      ImageView basketImageButton = ViewBindings.findChildViewById(rootView, id);
      if (basketImageButton == null) {
        break missingId;
      }

      id = R.id.badgeCount;
      TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      return new ToolbarProductDetailBinding((LinearLayout) rootView, backButton, basketImageButton, badgeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
