/*
 * Binds the stream_live layout, whose root is kept as a plain View, so no cast is applied. bind
 * reads every id once in declaration order. image, story_type and title must be present, while
 * byline, dateline, guideline, storyType, streamType, subtitle and viewerCount may be absent and
 * are stored as null. The guideline child is wrapped in its own WatchitGuidelineBinding. A missing
 * required view ends the search with a NullPointerException naming its id.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class StreamLiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final TextView byline;

  @Nullable
  public final TextView dateline;

  /**
   * Nested binding for the view with id guideline; null when that view is absent.
   */
  @Nullable
  public final WatchitGuidelineBinding guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView storyType;

  @Nullable
  public final TextView storyType1;

  @Nullable
  public final TextView streamType;

  @Nullable
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @Nullable
  public final TextView viewerCount;

  private StreamLiveBinding(@NonNull View rootView, @Nullable TextView byline,
      @Nullable TextView dateline, @Nullable WatchitGuidelineBinding guideline,
      @NonNull ImageView image, @NonNull TextView storyType, @Nullable TextView storyType1,
      @Nullable TextView streamType, @Nullable TextView subtitle, @NonNull TextView title,
      @Nullable TextView viewerCount) {
    this.rootView = rootView;
    this.byline = byline;
    this.dateline = dateline;
    this.guideline = guideline;
    this.image = image;
    this.storyType = storyType;
    this.storyType1 = storyType1;
    this.streamType = streamType;
    this.subtitle = subtitle;
    this.title = title;
    this.viewerCount = viewerCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamLiveBinding bind(@NonNull View rootView) {
    // Assigned only before the required lookups, so after a break it names the required view that
    // failed. Optional lookups use their ids inline and leave it untouched.
    int id;
    missingId: {
      TextView byline = ViewBindings.findChildViewById(rootView, R.id.byline);

      TextView dateline = ViewBindings.findChildViewById(rootView, R.id.dateline);

      // Only a view that was found is passed to WatchitGuidelineBinding.bind; its absence is not
      // an error and leaves guideline1 null.
      View guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      WatchitGuidelineBinding guideline1;
      if (guideline != null) {
        guideline1 = WatchitGuidelineBinding.bind(guideline);
      } else {
        guideline1 = null;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Example: if image is found but story_type is not, id is R.id.story_type when the block is
      // exited, and that name appears in the message.
      id = R.id.story_type;
      TextView storyType = ViewBindings.findChildViewById(rootView, id);
      if (storyType == null) {
        break missingId;
      }

      TextView storyType1 = ViewBindings.findChildViewById(rootView, R.id.storyType);

      TextView streamType = ViewBindings.findChildViewById(rootView, R.id.streamType);

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      TextView viewerCount = ViewBindings.findChildViewById(rootView, R.id.viewerCount);

      // rootView is passed as-is, since the root field is typed View.
      return new StreamLiveBinding(rootView, byline, dateline, guideline1, image, storyType,
          storyType1, streamType, subtitle, title, viewerCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
