/*
 * View binding for tab_desc_fragment, which holds two WebViews, web and youtubePlayer, under a
 * LinearLayout root. bind finds both after inflation and fails with the missing id's name if
 * either is absent; the binding configures neither WebView, so settings and loading are left to
 * the caller.
 */
package com.velberio.supplementler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.supplementler.R;

public final class TabDescFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView web;

  @NonNull
  public final WebView youtubePlayer;

  private TabDescFragmentBinding(@NonNull LinearLayout rootView, @NonNull WebView web, @NonNull WebView youtubePlayer) {
    this.rootView = rootView;
    this.web = web;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDescFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDescFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here constructs both WebViews at once; the parent only shapes layout params since
    // attachToRoot is false, and addView attaches the root when asked, which needs a parent.
    View root = inflater.inflate(R.layout.tab_desc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDescFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Reached only when web was found; a missing youtubePlayer breaks out with id set to its own
      // resource id.
      id = R.id.youtubePlayer;
      WebView youtubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayer == null) {
        break missingId;
      }

      return new TabDescFragmentBinding((LinearLayout) rootView, web, youtubePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
