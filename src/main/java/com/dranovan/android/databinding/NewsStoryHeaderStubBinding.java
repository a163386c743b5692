/*
 * Inflates or wraps the news_story_header_stub layout and exposes its root FrameLayout plus the
 * WebView found under id storyHeaderContent. Both inflate overloads end in bind, which does the
 * lookup, so a binding is only built once the WebView has been found.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewsStoryHeaderStubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView storyHeaderContent;

  private NewsStoryHeaderStubBinding(@NonNull FrameLayout rootView,
      @NonNull WebView storyHeaderContent) {
    this.rootView = rootView;
    this.storyHeaderContent = storyHeaderContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsStoryHeaderStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsStoryHeaderStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false defers attaching
    // so the one addView below decides it; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.news_story_header_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsStoryHeaderStubBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the last looked-up id in id; a failed lookup breaks out so the code
    // after the block can report exactly that id.
    missingId: {
      id = R.id.storyHeaderContent;
      WebView storyHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (storyHeaderContent == null) {
        break missingId;
      }

      return new NewsStoryHeaderStubBinding((FrameLayout) rootView, storyHeaderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
