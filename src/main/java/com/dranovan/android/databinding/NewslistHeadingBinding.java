/*
 * Binds the newslist_heading layout: the RelativeLayout root, also exposed as headingContainer,
 * and a title text view found by id. bind casts the root first and then looks up the title,
 * throwing a NullPointerException that names the title id if it is absent.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewslistHeadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headingContainer;

  @NonNull
  public final TextView title;

  private NewslistHeadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headingContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.headingContainer = headingContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newslist_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistHeadingBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type throws ClassCastException even
    // when title exists.
    RelativeLayout headingContainer = (RelativeLayout) rootView;

    int id;
    // With a single lookup, the break can only mean title is missing, so id holds R.id.title
    // whenever the error code runs.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewslistHeadingBinding((RelativeLayout) rootView, headingContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
