/*
 * Binds the news_pager_story layout. Its ScrollView root holds title, author, time and body text
 * views, an image inside a FrameLayout, and a HorizontalScrollView box. The inflate overloads
 * create the tree and call bind, which finds the seven child views in a fixed order and passes
 * them with the root to the private constructor. A missing id ends the lookups at once with a
 * NullPointerException naming it. The root has no public field of its own and is reached only
 * through getRoot.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewsPagerStoryBinding implements ViewBinding {
  /**
   * Root of the tree, typed ScrollView; unlike some sibling bindings, no public field duplicates
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HorizontalScrollView imageGalleryBox;

  @NonNull
  public final TextView storyAuthor;

  @NonNull
  public final TextView storyBody;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final FrameLayout storyImageBox;

  @NonNull
  public final TextView storyTime;

  @NonNull
  public final TextView storyTitle;

  private NewsPagerStoryBinding(@NonNull ScrollView rootView,
      @NonNull HorizontalScrollView imageGalleryBox, @NonNull TextView storyAuthor,
      @NonNull TextView storyBody, @NonNull ImageView storyImage,
      @NonNull FrameLayout storyImageBox, @NonNull TextView storyTime,
      @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.imageGalleryBox = imageGalleryBox;
    this.storyAuthor = storyAuthor;
    this.storyBody = storyBody;
    this.storyImage = storyImage;
    this.storyImageBox = storyImageBox;
    this.storyTime = storyTime;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsPagerStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsPagerStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false here so the inflater returns the root itself; addView below attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.news_pager_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ScrollView root with all seven ids below it. For example, if storyImageBox is missing,
   * four lookups succeed, the fifth breaks out, and the message names storyImageBox.
   */
  @NonNull
  public static NewsPagerStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageGalleryBox;
      HorizontalScrollView imageGalleryBox = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryBox == null) {
        break missingId;
      }

      id = R.id.storyAuthor;
      TextView storyAuthor = ViewBindings.findChildViewById(rootView, id);
      if (storyAuthor == null) {
        break missingId;
      }

      id = R.id.storyBody;
      TextView storyBody = ViewBindings.findChildViewById(rootView, id);
      if (storyBody == null) {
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

      // The root is cast only here, after all lookups, so a wrong root type fails with
      // ClassCastException only once every child has been found.
      return new NewsPagerStoryBinding((ScrollView) rootView, imageGalleryBox, storyAuthor,
          storyBody, storyImage, storyImageBox, storyTime, storyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
