/*
 * Binds the fragment_saved_stories_list layout: a ConstraintLayout root, a RecyclerViewPlus found
 * by id, and a heading view wrapped in its own NewslistHeadingBinding. bind finds the heading,
 * delegates its inner binding to NewslistHeadingBinding.bind, then finds the list. The root itself
 * is exposed both by getRoot and as savedStoriesContainer. Any absent id ends binding with an
 * exception naming that id.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;
import com.dranovan.android.view.RecyclerViewPlus;

public final class FragmentSavedStoriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewslistHeadingBinding heading;

  @NonNull
  public final RecyclerViewPlus newsList;

  @NonNull
  public final ConstraintLayout savedStoriesContainer;

  private FragmentSavedStoriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewslistHeadingBinding heading, @NonNull RecyclerViewPlus newsList,
      @NonNull ConstraintLayout savedStoriesContainer) {
    this.rootView = rootView;
    this.heading = heading;
    this.newsList = newsList;
    this.savedStoriesContainer = savedStoriesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedStoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedStoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_stories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedStoriesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The heading is fetched as a plain View because its own binding class decides what type it
      // must be.
      View heading = ViewBindings.findChildViewById(rootView, R.id.heading);
      if (heading == null) {
        id = R.id.heading;
        break missingId;
      }
      // The nested bind runs before the list lookup, so any failure inside the heading surfaces
      // from NewslistHeadingBinding before news_list is even checked.
      NewslistHeadingBinding binding_heading = NewslistHeadingBinding.bind(heading);
      RecyclerViewPlus newsList = ViewBindings.findChildViewById(rootView, R.id.news_list);
      if (newsList == null) {
        id = R.id.news_list;
        break missingId;
      }
      // No lookup is needed for the container: it is the root itself, so it and getRoot return the
      // same object.
      ConstraintLayout savedStoriesContainer = (ConstraintLayout) rootView;

      return new FragmentSavedStoriesListBinding((ConstraintLayout) rootView, binding_heading,
          newsList, savedStoriesContainer);
    }
    // Reached only through a break above; the message carries the resource name of heading or
    // news_list, whichever was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
