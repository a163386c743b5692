/*
 * Binds the story_element_title_image layout, a LinearLayout root, to twelve typed child views:
 * seven TextViews, two ImageViews, a FrameLayout and two LinearLayouts. inflate builds the tree
 * and optionally attaches it to a parent. bind then looks up every child by id in field
 * declaration order, and only when all are found does it cast the root and build the immutable
 * holder. The first child not found ends binding with a NullPointerException naming its resource.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class StoryElementTitleImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentsButton;

  @NonNull
  public final TextView galleryButton;

  @NonNull
  public final ImageView imageCaptionView;

  /**
   * Bound as a LinearLayout container; storyUpdatedFlag and storyUpdatedTime are looked up
   * separately from the root, not through this view.
   */
  @NonNull
  public final LinearLayout showUpdatedTimestamp;

  @NonNull
  public final TextView storyAuthor;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final FrameLayout storyImageBox;

  @NonNull
  public final TextView storyTime;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final TextView storyUpdatedFlag;

  @NonNull
  public final TextView storyUpdatedTime;

  @NonNull
  public final LinearLayout toolBox;

  /**
   * Private, so instances come only from bind, which passes views that were all found under the
   * same root.
   */
  private StoryElementTitleImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentsButton, @NonNull TextView galleryButton,
      @NonNull ImageView imageCaptionView, @NonNull LinearLayout showUpdatedTimestamp,
      @NonNull TextView storyAuthor, @NonNull ImageView storyImage,
      @NonNull FrameLayout storyImageBox, @NonNull TextView storyTime,
      @NonNull TextView storyTitle, @NonNull TextView storyUpdatedFlag,
      @NonNull TextView storyUpdatedTime, @NonNull LinearLayout toolBox) {
    this.rootView = rootView;
    this.commentsButton = commentsButton;
    this.galleryButton = galleryButton;
    this.imageCaptionView = imageCaptionView;
    this.showUpdatedTimestamp = showUpdatedTimestamp;
    this.storyAuthor = storyAuthor;
    this.storyImage = storyImage;
    this.storyImageBox = storyImageBox;
    this.storyTime = storyTime;
    this.storyTitle = storyTitle;
    this.storyUpdatedFlag = storyUpdatedFlag;
    this.storyUpdatedTime = storyUpdatedTime;
    this.toolBox = toolBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementTitleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflated with attachToRoot false, then added with addView only when attachToParent is
   * true; true with a null parent makes addView throw, while a non-null parent without attaching
   * only shapes the layout parameters.
   */
  @NonNull
  public static StoryElementTitleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_element_title_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementTitleImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The twelve lookups run in declaration order and stop at the first failure; e.g. if
    // storyImage is missing, the five ids before it succeeded, id holds R.id.storyImage, and the
    // six ids after it are never searched.
    missingId: {
      id = R.id.commentsButton;
      TextView commentsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      TextView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.imageCaptionView;
      ImageView imageCaptionView = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptionView == null) {
        break missingId;
      }

      id = R.id.showUpdatedTimestamp;
      LinearLayout showUpdatedTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (showUpdatedTimestamp == null) {
        break missingId;
      }

      id = R.id.storyAuthor;
      TextView storyAuthor = ViewBindings.findChildViewById(rootView, id);
      if (storyAuthor == null) {
        break missingId;
      }

      id = R.id.storyImage;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.storyImageBox;
      FrameLayout storyImageBox = ViewBindings.findChildViewById(rootView, id);
      if (storyImageBox == null) {
        break missingId;
      }

      id = R.id.storyTime;
      TextView storyTime = ViewBindings.findChildViewById(rootView, id);
      if (storyTime == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.storyUpdatedFlag;
      TextView storyUpdatedFlag = ViewBindings.findChildViewById(rootView, id);
      if (storyUpdatedFlag == null) {
        break missingId;
      }

      id = R.id.storyUpdatedTime;
      TextView storyUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (storyUpdatedTime == null) {
        break missingId;
      }

      id = R.id.toolBox;
      LinearLayout toolBox = ViewBindings.findChildViewById(rootView, id);
      if (toolBox == null) {
        break missingId;
      }

      // Reached only when all twelve children exist; the root cast to LinearLayout is the last
      // check and throws ClassCastException for any other root type.
      return new StoryElementTitleImageBinding((LinearLayout) rootView, commentsButton, galleryButton,
          imageCaptionView, showUpdatedTimestamp, storyAuthor, storyImage, storyImageBox, storyTime,
          storyTitle, storyUpdatedFlag, storyUpdatedTime, toolBox);
    }
    // getResourceName gives the full package:type/entry name for the id, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
