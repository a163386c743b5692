/*
 * Binds the newslist_loading_queue_refresh layout to typed references. inflate builds the view
 * tree and hands its root to bind, which looks up a TextView and a ProgressBar and stores them
 * with the LinearLayout root. Callers can either inflate a new tree or call bind on a root that is
 * already inflated.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewslistLoadingQueueRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView morestories;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after every required child has been found.
   */
  private NewslistLoadingQueueRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull TextView morestories, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.morestories = morestories;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistLoadingQueueRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistLoadingQueueRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent; parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.newslist_loading_queue_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistLoadingQueueRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.morestories;
      TextView morestories = ViewBindings.findChildViewById(rootView, id);
      if (morestories == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new NewslistLoadingQueueRefreshBinding((LinearLayout) rootView, morestories,
          progressBar);
    }
    // id still holds the resource of the lookup that failed: if morestories is present but
    // progressBar is not, the message names progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
