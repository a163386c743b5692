/*
 * Binds the story_element_quote layout, a LinearLayout root holding two TextViews, attribution and
 * quote. inflate creates the views and optionally adds them to a parent. bind finds both children
 * by id and wraps them with the root in an immutable holder, throwing a NullPointerException with
 * the resource name of the first child not found.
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

public final class StoryElementQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attribution;

  @NonNull
  public final TextView quote;

  private StoryElementQuoteBinding(@NonNull LinearLayout rootView, @NonNull TextView attribution,
      @NonNull TextView quote) {
    this.rootView = rootView;
    this.attribution = attribution;
    this.quote = quote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryElementQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached (attachToRoot false) and adds the view to parent only when attachToParent is
   * true; a null parent with true makes addView throw.
   */
  @NonNull
  public static StoryElementQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_element_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryElementQuoteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // attribution is checked before quote, so if both are missing the message names attribution;
    // the LinearLayout cast comes only after both are found.
    missingId: {
      id = R.id.attribution;
      TextView attribution = ViewBindings.findChildViewById(rootView, id);
      if (attribution == null) {
        break missingId;
      }

      id = R.id.quote;
      TextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      return new StoryElementQuoteBinding((LinearLayout) rootView, attribution, quote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
