/*
 * Holds the debug menu screen's toolbar and content frame. inflate creates the layout and bind
 * finds the two views by id before wrapping them with the LinearLayout root. A missing toolbar or
 * frame makes bind throw a NullPointerException with that id's name.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

/**
 * Holds the views of the debug menu activity (debug_menu_activity.xml), each found once in bind.
 */
public final class DebugMenuActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout contentFrame;

  private DebugMenuActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. The add below runs only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugMenuActivityBinding bind(@NonNull View rootView) {
    int id;
    // toolbar is searched first. If it is absent, content_frame is never looked up and id still
    // holds the toolbar id.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout id is content_frame while the field is contentFrame, so a rename of the id must
      // be made here, not at the field.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DebugMenuActivityBinding((LinearLayout) rootView, toolbar, contentFrame);
    }
    // Converts the failing id to its resource name, e.g. a message ending in "id/toolbar" when the
    // toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
