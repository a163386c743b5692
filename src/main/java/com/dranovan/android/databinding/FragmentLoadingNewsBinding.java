/*
 * Binds the fragment_loading_news layout, whose root LinearLayout is the only view exposed, both
 * through getRoot and through progressContainer. Since no children are looked up, bind cannot fail
 * on a missing view.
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

public final class FragmentLoadingNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout progressContainer;

  private FragmentLoadingNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingNewsBinding bind(@NonNull View rootView) {
    // Without any id lookup nothing else would reject a null root early, so this check gives a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // progressContainer and rootView are the same object cast twice; a root that is not a
    // LinearLayout throws ClassCastException here.
    LinearLayout progressContainer = (LinearLayout) rootView;
    return new FragmentLoadingNewsBinding((LinearLayout) rootView, progressContainer);
  }
}
