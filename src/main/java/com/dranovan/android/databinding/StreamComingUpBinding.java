/*
 * Binds the stream_coming_up layout, where title is the only required view and the other six are
 * optional. bind runs all lookups without stopping and keeps null for any optional view that is
 * absent. It throws a NullPointerException only if title is missing, and inflate funnels into
 * bind.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class StreamComingUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final TextView byline;

  @Nullable
  public final TextView dateline;

  @Nullable
  public final ImageView image;

  @Nullable
  public final TextView storyType;

  @Nullable
  public final TextView storyType1;

  @Nullable
  public final TextView time;

  @NonNull
  public final TextView title;

  private StreamComingUpBinding(@NonNull LinearLayout rootView, @Nullable TextView byline,
      @Nullable TextView dateline, @Nullable ImageView image, @Nullable TextView storyType,
      @Nullable TextView storyType1, @Nullable TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.byline = byline;
    this.dateline = dateline;
    this.image = image;
    this.storyType = storyType;
    this.storyType1 = storyType1;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamComingUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamComingUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.stream_coming_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamComingUpBinding bind(@NonNull View rootView) {
    TextView byline = ViewBindings.findChildViewById(rootView, R.id.byline);

    TextView dateline = ViewBindings.findChildViewById(rootView, R.id.dateline);

    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);

    // Two different ids are read: story_type fills storyType, while the id spelled storyType fills
    // storyType1.
    TextView storyType = ViewBindings.findChildViewById(rootView, R.id.story_type);

    TextView storyType1 = ViewBindings.findChildViewById(rootView, R.id.storyType);

    TextView time = ViewBindings.findChildViewById(rootView, R.id.time);

    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    // With a single required view, no label or id variable is needed, so the check uses R.id.title
    // directly.
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
    return new StreamComingUpBinding((LinearLayout) rootView, byline, dateline, image, storyType,
        storyType1, time, title);
  }
}
