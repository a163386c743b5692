/*
 * Binds the newslist_border layout, where the root view is the bottom border, so rootView and
 * bottomBorder point to one object. bind does no child lookup and accepts any non-null View.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;

public final class NewslistBorderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomBorder;

  private NewslistBorderBinding(@NonNull View rootView, @NonNull View bottomBorder) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps a single attach path, the addView
    // below.
    View root = inflater.inflate(R.layout.newslist_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistBorderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast to View cannot fail; it only gives the root a second name, bottomBorder, so callers
    // reach the border through that field.
    View bottomBorder = (View) rootView;

    return new NewslistBorderBinding((View) rootView, bottomBorder);
  }
}
