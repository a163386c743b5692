/*
 * Binds the story_element_webview_button layout, holding its FrameLayout root plus an icon, a
 * LinearLayout and a title TextView. Each inflate path ends in bind, which looks up the three
 * children by id in declaration order. It builds the binding only when all three are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class StoryElementWebviewButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout webViewButton;

  @NonNull
  public final TextView webViewButtonTitle;

  private StoryElementWebviewButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout webViewButton,
      @NonNull TextView webViewButtonTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.webViewButton = webViewButton;
    this.webViewButtonTitle = webViewButtonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementWebviewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryElementWebviewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters. The view is added by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.story_element_webview_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementWebviewButtonBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the return to the throw, with id still set to that
    // lookup's id.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.webViewButton;
      LinearLayout webViewButton = ViewBindings.findChildViewById(rootView, id);
      if (webViewButton == null) {
        break missingId;
      }

      id = R.id.webViewButtonTitle;
      TextView webViewButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (webViewButtonTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it must be a FrameLayout or a
      // ClassCastException follows.
      return new StoryElementWebviewButtonBinding((FrameLayout) rootView, icon, webViewButton,
          webViewButtonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
