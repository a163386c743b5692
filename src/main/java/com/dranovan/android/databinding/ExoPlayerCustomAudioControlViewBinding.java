/*
 * Binds the exo_player_custom_audio_control_view layout: a LinearLayout root holding play and
 * pause buttons, a progress placeholder, headphone and info icons, a listen container, and text
 * views for the listen label and the time left. inflate builds the tree and hands it to bind. bind
 * resolves all eight children in the order they are declared and fails at the first one missing.
 * Callers get direct, typed access to each control through the final public fields.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class ExoPlayerCustomAudioControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  /**
   * Declared as a plain View, so the placeholder may be any view type in the layout.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageView headphoneIcon;

  /**
   * A LinearLayout found beneath the root, not the root itself; the two are separate objects here.
   */
  @NonNull
  public final LinearLayout headphoneListenContainer;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView listenText;

  @NonNull
  public final TextView timeLeft;

  /**
   * All fields are final and set only here, so the binding's view references never change after
   * bind returns.
   */
  private ExoPlayerCustomAudioControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull View exoProgressPlaceholder, @NonNull ImageView headphoneIcon,
      @NonNull LinearLayout headphoneListenContainer, @NonNull ImageView infoIcon,
      @NonNull TextView listenText, @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.headphoneIcon = headphoneIcon;
    this.headphoneListenContainer = headphoneListenContainer;
    this.infoIcon = infoIcon;
    this.listenText = listenText;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerCustomAudioControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerCustomAudioControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; a true attachToParent adds the view below and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.exo_player_custom_audio_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerCustomAudioControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking it up, so when a check breaks out, id names the failing
    // view for the error below.
    missingId: {
      id = R.id.exo_pause;
      // Each lookup's result is cast to the type of the variable it is assigned to, so a view of
      // another type under this id throws ClassCastException.
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      // Because the variable is a plain View, any view type under this id passes; only a missing
      // view stops binding.
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.headphone_icon;
      ImageView headphoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (headphoneIcon == null) {
        break missingId;
      }

      id = R.id.headphone_listen_container;
      LinearLayout headphoneListenContainer = ViewBindings.findChildViewById(rootView, id);
      if (headphoneListenContainer == null) {
        break missingId;
      }

      // For example, if info_icon is missing, the first five views have been found, id becomes
      // R.id.info_icon, and listen_text and time_left are never looked up.
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.listen_text;
      TextView listenText = ViewBindings.findChildViewById(rootView, id);
      if (listenText == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ExoPlayerCustomAudioControlViewBinding((LinearLayout) rootView, exoPause, exoPlay,
          exoProgressPlaceholder, headphoneIcon, headphoneListenContainer, infoIcon, listenText,
          timeLeft);
    }
    // getResourceName turns the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
