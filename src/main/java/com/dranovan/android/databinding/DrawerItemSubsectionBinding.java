/*
 * Binds the drawer_item_subsection layout, which has one required child: the drawer_title TextView
 * inside a LinearLayout root. inflate builds the views and passes them to bind. bind checks that
 * the title exists and then wraps the root, which it also exposes as itemLayout.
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

public final class DrawerItemSubsectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final LinearLayout itemLayout;

  private DrawerItemSubsectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drawerTitle, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.drawerTitle = drawerTitle;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemSubsectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemSubsectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.drawer_item_subsection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemSubsectionBinding bind(@NonNull View rootView) {
    int id;
    // This block has a single lookup, so on break id is always R.id.drawer_title.
    missingId: {
      id = R.id.drawer_title;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      // itemLayout is the root view itself, so no lookup or null check is needed; a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new DrawerItemSubsectionBinding((LinearLayout) rootView, drawerTitle, itemLayout);
    }
    // The thrown message joins a fixed prefix with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
