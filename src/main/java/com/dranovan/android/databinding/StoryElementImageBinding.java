/*
 * Binds the story_element_image layout, a RelativeLayout root, to typed child views. inflate
 * builds the tree from the layout and optionally adds it to a parent, then hands the root to bind,
 * which looks up each required child by id and builds an immutable holder. A missing child ends
 * binding with a NullPointerException naming that id.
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

public final class StoryElementImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imageCredit;

  /**
   * Same object as getRoot(): bind casts the root itself into this field instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout imageHolder;

  @NonNull
  public final ImageView imageZoom;

  private StoryElementImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView imageCredit, @NonNull RelativeLayout imageHolder,
      @NonNull ImageView imageZoom) {
    this.rootView = rootView;
    this.image = image;
    this.imageCredit = imageCredit;
    this.imageHolder = imageHolder;
    this.imageZoom = imageZoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a given parent only supplies layout
   * parameters; the view is added by addView only when attachToParent is true, and then parent
   * must be non-null.
   */
  @NonNull
  public static StoryElementImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_element_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing id; e.g. with
    // image and imageCredit present but imageZoom absent, id is R.id.imageZoom and the message
    // names it.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCredit;
      TextView imageCredit = ViewBindings.findChildViewById(rootView, id);
      if (imageCredit == null) {
        break missingId;
      }

      // The root is cast here, before imageZoom is checked, so a root that is not a RelativeLayout
      // throws ClassCastException even when imageZoom is missing.
      RelativeLayout imageHolder = (RelativeLayout) rootView;

      id = R.id.imageZoom;
      ImageView imageZoom = ViewBindings.findChildViewById(rootView, id);
      if (imageZoom == null) {
        break missingId;
      }

      return new StoryElementImageBinding((RelativeLayout) rootView, image, imageCredit,
          imageHolder, imageZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
