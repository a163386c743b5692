/*
 * Binds the newslist_featured_story layout: a RelativeLayout root containing views with ids
 * breakingBanner, image, storyImageBox (a FrameLayout) and title. bind looks these up in that
 * order and stops at the first missing one, throwing a NullPointerException with its id; otherwise
 * it returns a binding holding all four views.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewslistFeaturedStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView breakingBanner;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout storyImageBox;

  @NonNull
  public final TextView title;

  private NewslistFeaturedStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView breakingBanner, @NonNull ImageView image,
      @NonNull FrameLayout storyImageBox, @NonNull TextView title) {
    this.rootView = rootView;
    this.breakingBanner = breakingBanner;
    this.image = image;
    this.storyImageBox = storyImageBox;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistFeaturedStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistFeaturedStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newslist_featured_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistFeaturedStoryBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break leaves it naming the missing view; with
    // breakingBanner and image present but storyImageBox absent, the title lookup is skipped and
    // the error names the storyImageBox resource.
    missingId: {
      id = R.id.breakingBanner;
      TextView breakingBanner = ViewBindings.findChildViewById(rootView, id);
      if (breakingBanner == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.storyImageBox;
      FrameLayout storyImageBox = ViewBindings.findChildViewById(rootView, id);
      if (storyImageBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast comes only after all four lookups succeed, so
      // a missing view is reported before a wrong root type would be.
      return new NewslistFeaturedStoryBinding((RelativeLayout) rootView, breakingBanner, image,
          storyImageBox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
