/*
 * Binds the story_element_text layout, a LinearLayout root, to a text TextView and a divider kept
 * as a plain View. inflate builds and optionally attaches the tree. bind looks up both children by
 * id before building the holder, throwing a NullPointerException with the resource name of the
 * first one missing.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class StoryElementTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View textLineDivider;

  private StoryElementTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull View textLineDivider) {
    this.rootView = rootView;
    this.text = text;
    this.textLineDivider = textLineDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false; addView runs only when attachToParent is true, and then parent
   * must be non-null.
   */
  @NonNull
  public static StoryElementTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_element_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementTextBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // text is searched before text_line_divider, so if both are missing the message names text;
    // the root is cast to LinearLayout only after both are found.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_line_divider;
      View textLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (textLineDivider == null) {
        break missingId;
      }

      return new StoryElementTextBinding((LinearLayout) rootView, text, textLineDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
