/*
 * Binds one debug menu row: a name TextView, a SwitchCompat and an ImageView, held with the row's
 * LinearLayout root. inflate builds a fresh row each time it is called, and bind can wrap an
 * already inflated one. Both paths end in bind, which throws if any of the three ids is absent.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

/**
 * Holds the views of a debug menu row (debug_menu_list_item.xml), each found once in bind.
 */
public final class DebugMenuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchCompat iconSwitch;

  @NonNull
  public final ImageView iconDisclosureArrow;

  private DebugMenuListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull SwitchCompat iconSwitch, @NonNull ImageView iconDisclosureArrow) {
    this.rootView = rootView;
    this.name = name;
    this.iconSwitch = iconSwitch;
    this.iconDisclosureArrow = iconDisclosureArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row's layout_width and layout_height resolve against it without
    // adding it. Rows are added only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.debug_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugMenuListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is name, iconSwitch, iconDisclosureArrow. The first absent one breaks out with
    // its id kept for the message.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.iconSwitch;
      SwitchCompat iconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitch == null) {
        break missingId;
      }

      id = R.id.iconDisclosureArrow;
      ImageView iconDisclosureArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconDisclosureArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a LinearLayout.
      return new DebugMenuListItemBinding((LinearLayout) rootView, name, iconSwitch, iconDisclosureArrow);
    }
    // Builds the message from the resource name of the first missing view, so a row lacking only
    // iconSwitch reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
