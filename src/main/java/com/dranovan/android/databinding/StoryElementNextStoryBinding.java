/*
 * Binds the story_element_next_story layout, a FrameLayout root, to an icon, a LinearLayout box
 * and a title TextView. inflate builds the tree and optionally attaches it. bind looks up the
 * three children by id before building the immutable holder, and the first one missing ends
 * binding with a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class StoryElementNextStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout nextStoryBox;

  @NonNull
  public final TextView nextStoryTitle;

  private StoryElementNextStoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout nextStoryBox, @NonNull TextView nextStoryTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.nextStoryBox = nextStoryBox;
    this.nextStoryTitle = nextStoryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementNextStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call; when attachToParent is true the view is
   * added with addView afterwards, so parent must then be non-null.
   */
  @NonNull
  public static StoryElementNextStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_element_next_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementNextStoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Order is icon, nextStoryBox, nextStoryTitle; if only nextStoryTitle is absent, id ends as
    // R.id.nextStoryTitle and getResourceName turns it into the full name for the message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nextStoryBox;
      LinearLayout nextStoryBox = ViewBindings.findChildViewById(rootView, id);
      if (nextStoryBox == null) {
        break missingId;
      }

      id = R.id.nextStoryTitle;
      TextView nextStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextStoryTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded; any other
      // root type throws ClassCastException.
      return new StoryElementNextStoryBinding((FrameLayout) rootView, icon, nextStoryBox,
          nextStoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
