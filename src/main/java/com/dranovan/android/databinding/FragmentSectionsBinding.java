/*
 * Wraps the fragment_sections layout, whose one required child is the sections_links RecyclerView.
 * inflate produces the root and hands it to bind. bind resolves that child and stores it with the
 * root, cast to ConstraintLayout, for callers to use through the public field and getRoot.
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

public final class FragmentSectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sectionsLinks;

  private FragmentSectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sectionsLinks) {
    this.rootView = rootView;
    this.sectionsLinks = sectionsLinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind always receives the layout's own root. When
    // attachToParent is true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.fragment_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sections_links;
      RecyclerView sectionsLinks = ViewBindings.findChildViewById(rootView, id);
      // A null result skips the return and falls through to the throw, with id still set to
      // sections_links.
      if (sectionsLinks == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown even though the child was found.
      return new FragmentSectionsBinding((ConstraintLayout) rootView, sectionsLinks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
