/*
 * Binds the newslist_guideline layout, whose root is a single ConstraintLayout Guideline exposed
 * both by getRoot and as guideline. bind only checks for null and casts, with no child lookup.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;

public final class NewslistGuidelineBinding implements ViewBinding {
  @NonNull
  private final Guideline rootView;

  @NonNull
  public final Guideline guideline;

  private NewslistGuidelineBinding(@NonNull Guideline rootView, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public Guideline getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not attached here; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.newslist_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistGuidelineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the inflated root is a Guideline.
    Guideline guideline = (Guideline) rootView;

    return new NewslistGuidelineBinding((Guideline) rootView, guideline);
  }
}
