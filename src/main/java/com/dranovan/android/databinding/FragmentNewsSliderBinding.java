/*
 * Binds the fragment_news_slider layout: a FrameLayout root holding a ProgressBar and a ViewPager,
 * both found by id. inflate builds the tree and hands its root to bind. bind checks the bar first
 * and the pager second, throwing with the resource name of whichever is absent first. So a
 * returned binding always has both fields set.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranovan.android.R;

public final class FragmentNewsSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager storySlider;

  private FragmentNewsSliderBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ViewPager storySlider) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.storySlider = storySlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached by hand
    // afterwards, so a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.fragment_news_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both children are absent, only progressBar is reported because it is checked first.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }
      ViewPager storySlider = ViewBindings.findChildViewById(rootView, R.id.storySlider);
      if (storySlider == null) {
        id = R.id.storySlider;
        break missingId;
      }
      // The root is cast to FrameLayout only after both lookups pass; another root type throws
      // ClassCastException here.
      return new FragmentNewsSliderBinding((FrameLayout) rootView, progressBar, storySlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
