/*
 * Binds the fragment_debug_log layout: a ScrollView root containing one required log_text
 * TextView. inflate builds the views and passes the root to bind. bind checks that the text view
 * exists and wraps it with the root.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentDebugLogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView logText;

  private FragmentDebugLogBinding(@NonNull ScrollView rootView, @NonNull TextView logText) {
    this.rootView = rootView;
    this.logText = logText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_debug_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugLogBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so any break leaves id at R.id.log_text for the message.
    missingId: {
      id = R.id.log_text;
      // The result is cast to TextView when it is assigned; a view of another type under this id
      // throws ClassCastException.
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new FragmentDebugLogBinding((ScrollView) rootView, logText);
    }
    // The message ends with the full resource name of log_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
