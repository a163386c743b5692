/*
 * Binds the news_stack_widget layout: a FrameLayout root holding a StackView and a text view for
 * the empty state. bind finds both ids under the root or throws a NullPointerException naming the
 * first missing one, so the returned binding never holds null.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.StackView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewsStackWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final StackView stackView;

  private NewsStackWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull StackView stackView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.stackView = stackView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsStackWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsStackWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attaching is done below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.news_stack_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsStackWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // empty_view is looked up first, so when both views are missing the message names
      // empty_view.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.stack_view;
      StackView stackView = ViewBindings.findChildViewById(rootView, id);
      if (stackView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after both lookups; a root of another type throws
      // ClassCastException here.
      return new NewsStackWidgetBinding((FrameLayout) rootView, emptyView, stackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
