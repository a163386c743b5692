/*
 * Gives typed access to the story_video_item layout: a RelativeLayout root plus two text views,
 * three images and the videoPosterBox FrameLayout. Both inflate overloads end in bind, so every
 * binding passes the same checks. bind looks up the six ids in declaration order and passes each
 * found view to the matching constructor argument. It throws a NullPointerException naming the
 * first id that yields no view.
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

public final class StoryVideoItemBinding implements ViewBinding {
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

  private StoryVideoItemBinding(@NonNull RelativeLayout rootView,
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
  public static StoryVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: parent is null and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the explicit addView is the only attach step. It requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.story_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryVideoItemBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so when the block is left early it identifies the view that
    // was not found.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing. For
      // example, with videoIcon and videoTitle both absent, only videoIcon is named.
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

      // The cast assumes the layout's root is a RelativeLayout.
      return new StoryVideoItemBinding((RelativeLayout) rootView, videoDuration, videoIcon,
          videoPoster, videoPosterBox, videoSourceIcon, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
