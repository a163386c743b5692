/*
 * Binds the newslist_featured_story_queue_refresh layout, a ConstraintLayout root with breaking
 * banner, byline, dateline, drop-down menu button, ShapeableImageView and title, and exposes the
 * root again as storyItemLayout. bind searches the six children in field order, stops at the first
 * absent one and throws a NullPointerException naming it, so a returned binding carries six found
 * views plus the root.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dranovan.android.R;

public final class NewslistFeaturedStoryQueueRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView breakingBanner;

  @NonNull
  public final TextView byline;

  @NonNull
  public final TextView dateline;

  @NonNull
  public final ImageButton dropDownItemMenu;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Same object as rootView; it is filled from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout storyItemLayout;

  @NonNull
  public final TextView title;

  private NewslistFeaturedStoryQueueRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView breakingBanner, @NonNull TextView byline, @NonNull TextView dateline,
      @NonNull ImageButton dropDownItemMenu, @NonNull ShapeableImageView image,
      @NonNull ConstraintLayout storyItemLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.breakingBanner = breakingBanner;
    this.byline = byline;
    this.dateline = dateline;
    this.dropDownItemMenu = dropDownItemMenu;
    this.image = image;
    this.storyItemLayout = storyItemLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistFeaturedStoryQueueRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistFeaturedStoryQueueRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newslist_featured_story_queue_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistFeaturedStoryQueueRefreshBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code with id still set; a layout
    // lacking byline, for instance, reports the byline id's resource name and never searches for
    // dateline or later views.
    missingId: {
      id = R.id.breakingBanner;
      TextView breakingBanner = ViewBindings.findChildViewById(rootView, id);
      if (breakingBanner == null) {
        break missingId;
      }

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

      id = R.id.drop_down_item_menu;
      ImageButton dropDownItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropDownItemMenu == null) {
        break missingId;
      }

      id = R.id.image;
      // A view with this id that is not a ShapeableImageView fails with ClassCastException at this
      // assignment, not with the missing-id error.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast from the root with no change to id, so it cannot trigger the break; a root of another
      // type throws ClassCastException before title is searched.
      ConstraintLayout storyItemLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewslistFeaturedStoryQueueRefreshBinding((ConstraintLayout) rootView, breakingBanner,
          byline, dateline, dropDownItemMenu, image, storyItemLayout, title);
    }
    // Reached only through a break, so id is one of the six looked-up child ids, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
