/*
 * Wraps the iwitness_image layout, whose root is a single ImageView with no children to look up,
 * so bind only checks for null and casts.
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

public final class IwitnessImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private IwitnessImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IwitnessImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IwitnessImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iwitness_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IwitnessImageBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException here with the message rootView. A non-null root that
    // is not an ImageView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IwitnessImageBinding((ImageView) rootView);
  }
}
