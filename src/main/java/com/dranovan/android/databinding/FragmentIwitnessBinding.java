/*
 * Holds typed references to the views of the fragment_iwitness layout: a RelativeLayout root
 * holding an ImageView, two TextViews and a Button. inflate builds the view tree and hands its
 * root to bind. bind looks up the four children by id in a fixed order and stops at the first one
 * that is absent. So every public field is set whenever a binding is returned.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class FragmentIwitnessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView title;

  private FragmentIwitnessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bell,
      @NonNull TextView callToAction, @NonNull Button saveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.bell = bell;
    this.callToAction = callToAction;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIwitnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIwitnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the root is
    // added by hand below, which fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_iwitness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIwitnessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in constructor-argument order, so when several views are absent the error
      // names only the earliest, here bell.
      ImageView bell = ViewBindings.findChildViewById(rootView, R.id.bell);
      if (bell == null) {
        id = R.id.bell;
        break missingId;
      }
      TextView callToAction = ViewBindings.findChildViewById(rootView, R.id.callToAction);
      if (callToAction == null) {
        id = R.id.callToAction;
        break missingId;
      }
      Button saveButton = ViewBindings.findChildViewById(rootView, R.id.saveButton);
      if (saveButton == null) {
        id = R.id.saveButton;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      return new FragmentIwitnessBinding((RelativeLayout) rootView, bell, callToAction, saveButton,
          title);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a raw integer; the unchecked exception means callers are not forced to
    // catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
