/*
 * Binds the list_item_olympics_widget layout, whose root is a ComposeView with no child views to
 * look up. olympicsComposeView and the private root hold the same ComposeView, so either reference
 * reaches the same view.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;

public final class ListItemOlympicsWidgetBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView olympicsComposeView;

  private ListItemOlympicsWidgetBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView olympicsComposeView) {
    this.rootView = rootView;
    this.olympicsComposeView = olympicsComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOlympicsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOlympicsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call hands back the ComposeView itself. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_olympics_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOlympicsWidgetBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView. A non-null root of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView olympicsComposeView = (ComposeView) rootView;

    return new ListItemOlympicsWidgetBinding((ComposeView) rootView, olympicsComposeView);
  }
}
