/*
 * Binds newslist_story_largefont under a ConstraintLayout root, where every child is required,
 * including the border and guideline sub-layouts that NewslistStoryBinding treats as optional.
 * bind checks each ID in order (bottomBorder, byline, dateline, guideline, image, siteName,
 * storyType, title) and stops at the first one absent. The border and guideline children are each
 * wrapped in their own binding as soon as they are found, so those fields hold bindings rather
 * than raw views.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewslistStoryLargefontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the R.id.bottomBorder child; never null, because bind throws before construction if that
   * child is absent.
   */
  @NonNull
  public final NewslistBorderBinding bottomBorder;

  @NonNull
  public final TextView byline;

  @NonNull
  public final TextView dateline;

  /**
   * Wraps the R.id.guideline child through NewslistGuidelineBinding.bind.
   */
  @NonNull
  public final NewslistGuidelineBinding guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView storyType;

  @NonNull
  public final TextView title;

  private NewslistStoryLargefontBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewslistBorderBinding bottomBorder, @NonNull TextView byline,
      @NonNull TextView dateline, @NonNull NewslistGuidelineBinding guideline,
      @NonNull ImageView image, @NonNull TextView siteName, @NonNull TextView storyType,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.byline = byline;
    this.dateline = dateline;
    this.guideline = guideline;
    this.image = image;
    this.siteName = siteName;
    this.storyType = storyType;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistStoryLargefontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistStoryLargefontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.newslist_story_largefont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistStoryLargefontBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }
      // Wrapped right after the null check, so the nested bind runs before any later lookup, even
      // if a later required child turns out to be missing.
      NewslistBorderBinding bottomBorder1 = NewslistBorderBinding.bind(bottomBorder);

      id = R.id.byline;
      TextView byline = ViewBindings.findChildViewById(rootView, id);
      if (byline == null) {
        break missingId;
      }

      id = R.id.dateline;
      TextView dateline = ViewBindings.findChildViewById(rootView, id);
      if (dateline == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      // Same pattern as bottomBorder: the raw view is checked, then replaced by its binding in
      // guideline1.
      NewslistGuidelineBinding guideline1 = NewslistGuidelineBinding.bind(guideline);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Required here, unlike the nullable siteName in NewslistStoryBinding.
      id = R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.storyType;
      TextView storyType = ViewBindings.findChildViewById(rootView, id);
      if (storyType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NewslistStoryLargefontBinding((ConstraintLayout) rootView, bottomBorder1, byline,
          dateline, guideline1, image, siteName, storyType, title);
    }
    // If guideline is missing, the message names guideline, and the bottomBorder binding already
    // built is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
