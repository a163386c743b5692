/*
 * Binds the drawer_item_section layout, whose root LinearLayout holds a title, an arrow ImageView
 * and a spacer. inflate creates the views and then always goes through bind. bind resolves the
 * children in a fixed order: title, then arrow, then spacer. The first one that is not found
 * aborts with a NullPointerException that names its resource. itemLayout and the private rootView
 * are the same LinearLayout instance.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class DrawerItemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView sectionArrow;

  @NonNull
  public final View spacer;

  private DrawerItemSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drawerTitle, @NonNull LinearLayout itemLayout,
      @NonNull ImageView sectionArrow, @NonNull View spacer) {
    this.rootView = rootView;
    this.drawerTitle = drawerTitle;
    this.itemLayout = itemLayout;
    this.sectionArrow = sectionArrow;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can supply layout params; attaching is done by
    // hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block carries the id of the view
    // that failed to the code after it.
    missingId: {
      id = R.id.drawer_title;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      // The root doubles as itemLayout; the cast fails with ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.sectionArrow;
      // The found view must be an ImageView; the returned object is cast to that type when it is
      // assigned.
      ImageView sectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (sectionArrow == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new DrawerItemSectionBinding((LinearLayout) rootView, drawerTitle, itemLayout,
          sectionArrow, spacer);
    }
    // For example, a layout with the title but no arrow reaches this point with id set to
    // R.id.sectionArrow, so the spacer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
