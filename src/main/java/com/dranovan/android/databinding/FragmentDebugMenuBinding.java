/*
 * Holds typed references to the views of the fragment_debug_menu layout, so callers reach its root
 * ConstraintLayout and its one RecyclerView without looking them up again. Both inflate overloads
 * build the view tree and pass its root to bind. Callers can also hand an already inflated root to
 * bind directly. Either way the private constructor runs only after every required view was found.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentDebugMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvOptionsList;

  private FragmentDebugMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvOptionsList) {
    this.rootView = rootView;
    this.rvOptionsList = rvOptionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent
    // without adding it; the add happens next, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RecyclerView rvOptionsList = ViewBindings.findChildViewById(rootView, R.id.rv_options_list);
      if (rvOptionsList == null) {
        id = R.id.rv_options_list;
        break missingId;
      }
      return new FragmentDebugMenuBinding((ConstraintLayout) rootView, rvOptionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
