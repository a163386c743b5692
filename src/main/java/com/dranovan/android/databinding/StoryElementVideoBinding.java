/*
 * Wraps the story_element_video layout in an object whose final fields hold its six child views,
 * so callers can reach them without repeated lookups. Both inflate overloads end in bind. bind
 * finds each child by id in a fixed order and builds the binding only when every one is present.
 * The first absent id stops the search with a NullPointerException that names it.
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

public final class StoryElementVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView videoPoster;

  @NonNull
  public final FrameLayout videoPosterBox;

  @NonNull
  public final ImageView videoSourceIcon;

  @NonNull
  public final TextView videoTitle;

  private StoryElementVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView videoDuration, @NonNull ImageView videoIcon,
      @NonNull ImageView videoPoster, @NonNull FrameLayout videoPosterBox,
      @NonNull ImageView videoSourceIcon, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoDuration = videoDuration;
    this.videoIcon = videoIcon;
    this.videoPoster = videoPoster;
    this.videoPosterBox = videoPosterBox;
    this.videoSourceIcon = videoSourceIcon;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryElementVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent shape the layout parameters and puts off
    // the add. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.story_element_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementVideoBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.videoDuration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoPoster;
      ImageView videoPoster = ViewBindings.findChildViewById(rootView, id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.videoPosterBox;
      FrameLayout videoPosterBox = ViewBindings.findChildViewById(rootView, id);
      if (videoPosterBox == null) {
        break missingId;
      }

      id = R.id.videoSourceIcon;
      ImageView videoSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoSourceIcon == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new StoryElementVideoBinding((RelativeLayout) rootView, videoDuration, videoIcon,
          videoPoster, videoPosterBox, videoSourceIcon, videoTitle);
    }
    // Converts the numeric id to its resource name. For example, if videoDuration and videoIcon
    // were found but videoPoster was not, the message ends with videoPoster's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
