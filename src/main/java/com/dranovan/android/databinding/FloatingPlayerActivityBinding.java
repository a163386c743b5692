/*
 * Binds the floating_player_activity layout: a ConstraintLayout root with one required FrameLayout
 * child, playerContainer. inflate creates the view tree and passes its root to bind. bind checks
 * that the child exists and wraps it together with the root.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FloatingPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  private FloatingPlayerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.floating_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingPlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so if the check breaks out, id is always R.id.playerContainer.
    missingId: {
      id = R.id.playerContainer;
      // The result is cast to FrameLayout when it is assigned; a view of another type under this
      // id throws ClassCastException.
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FloatingPlayerActivityBinding((ConstraintLayout) rootView, playerContainer);
    }
    // The message ends with the full resource name of playerContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
