/*
 * Wraps the fragment_vp layout: a FrameLayout root holding an ExoPlayer PlayerView, a poster
 * ImageView and a ProgressBar. inflate builds the tree unattached and passes it to bind. bind
 * looks up the three children in that order and throws naming the first absent one. Callers reach
 * the views through the public final fields.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dranovan.android.R;

public final class FragmentVpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ExoPlayer UI view found under R.id.player. It is typed as PlayerView, so the layout
   * element with that ID must be a PlayerView.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentVpBinding(@NonNull FrameLayout rootView, @NonNull PlayerView player,
      @NonNull ImageView poster, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.player = player;
    this.poster = poster;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. addView runs only for attachToParent,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // player is checked first. With both player and poster absent, the message names player
      // alone.
      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed. A wrong root type therefore
      // shows up as ClassCastException, not as the missing-view message.
      return new FragmentVpBinding((FrameLayout) rootView, player, poster, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
