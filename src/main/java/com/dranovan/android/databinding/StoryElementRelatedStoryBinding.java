/*
 * Binds the story_element_related_story layout, a RelativeLayout root with one required TextView,
 * relatedTitle. inflate builds the view and optionally attaches it to a parent, then bind looks up
 * the title by id and returns a holder with the root and the title.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class StoryElementRelatedStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView relatedTitle;

  private StoryElementRelatedStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView relatedTitle) {
    this.rootView = rootView;
    this.relatedTitle = relatedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementRelatedStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches on its own (attachToRoot false); addView runs only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static StoryElementRelatedStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_element_related_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementRelatedStoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // With a single lookup, id can only be R.id.relatedTitle at the break, so a missing title is
    // the only NullPointerException case; a root that is not a RelativeLayout fails the cast at
    // the return instead.
    missingId: {
      id = R.id.relatedTitle;
      TextView relatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle == null) {
        break missingId;
      }

      return new StoryElementRelatedStoryBinding((RelativeLayout) rootView, relatedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
