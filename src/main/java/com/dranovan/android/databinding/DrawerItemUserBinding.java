/*
 * Binds the drawer_item_user layout: a LinearLayout root holding email and name TextViews, a
 * spacer, and a RelativeLayout background. inflate builds the view tree and passes the root to
 * bind. bind resolves email, name, spacer and userBackground in that order and stops at the first
 * one missing. The root also serves as itemLayout, so those two refer to one object.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class DrawerItemUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final View spacer;

  @NonNull
  public final RelativeLayout userBackground;

  private DrawerItemUserBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull LinearLayout itemLayout, @NonNull TextView name, @NonNull View spacer,
      @NonNull RelativeLayout userBackground) {
    this.rootView = rootView;
    this.email = email;
    this.itemLayout = itemLayout;
    this.name = name;
    this.spacer = spacer;
    this.userBackground = userBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but not attaching lets it build matching layout params; the
    // attach step below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order with id updated first, so the error reports the earliest
    // missing view: if both email and name are absent, only email is named.
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The root itself is used as itemLayout rather than a found child; a root of another type
      // throws ClassCastException here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.userBackground;
      // userBackground must be a RelativeLayout somewhere beneath the root; the found view is cast
      // to that type when it is assigned.
      RelativeLayout userBackground = ViewBindings.findChildViewById(rootView, id);
      if (userBackground == null) {
        break missingId;
      }

      return new DrawerItemUserBinding((LinearLayout) rootView, email, itemLayout, name, spacer,
          userBackground);
    }
    // For example, if the four lookups pass through to userBackground and it is not found, id is
    // R.id.userBackground and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
