/*
 * Wraps the video_player_control_view layout so callers get typed references to its duration and
 * position texts, its play and pause buttons and its time bar, without looking each one up by ID.
 * Both inflate overloads build the view tree and pass its root to bind. bind searches that tree
 * for the five IDs in a fixed order. It either returns a binding holding all five or throws naming
 * the first ID it could not find. Only bind creates instances, and their fields never change
 * afterwards.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.dranovan.android.R;

/**
 * A view holder for a {@link FrameLayout} initialized via a {@link androidx.viewbinding.ViewBinding}.
 */
public final class VideoPlayerControlViewBinding implements ViewBinding {
  /**
   * The root view backing the binding
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The @+id/exo_duration view
   */
  @NonNull
  public final TextView exoDuration;

  /**
   * The @+id/exo_pause view
   */
  @NonNull
  public final ImageButton exoPause;

  /**
   * The @+id/exo_play view
   */
  @NonNull
  public final ImageButton exoPlay;

  /**
   * The @+id/exo_position view
   */
  @NonNull
  public final TextView exoPosition;

  /**
   * The @+id/exo_progress view
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  /**
   * Private so that every instance comes from bind, which has already checked each view argument
   * for null before passing it here.
   */
  private VideoPlayerControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  /**
   * Returns the FrameLayout that bind received, which is the top of the inflated layout when the
   * binding was created through inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here in every case: the parent, if any, only supplies layout parameters to
    // the root, and any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.video_player_control_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this fails with a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerControlViewBinding bind(@NonNull View rootView) {
    // The ID of each required view is recorded before lookup so a missing one can be reported.
    int id;
    // Each break jumps past the return to the error path, with id still holding the ID that was
    // just looked up and not found.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a FrameLayout,
      // even when all five children were found.
      return new VideoPlayerControlViewBinding((FrameLayout) rootView, exoDuration, exoPause,
          exoPlay, exoPosition, exoProgress);
    }
    // Example: if exo_duration and exo_pause are found but exo_play is not, id holds
    // R.id.exo_play, and the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
