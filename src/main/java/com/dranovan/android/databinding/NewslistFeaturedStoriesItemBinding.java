/*
 * Binds the newslist_featured_stories_item layout, a ConstraintLayout root with dateline,
 * drop-down menu button, ShapeableImageView, story type and title. The root is also exposed as
 * featuredStoryItemLayout, so that field and getRoot return the same object. bind finds the
 * children in field order, stops at the first absent one and throws a NullPointerException naming
 * its id; both inflate overloads end in bind.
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

public final class NewslistFeaturedStoriesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateline;

  @NonNull
  public final ImageButton dropDownItemMenu;

  /**
   * Same object as rootView; it is the root cast, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout featuredStoryItemLayout;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView storyType;

  @NonNull
  public final TextView title;

  private NewslistFeaturedStoriesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateline, @NonNull ImageButton dropDownItemMenu,
      @NonNull ConstraintLayout featuredStoryItemLayout, @NonNull ShapeableImageView image,
      @NonNull TextView storyType, @NonNull TextView title) {
    this.rootView = rootView;
    this.dateline = dateline;
    this.dropDownItemMenu = dropDownItemMenu;
    this.featuredStoryItemLayout = featuredStoryItemLayout;
    this.image = image;
    this.storyType = storyType;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistFeaturedStoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistFeaturedStoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newslist_featured_stories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistFeaturedStoriesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the missing view; if dateline exists
    // but drop_down_item_menu does not, the message reports that menu id and image is never
    // searched.
    missingId: {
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

      // Taken from the root rather than looked up, so this step sets no id and cannot break; a
      // root that is not a ConstraintLayout throws ClassCastException here, before the image
      // lookup.
      ConstraintLayout featuredStoryItemLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      // findChildViewById is generic and the result is cast to ShapeableImageView on assignment,
      // so a view with this id of another type fails with ClassCastException rather than the
      // missing-id error.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.story_type;
      TextView storyType = ViewBindings.findChildViewById(rootView, id);
      if (storyType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewslistFeaturedStoriesItemBinding((ConstraintLayout) rootView, dateline,
          dropDownItemMenu, featuredStoryItemLayout, image, storyType, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
