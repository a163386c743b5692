/*
 * Binds the newslist_card_story layout: a LinearLayout root holding byline, dateline, image, title
 * and two story-type text views. bind looks up each child in field order and builds the binding
 * only when all six are found; the first missing one ends the search and its id is reported in a
 * NullPointerException. Both inflate overloads end in bind, so a returned binding holds non-null
 * views.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewslistCardStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView byline;

  @NonNull
  public final TextView dateline;

  @NonNull
  public final ImageView image;

  /**
   * Bound from R.id.story_type, while storyType1 below comes from the separate id R.id.storyType,
   * so the two fields hold different views.
   */
  @NonNull
  public final TextView storyType;

  @NonNull
  public final TextView storyType1;

  @NonNull
  public final TextView title;

  private NewslistCardStoryBinding(@NonNull LinearLayout rootView, @NonNull TextView byline,
      @NonNull TextView dateline, @NonNull ImageView image, @NonNull TextView storyType,
      @NonNull TextView storyType1, @NonNull TextView title) {
    this.rootView = rootView;
    this.byline = byline;
    this.dateline = dateline;
    this.image = image;
    this.storyType = storyType;
    this.storyType1 = storyType1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistCardStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistCardStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newslist_card_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistCardStoryBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on break it holds the id that failed; for example,
    // if image is absent while byline and dateline exist, the message names the image id's
    // resource and the later lookups never run.
    int id;
    missingId: {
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.story_type;
      TextView storyType = ViewBindings.findChildViewById(rootView, id);
      if (storyType == null) {
        break missingId;
      }

      id = R.id.storyType;
      TextView storyType1 = ViewBindings.findChildViewById(rootView, id);
      if (storyType1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown instead of a binding being returned.
      return new NewslistCardStoryBinding((LinearLayout) rootView, byline, dateline, image,
          storyType, storyType1, title);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
