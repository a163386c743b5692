/*
 * Binds the news_stack_item layout: a RelativeLayout root with one image and one title text. bind
 * checks the two ids in order and throws a NullPointerException naming the first missing one. The
 * root is returned by getRoot and also kept as newsStackItem.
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

public final class NewsStackItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The root itself, filled by a cast in bind, not by a lookup.
   */
  @NonNull
  public final RelativeLayout newsStackItem;

  @NonNull
  public final TextView title;

  private NewsStackItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout newsStackItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.newsStackItem = newsStackItem;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsStackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsStackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but returns the root; addView below attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.news_stack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsStackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast before the title lookup, so a root of the wrong type throws ClassCastException before
      // title is checked.
      RelativeLayout newsStackItem = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewsStackItemBinding((RelativeLayout) rootView, image, newsStackItem, title);
    }
    // id still holds the failed lookup, either image or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
