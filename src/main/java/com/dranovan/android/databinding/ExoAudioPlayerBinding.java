/*
 * Binds the exo_audio_player layout: a LinearLayout root containing one ExoPlayer PlayerView.
 * inflate creates the views and passes the root to bind. bind requires that the audio_player_view
 * child exists and wraps it with the root.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dranovan.android.R;

public final class ExoAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerView audioPlayerView;

  private ExoAudioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerView audioPlayerView) {
    this.rootView = rootView;
    this.audioPlayerView = audioPlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view is attached below when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.exo_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any break means audio_player_view was not found, and id still holds that
    // id.
    missingId: {
      id = R.id.audio_player_view;
      // The found view is cast to PlayerView when it is assigned; a view of another type under
      // this id throws ClassCastException.
      PlayerView audioPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ExoAudioPlayerBinding((LinearLayout) rootView, audioPlayerView);
    }
    // The message built here ends with the full resource name of audio_player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
