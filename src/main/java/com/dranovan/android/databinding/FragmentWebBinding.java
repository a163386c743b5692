/*
 * Wraps the fragment_web layout: a RelativeLayout root holding a loading_bar ProgressBar, a
 * loading_panel RelativeLayout and a WebView. inflate creates the tree unattached and passes it to
 * bind. bind looks up the three children in that order and stores them with the root. Any absent
 * child stops the lookups with an exception naming it.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * A child found by the loading_panel ID, and a different view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final WebView webview;

  private FragmentWebBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull RelativeLayout loadingPanel, @NonNull WebView webview) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.loadingPanel = loadingPanel;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root for bind while still applying the parent's layout
    // parameters. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run loading_bar, loading_panel, then webview. A layout lacking both the bar
      // and the WebView reports loading_bar.
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast is checked last, so a non-RelativeLayout root fails with ClassCastException
      // only after all three children are found.
      return new FragmentWebBinding((RelativeLayout) rootView, loadingBar, loadingPanel, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
