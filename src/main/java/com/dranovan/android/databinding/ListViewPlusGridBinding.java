/*
 * Binds the list_view_plus_grid layout the same way as the list variant, with the same four ids,
 * except that listView is a GridView. The layout is inflated straight into the given parent. That
 * parent then acts as the root that bind searches, so getRoot returns the caller's container.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class ListViewPlusGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final GridView listView;

  @NonNull
  public final LinearLayout progressContainer;

  private ListViewPlusGridBinding(@NonNull View rootView, @NonNull TextView emptyListText,
      @NonNull FrameLayout listContainer, @NonNull GridView listView,
      @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.emptyListText = emptyListText;
    this.listContainer = listContainer;
    this.listView = listView;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because it becomes this binding's root. A null parent throws
   * NullPointerException with the message parent.
   */
  @NonNull
  public static ListViewPlusGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the views to parent itself, so no
    // addView call is needed here.
    inflater.inflate(R.layout.list_view_plus_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static ListViewPlusGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyListText;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The result is typed as GridView. If the view with id listView has another type, the
      // assignment's implicit cast throws ClassCastException.
      id = R.id.listView;
      GridView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      return new ListViewPlusGridBinding(rootView, emptyListText, listContainer, listView,
          progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
