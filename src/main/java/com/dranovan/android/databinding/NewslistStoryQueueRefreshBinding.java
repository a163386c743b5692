/*
 * Binds newslist_story_queue_refresh under a ConstraintLayout root. bind looks up a dateline, a
 * drop-down menu ImageButton, a Material ShapeableImageView, a storyType text, a storyVideo
 * ImageView and a title, and fails at the first one missing. The storyItemLayout field is the root
 * itself, so it and getRoot() return the same object. inflate creates the tree and hands its root
 * to bind.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dranovan.android.R;

public final class NewslistStoryQueueRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateline;

  @NonNull
  public final ImageButton dropDownItemMenu;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Same object as rootView; assigned by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout storyItemLayout;

  @NonNull
  public final TextView storyType;

  @NonNull
  public final ImageView storyVideo;

  @NonNull
  public final TextView title;

  private NewslistStoryQueueRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateline, @NonNull ImageButton dropDownItemMenu,
      @NonNull ShapeableImageView image, @NonNull ConstraintLayout storyItemLayout,
      @NonNull TextView storyType, @NonNull ImageView storyVideo, @NonNull TextView title) {
    this.rootView = rootView;
    this.dateline = dateline;
    this.dropDownItemMenu = dropDownItemMenu;
    this.image = image;
    this.storyItemLayout = storyItemLayout;
    this.storyType = storyType;
    this.storyVideo = storyVideo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistStoryQueueRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistStoryQueueRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.newslist_story_queue_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistStoryQueueRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dateline;
      TextView dateline = ViewBindings.findChildViewById(rootView, id);
      if (dateline == null) {
        break missingId;
      }

      // The layout ID is drop_down_item_menu, bound to the field dropDownItemMenu.
      id = R.id.drop_down_item_menu;
      ImageButton dropDownItemMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropDownItemMenu == null) {
        break missingId;
      }

      id = R.id.image;
      // If the view with this ID is not a ShapeableImageView, the assignment throws
      // ClassCastException instead of counting as missing.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast without a null check because this is the root itself; it runs after three lookups, so
      // a missing dateline, menu or image is reported before a wrongly typed root would throw
      // ClassCastException.
      ConstraintLayout storyItemLayout = (ConstraintLayout) rootView;

      id = R.id.storyType;
      TextView storyType = ViewBindings.findChildViewById(rootView, id);
      if (storyType == null) {
        break missingId;
      }

      id = R.id.storyVideo;
      ImageView storyVideo = ViewBindings.findChildViewById(rootView, id);
      if (storyVideo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewslistStoryQueueRefreshBinding((ConstraintLayout) rootView, dateline,
          dropDownItemMenu, image, storyItemLayout, storyType, storyVideo, title);
    }
    // With storyVideo absent and the earlier children found, the message names storyVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
