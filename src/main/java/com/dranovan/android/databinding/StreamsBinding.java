/*
 * Binds the streams layout, whose only named view is its FrameLayout root; inflate produces that
 * root and bind wraps it.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;

public final class StreamsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root in for both arguments.
   */
  @NonNull
  public final FrameLayout content;

  private StreamsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.streams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamsBinding bind(@NonNull View rootView) {
    // Explicit check, because no child lookup runs that would otherwise reject a null root before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made and the root itself is cast, so a root of another type throws
    // ClassCastException.
    FrameLayout content = (FrameLayout) rootView;

    return new StreamsBinding((FrameLayout) rootView, content);
  }
}
