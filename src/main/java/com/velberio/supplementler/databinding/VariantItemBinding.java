/*
 * View binding for one variant item layout whose root is a ConstraintLayout. It inflates or wraps
 * the view, finds four required children (a discount container and its text, a circular image and
 * a name), and exposes them as final fields. Both inflate overloads call bind, which returns a
 * complete binding or throws for the first missing id.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VariantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lytVariantDiscount;

  @NonNull
  public final TextView txtVariantDiscount;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, not from the platform
   * widgets.
   */
  @NonNull
  public final CircleImageView variantImage;

  @NonNull
  public final TextView variantName;

  private VariantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lytVariantDiscount, @NonNull TextView txtVariantDiscount,
      @NonNull CircleImageView variantImage, @NonNull TextView variantName) {
    this.rootView = rootView;
    this.lytVariantDiscount = lytVariantDiscount;
    this.txtVariantDiscount = txtVariantDiscount;
    this.variantImage = variantImage;
    this.variantName = variantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VariantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives the item root rather than the parent. When
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.variant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VariantItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break leaves it holding the id of the first view not
    // found.
    missingId: {
      id = R.id.lytVariantDiscount;
      LinearLayout lytVariantDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lytVariantDiscount == null) {
        break missingId;
      }

      id = R.id.txtVariantDiscount;
      TextView txtVariantDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtVariantDiscount == null) {
        break missingId;
      }

      id = R.id.variantImage;
      CircleImageView variantImage = ViewBindings.findChildViewById(rootView, id);
      if (variantImage == null) {
        break missingId;
      }

      id = R.id.variantName;
      TextView variantName = ViewBindings.findChildViewById(rootView, id);
      if (variantName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so the layout root must be of that
      // type.
      return new VariantItemBinding((ConstraintLayout) rootView, lytVariantDiscount,
          txtVariantDiscount, variantImage, variantName);
    }
    // Turns the id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
