/*
 * Binds newslist_story, whose root may be any View and which mixes required and optional children.
 * bind tries each child in turn: byline, dateline, image, storyType and title must exist, while
 * bottom_Border, siteName and the two sub-layouts may be absent and then stay null. Two children
 * are wrapped in their own bindings, NewslistBorderBinding and NewslistGuidelineBinding, instead
 * of being stored as plain views.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewslistStoryBinding implements ViewBinding {
  /**
   * Typed as View rather than as a layout class, so bind never casts the root.
   */
  @NonNull
  private final View rootView;

  /**
   * Comes from R.id.bottom_Border, a different ID from the R.id.bottomBorder view that backs
   * bottomBorder1.
   */
  @Nullable
  public final View bottomBorder;

  /**
   * Null when no R.id.bottomBorder child exists; otherwise it wraps that child through
   * NewslistBorderBinding.bind.
   */
  @Nullable
  public final NewslistBorderBinding bottomBorder1;

  @NonNull
  public final TextView byline;

  @NonNull
  public final TextView dateline;

  @Nullable
  public final NewslistGuidelineBinding guideline;

  @NonNull
  public final ImageView image;

  @Nullable
  public final TextView siteName;

  @NonNull
  public final TextView storyType;

  @NonNull
  public final TextView title;

  private NewslistStoryBinding(@NonNull View rootView, @Nullable View bottomBorder,
      @Nullable NewslistBorderBinding bottomBorder1, @NonNull TextView byline,
      @NonNull TextView dateline, @Nullable NewslistGuidelineBinding guideline,
      @NonNull ImageView image, @Nullable TextView siteName, @NonNull TextView storyType,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.bottomBorder1 = bottomBorder1;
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newslist_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Optional lookups pass the ID directly and leave id untouched, so a missing optional view
      // never reaches the exception or appears in its message.
      View bottomBorder = ViewBindings.findChildViewById(rootView, R.id.bottom_Border);
      View bottomBorder2 = ViewBindings.findChildViewById(rootView, R.id.bottomBorder);
      NewslistBorderBinding bottomBorder1;
      // NewslistBorderBinding.bind is called only when the child exists; otherwise bottomBorder1
      // stays null.
      if (bottomBorder2 != null) {
        bottomBorder1 = NewslistBorderBinding.bind(bottomBorder2);
      } else {
        bottomBorder1 = null;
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

      NewslistGuidelineBinding guideline;
      // Optional like the border: guideline stays null when this child is absent.
      View guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline2 != null) {
        guideline = NewslistGuidelineBinding.bind(guideline2);
      } else {
        guideline = null;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Optional: siteName is stored as found, possibly null.
      TextView siteName = ViewBindings.findChildViewById(rootView, R.id.siteName);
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

      // rootView is passed through without a cast, so any View type is accepted as the root.
      return new NewslistStoryBinding(rootView, bottomBorder, bottomBorder1, byline, dateline,
          guideline, image, siteName, storyType, title);
    }
    // Only required IDs can appear here: with byline found but dateline and image both missing,
    // the message names dateline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
