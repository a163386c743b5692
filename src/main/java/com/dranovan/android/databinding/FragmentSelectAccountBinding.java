/*
 * Wraps the fragment_select_account layout: a LinearLayout root holding the accountGroup
 * RadioGroup. inflate builds the tree unattached and passes it to bind. bind finds the group by
 * ID, or throws naming the absent view, and stores both views for callers.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentSelectAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup accountGroup;

  private FragmentSelectAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup accountGroup) {
    this.rootView = rootView;
    this.accountGroup = accountGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters but returns the
    // layout's own root, which bind expects. Attaching is done by hand afterwards, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountGroup;
      RadioGroup accountGroup = ViewBindings.findChildViewById(rootView, id);
      // Breaking out of the labeled block jumps past the return to the throw below, where id still
      // holds accountGroup's ID.
      if (accountGroup == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or the cast throws ClassCastException after the
      // lookup has already succeeded.
      return new FragmentSelectAccountBinding((LinearLayout) rootView, accountGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
