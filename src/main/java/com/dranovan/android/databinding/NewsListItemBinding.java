/*
 * Binds the news_list_item layout: a RelativeLayout root holding a dateline text, a title text and
 * an image. inflate builds the tree, and bind checks the three child ids in order, throwing a
 * NullPointerException that names the first missing id. The root is also exposed as newsListItem.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateline;

  /**
   * Same object as the root returned by getRoot; bind fills it with a cast rather than an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout newsListItem;

  @NonNull
  public final ImageView readBorder;

  @NonNull
  public final TextView title;

  private NewsListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateline,
      @NonNull RelativeLayout newsListItem, @NonNull ImageView readBorder, @NonNull TextView title) {
    this.rootView = rootView;
    this.dateline = dateline;
    this.newsListItem = newsListItem;
    this.readBorder = readBorder;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off gives the root parent-based layout parameters while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.news_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateline;
      TextView dateline = ViewBindings.findChildViewById(rootView, id);
      if (dateline == null) {
        break missingId;
      }

      // The root cannot be found by a child lookup, so it is cast in place; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout newsListItem = (RelativeLayout) rootView;

      id = R.id.readBorder;
      ImageView readBorder = ViewBindings.findChildViewById(rootView, id);
      if (readBorder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewsListItemBinding((RelativeLayout) rootView, dateline, newsListItem, readBorder,
          title);
    }
    // Uses the id left by the failed lookup, for example title when dateline and readBorder were
    // both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
