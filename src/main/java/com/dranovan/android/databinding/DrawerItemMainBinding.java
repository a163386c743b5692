/*
 * Binds the drawer_item_main layout to typed fields. Either inflate overload builds the view tree
 * from the layout resource and passes its root to bind. bind looks up each required child by id
 * and throws if one is absent. The root LinearLayout is exposed both by getRoot and as itemLayout,
 * because both refer to the same object.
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

public final class DrawerItemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView newItem;

  @NonNull
  public final View spacer;

  private DrawerItemMainBinding(@NonNull LinearLayout rootView, @NonNull TextView drawerTitle,
      @NonNull LinearLayout itemLayout, @NonNull TextView newItem, @NonNull View spacer) {
    this.rootView = rootView;
    this.drawerTitle = drawerTitle;
    this.itemLayout = itemLayout;
    this.newItem = newItem;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent without attaching the view; attaching happens below only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.drawer_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being tried, so a break leaves the first missing view's id for the
    // error message; later ids are never checked.
    missingId: {
      id = R.id.drawer_title;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      // itemLayout is the root itself rather than a child lookup, so it needs no null check; a
      // root of another type throws ClassCastException here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.newItem;
      TextView newItem = ViewBindings.findChildViewById(rootView, id);
      if (newItem == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new DrawerItemMainBinding((LinearLayout) rootView, drawerTitle, itemLayout, newItem,
          spacer);
    }
    // For example, if newItem is absent, id is still R.id.newItem and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
