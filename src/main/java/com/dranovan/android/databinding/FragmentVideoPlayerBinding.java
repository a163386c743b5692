/*
 * Wraps the fragment_video_player layout. inflate builds the tree unattached, and bind resolves
 * eleven child views by ID in a fixed order: countdown, details, likeButton, playerContainer,
 * saveButton, shareButton, time, title, videoStatusBar, videoType and viewerCount. The
 * ConstraintLayout root is exposed both through getRoot and as constraintLayout. All the views are
 * handed to the private constructor as one set. If a lookup returns null, bind stops and throws
 * naming that view.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final ScrollView details;

  @NonNull
  public final TextView likeButton;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout videoStatusBar;

  @NonNull
  public final TextView videoType;

  @NonNull
  public final TextView viewerCount;

  private FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView countdown,
      @NonNull ScrollView details, @NonNull TextView likeButton,
      @NonNull FrameLayout playerContainer, @NonNull TextView saveButton,
      @NonNull TextView shareButton, @NonNull TextView time, @NonNull TextView title,
      @NonNull FrameLayout videoStatusBar, @NonNull TextView videoType,
      @NonNull TextView viewerCount) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.countdown = countdown;
    this.details = details;
    this.likeButton = likeButton;
    this.playerContainer = playerContainer;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.time = time;
    this.title = title;
    this.videoStatusBar = videoStatusBar;
    this.videoType = videoType;
    this.viewerCount = viewerCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root while still using the parent's layout
    // parameters. Attaching follows only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. Whichever lookup fails first leaves its ID here for the
    // error message.
    int id;
    missingId: {
      // Cast before the lookups, so a non-ConstraintLayout root throws ClassCastException before
      // any view is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The lookup order decides which view is reported. If both countdown and viewerCount are
      // absent, only countdown is named, because the first break ends the search.
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.details;
      ScrollView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.likeButton;
      TextView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoStatusBar;
      FrameLayout videoStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusBar == null) {
        break missingId;
      }

      id = R.id.videoType;
      TextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      id = R.id.viewerCount;
      TextView viewerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerCount == null) {
        break missingId;
      }

      // The arguments are positional and eight of them are TextViews. Swapping two, such as time
      // and title, would still compile but would bind the wrong views. The order must match the
      // constructor's parameter list.
      return new FragmentVideoPlayerBinding((ConstraintLayout) rootView, constraintLayout,
          countdown, details, likeButton, playerContainer, saveButton, shareButton, time, title,
          videoStatusBar, videoType, viewerCount);
    }
    // Reached only through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
