/*
 * Binds the story_element_key_takeaways_box layout, a ConstraintLayout root, to six typed child
 * views, one of them a ComposeView. inflate builds the tree and optionally attaches it to a
 * parent. bind then looks up the children in a fixed order and builds an immutable holder. The
 * first child not found ends binding with a NullPointerException carrying its resource name.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class StoryElementKeyTakeawaysBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carrotIcon;

  /**
   * A ComposeView holds Compose UI inside this view hierarchy; the binding only keeps the
   * reference and sets no content on it.
   */
  @NonNull
  public final ComposeView getUpdatesButtonCompose;

  /**
   * Obtained by an id lookup, not from the root cast, so it need not be the same view as getRoot()
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout keyTakeawaysBox;

  @NonNull
  public final FrameLayout keyTakeawaysFrame;

  @NonNull
  public final LinearLayout keyTakeawaysLayout;

  @NonNull
  public final TextView titleKeyTakeaways;

  private StoryElementKeyTakeawaysBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carrotIcon, @NonNull ComposeView getUpdatesButtonCompose,
      @NonNull ConstraintLayout keyTakeawaysBox, @NonNull FrameLayout keyTakeawaysFrame,
      @NonNull LinearLayout keyTakeawaysLayout, @NonNull TextView titleKeyTakeaways) {
    this.rootView = rootView;
    this.carrotIcon = carrotIcon;
    this.getUpdatesButtonCompose = getUpdatesButtonCompose;
    this.keyTakeawaysBox = keyTakeawaysBox;
    this.keyTakeawaysFrame = keyTakeawaysFrame;
    this.keyTakeawaysLayout = keyTakeawaysLayout;
    this.titleKeyTakeaways = titleKeyTakeaways;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementKeyTakeawaysBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflated with attachToRoot false, so parent only lends layout parameters; addView runs
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static StoryElementKeyTakeawaysBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_element_key_takeaways_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementKeyTakeawaysBoxBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups run carrot_icon, get_updates_button_compose, key_takeaways_box, key_takeaways_frame,
    // key_takeaways_layout, title_key_takeaways; e.g. with the first three present and
    // key_takeaways_frame absent, id is R.id.key_takeaways_frame at the break and later ids are
    // never searched.
    missingId: {
      id = R.id.carrot_icon;
      ImageView carrotIcon = ViewBindings.findChildViewById(rootView, id);
      if (carrotIcon == null) {
        break missingId;
      }

      id = R.id.get_updates_button_compose;
      ComposeView getUpdatesButtonCompose = ViewBindings.findChildViewById(rootView, id);
      if (getUpdatesButtonCompose == null) {
        break missingId;
      }

      id = R.id.key_takeaways_box;
      ConstraintLayout keyTakeawaysBox = ViewBindings.findChildViewById(rootView, id);
      if (keyTakeawaysBox == null) {
        break missingId;
      }

      id = R.id.key_takeaways_frame;
      FrameLayout keyTakeawaysFrame = ViewBindings.findChildViewById(rootView, id);
      if (keyTakeawaysFrame == null) {
        break missingId;
      }

      id = R.id.key_takeaways_layout;
      LinearLayout keyTakeawaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyTakeawaysLayout == null) {
        break missingId;
      }

      id = R.id.title_key_takeaways;
      TextView titleKeyTakeaways = ViewBindings.findChildViewById(rootView, id);
      if (titleKeyTakeaways == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a missing child is
      // reported before a wrong root type, which throws ClassCastException here.
      return new StoryElementKeyTakeawaysBoxBinding((ConstraintLayout) rootView, carrotIcon,
          getUpdatesButtonCompose, keyTakeawaysBox, keyTakeawaysFrame, keyTakeawaysLayout,
          titleKeyTakeaways);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
