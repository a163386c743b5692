/*
 * Holds direct references to the six children of the story_element_youtube_embed layout, under a
 * RelativeLayout root; they use the same ids and view types as the video element layout. Callers
 * either inflate, which creates the view tree and then calls bind, or call bind on a tree that is
 * already inflated. bind resolves the ids one by one and returns the binding only if none is
 * missing. The first null result stops it with a NullPointerException carrying that id's resource
 * name.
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

public final class StoryElementYoutubeEmbedBinding implements ViewBinding {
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

  private StoryElementYoutubeEmbedBinding(@NonNull RelativeLayout rootView,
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
  public static StoryElementYoutubeEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryElementYoutubeEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the add happens in one place below. With attachToParent true
    // and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.story_element_youtube_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementYoutubeEmbedBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after any break, it still holds the id that failed.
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

      // Only reached after all six checks pass; rootView must be a RelativeLayout for the cast to
      // succeed.
      return new StoryElementYoutubeEmbedBinding((RelativeLayout) rootView, videoDuration,
          videoIcon, videoPoster, videoPosterBox, videoSourceIcon, videoTitle);
    }
    // Example: if videoSourceIcon is absent, id equals R.id.videoSourceIcon here and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
