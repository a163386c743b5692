/*
 * Wraps the native_blank_ad layout, whose root LinearLayout is itself the ad view, so bind needs
 * no child lookup.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;

public final class NativeBlankAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  private NativeBlankAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBlankAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBlankAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_blank_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBlankAdBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, so a null root fails
    // with a message naming rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adView and rootView end up as the same LinearLayout; a root of another type fails here with
    // ClassCastException.
    LinearLayout adView = (LinearLayout) rootView;

    return new NativeBlankAdBinding((LinearLayout) rootView, adView);
  }
}
