/*
 * Binds the newslist_featured_stories_list layout, whose root is itself a RecyclerView, exposed
 * both by getRoot and as featuredListRv. bind performs no child lookup: it rejects a null view and
 * casts the root.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;

public final class NewslistFeaturedStoriesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView featuredListRv;

  private NewslistFeaturedStoriesListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView featuredListRv) {
    this.rootView = rootView;
    this.featuredListRv = featuredListRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistFeaturedStoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistFeaturedStoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the RecyclerView layout params from it while leaving
    // attachment to the addView below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.newslist_featured_stories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistFeaturedStoriesListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RecyclerView; both fields
    // then share this one object.
    RecyclerView featuredListRv = (RecyclerView) rootView;

    return new NewslistFeaturedStoriesListBinding((RecyclerView) rootView, featuredListRv);
  }
}
