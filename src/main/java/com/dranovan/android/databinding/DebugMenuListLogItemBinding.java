/*
 * Binds the debug menu's log row, a single TextView inside a LinearLayout root. inflate builds the
 * row and bind finds the TextView by id. If it is missing, bind throws a NullPointerException
 * naming the id.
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

/**
 * Holds the views of the debug menu's log row (debug_menu_list_log_item.xml), each found once in bind.
 */
public final class DebugMenuListLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGaEventsLogged;

  private DebugMenuListLogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGaEventsLogged) {
    this.rootView = rootView;
    this.tvGaEventsLogged = tvGaEventsLogged;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugMenuListLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugMenuListLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only. The add happens below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.debug_menu_list_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugMenuListLogItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means tvGaEventsLogged was not found.
    missingId: {
      id = R.id.tvGaEventsLogged;
      TextView tvGaEventsLogged = ViewBindings.findChildViewById(rootView, id);
      if (tvGaEventsLogged == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DebugMenuListLogItemBinding((LinearLayout) rootView, tvGaEventsLogged);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
