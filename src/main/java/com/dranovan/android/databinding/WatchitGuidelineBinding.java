/*
 * Wraps the watchit_guideline layout, whose root is itself the Guideline carrying the guideline
 * ID. bind checks the root for null and casts it, then stores that same Guideline object both as
 * the root and in the guideline field.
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

/**
 * A view holder for a {@link Guideline} initialized via a {@link androidx.viewbinding.ViewBinding}.
 */
public final class WatchitGuidelineBinding implements ViewBinding {
  @NonNull
  private final Guideline rootView;

  /**
   * The @+id/guideline view
   */
  @NonNull
  public final Guideline guideline;

  private WatchitGuidelineBinding(@NonNull Guideline rootView, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public Guideline getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchitGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchitGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the addView call
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.watchit_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchitGuidelineBinding bind(@NonNull View rootView) {
    // Explicit because the @NonNull annotation is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search: the root view is the guideline, so a root that is not a Guideline
    // throws ClassCastException here.
    Guideline guideline = (Guideline) rootView;

    // Both constructor arguments are the same object, so getRoot() and guideline refer to one
    // view.
    return new WatchitGuidelineBinding((Guideline) rootView, guideline);
  }
}
