/*
 * Binds the list_view_plus layout into a caller-supplied container. The layout is inflated
 * directly into parent, and parent becomes the binding's root. bind then finds the empty-list
 * text, list container, ListView and progress container under that root. All four are required,
 * and the first one missing is reported by name.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class ListViewPlusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout progressContainer;

  private ListViewPlusBinding(@NonNull View rootView, @NonNull TextView emptyListText,
      @NonNull FrameLayout listContainer, @NonNull ListView listView,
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
   * There is no overload without a parent, because the parent serves as this binding's root; a
   * null parent throws NullPointerException with the message parent.
   */
  @NonNull
  public static ListViewPlusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent. bind(parent)
    // then searches the new children along with anything already inside parent.
    inflater.inflate(R.layout.list_view_plus, parent);
    return bind(parent);
  }

  @NonNull
  public static ListViewPlusBinding bind(@NonNull View rootView) {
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

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // rootView stays typed as View because it is whatever container was passed to inflate, not a
      // view from the layout.
      return new ListViewPlusBinding(rootView, emptyListText, listContainer, listView,
          progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
