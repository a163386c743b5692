/*
 * Binds newslist_rating_queue_refresh, whose only required child is the ratethisapp TextView under
 * a RelativeLayout root; inflate creates the tree and bind resolves that child.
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

public final class NewslistRatingQueueRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ratethisapp;

  private NewslistRatingQueueRefreshBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ratethisapp) {
    this.rootView = rootView;
    this.ratethisapp = ratethisapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistRatingQueueRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistRatingQueueRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.newslist_rating_queue_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistRatingQueueRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ratethisapp;
      // This is the only required lookup, so its failure is the only way to reach the exception
      // below.
      TextView ratethisapp = ViewBindings.findChildViewById(rootView, id);
      if (ratethisapp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new NewslistRatingQueueRefreshBinding((RelativeLayout) rootView, ratethisapp);
    }
    // Since id is assigned only once, the message can only name ratethisapp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
