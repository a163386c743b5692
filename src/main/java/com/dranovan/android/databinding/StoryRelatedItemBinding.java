/*
 * Binds the story_related_item layout, exposing its image and two text views under a
 * RelativeLayout root. inflate creates the view tree and hands it to bind. bind checks
 * relatedImage, relatedTime and relatedTitle in that order and builds the binding only when all
 * three exist.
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

public final class StoryRelatedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView relatedImage;

  @NonNull
  public final TextView relatedTime;

  @NonNull
  public final TextView relatedTitle;

  private StoryRelatedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView relatedImage, @NonNull TextView relatedTime,
      @NonNull TextView relatedTitle) {
    this.rootView = rootView;
    this.relatedImage = relatedImage;
    this.relatedTime = relatedTime;
    this.relatedTitle = relatedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryRelatedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryRelatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout parameters. The optional add
    // follows and needs parent to be non-null.
    View root = inflater.inflate(R.layout.story_related_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryRelatedItemBinding bind(@NonNull View rootView) {
    // Tracks which id is being resolved so the exception below can name it.
    int id;
    missingId: {
      id = R.id.relatedImage;
      ImageView relatedImage = ViewBindings.findChildViewById(rootView, id);
      if (relatedImage == null) {
        break missingId;
      }

      id = R.id.relatedTime;
      TextView relatedTime = ViewBindings.findChildViewById(rootView, id);
      if (relatedTime == null) {
        break missingId;
      }

      id = R.id.relatedTitle;
      TextView relatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle == null) {
        break missingId;
      }

      // All three views exist at this point; a root that is not a RelativeLayout would fail this
      // cast.
      return new StoryRelatedItemBinding((RelativeLayout) rootView, relatedImage, relatedTime,
          relatedTitle);
    }
    // If relatedTime is missing, for instance, relatedImage has already been found, id is
    // R.id.relatedTime, and the thrown message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
