/*
 * Binds story_menu_popup_layout: a LinearLayout root holding three FrameLayout entries for copy
 * link, save and share, plus the TextView with id text_save_story_menu. inflate builds the tree
 * and passes it to bind. bind finds the four children by id in a fixed order and fails with a
 * NullPointerException on the first one not present.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class StoryMenuPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout menuCopyLinkStory;

  @NonNull
  public final FrameLayout menuSaveStory;

  @NonNull
  public final FrameLayout menuShareStory;

  @NonNull
  public final TextView textSaveStoryMenu;

  private StoryMenuPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout menuCopyLinkStory, @NonNull FrameLayout menuSaveStory,
      @NonNull FrameLayout menuShareStory, @NonNull TextView textSaveStoryMenu) {
    this.rootView = rootView;
    this.menuCopyLinkStory = menuCopyLinkStory;
    this.menuSaveStory = menuSaveStory;
    this.menuShareStory = menuShareStory;
    this.textSaveStoryMenu = textSaveStoryMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.story_menu_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryMenuPopupLayoutBinding bind(@NonNull View rootView) {
    // Last id looked up; after the label's break it still points at the missing view.
    int id;
    missingId: {
      // Layout ids use underscores while fields use camel case; for example, menu_copy_link_story
      // is stored in menuCopyLinkStory.
      id = R.id.menu_copy_link_story;
      FrameLayout menuCopyLinkStory = ViewBindings.findChildViewById(rootView, id);
      if (menuCopyLinkStory == null) {
        break missingId;
      }

      id = R.id.menu_save_story;
      FrameLayout menuSaveStory = ViewBindings.findChildViewById(rootView, id);
      if (menuSaveStory == null) {
        break missingId;
      }

      id = R.id.menu_share_story;
      FrameLayout menuShareStory = ViewBindings.findChildViewById(rootView, id);
      if (menuShareStory == null) {
        break missingId;
      }

      id = R.id.text_save_story_menu;
      TextView textSaveStoryMenu = ViewBindings.findChildViewById(rootView, id);
      if (textSaveStoryMenu == null) {
        break missingId;
      }

      // Built only when all four views were found; the root is cast to LinearLayout.
      return new StoryMenuPopupLayoutBinding((LinearLayout) rootView, menuCopyLinkStory,
          menuSaveStory, menuShareStory, textSaveStoryMenu);
    }
    // For example, if menu_share_story is missing, the message names that id even though the two
    // earlier entries were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
