/*
 * Wraps the fragment_stream layout. The root RelativeLayout is exposed both through getRoot and as
 * streamLayout, and the streamList RecyclerViewPlus is found by ID beneath it. inflate creates the
 * tree unattached and hands it to bind. bind either returns the filled binding or throws naming
 * the absent view.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;
import com.dranovan.android.view.RecyclerViewPlus;

public final class FragmentStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout streamLayout;

  @NonNull
  public final RecyclerViewPlus streamList;

  private FragmentStreamBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout streamLayout, @NonNull RecyclerViewPlus streamList) {
    this.rootView = rootView;
    this.streamLayout = streamLayout;
    this.streamList = streamList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the root returned is the layout's own root. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout streamLayout = (RelativeLayout) rootView;

      id = R.id.streamList;
      RecyclerViewPlus streamList = ViewBindings.findChildViewById(rootView, id);
      if (streamList == null) {
        break missingId;
      }

      return new FragmentStreamBinding((RelativeLayout) rootView, streamLayout, streamList);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
