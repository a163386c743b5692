/*
 * Binds the media_player_activity layout: a RelativeLayout root with a VideoView and a
 * ProgressBar. inflate produces the tree, and bind resolves both children by id. If one is absent,
 * bind throws an exception naming the first one missing, so callers get either a fully populated
 * binding or an exception.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class MediaPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoView playerView;

  @NonNull
  public final ProgressBar progressBar;

  private MediaPlayerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoView playerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached. It is added to parent only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.media_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id player_view maps to the field playerView. It is looked up first, so it is the one
      // reported if both views are missing.
      id = R.id.player_view;
      VideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; any other root type throws ClassCastException.
      return new MediaPlayerActivityBinding((RelativeLayout) rootView, playerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
