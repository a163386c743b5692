/*
 * Wraps the view_pagination_dot layout, whose root is a single ImageView, and no child views are
 * looked up. inflate builds that view, and bind only checks it for null and casts it, so getRoot
 * returns the same ImageView.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;

/**
 * A view holder for a {@link ImageView} initialized via a {@link androidx.viewbinding.ViewBinding}.
 */
public final class ViewPaginationDotBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewPaginationDotBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaginationDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaginationDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView call when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pagination_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaginationDotBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an ImageView.
    return new ViewPaginationDotBinding((ImageView) rootView);
  }
}
