/*
 * Binds the newslist_rating layout to typed fields: inflate builds the tree and passes its root to
 * bind, which requires a bottomBorder view and a ratethisapp TextView beneath a RelativeLayout
 * root.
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

public final class NewslistRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so a child of any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final TextView ratethisapp;

  private NewslistRatingBinding(@NonNull RelativeLayout rootView, @NonNull View bottomBorder,
      @NonNull TextView ratethisapp) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.ratethisapp = ratethisapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent afterwards, so bind gets the layout's own root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.newslist_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.ratethisapp;
      TextView ratethisapp = ViewBindings.findChildViewById(rootView, id);
      if (ratethisapp == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new NewslistRatingBinding((RelativeLayout) rootView, bottomBorder, ratethisapp);
    }
    // Names whichever ID was assigned last before the break, e.g. R.id.ratethisapp when
    // bottomBorder exists but ratethisapp does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
