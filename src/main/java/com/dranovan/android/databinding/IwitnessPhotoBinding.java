/*
 * Binds the iwitness_photo layout: a RelativeLayout root holding an ImageView for the photo and
 * three text views for title, upload date and user name. inflate creates the tree and passes the
 * root to bind, which resolves all four children by id before it builds the binding.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class IwitnessPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadDate;

  @NonNull
  public final TextView username;

  private IwitnessPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView photo,
      @NonNull TextView title, @NonNull TextView uploadDate, @NonNull TextView username) {
    this.rootView = rootView;
    this.photo = photo;
    this.title = title;
    this.uploadDate = uploadDate;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IwitnessPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IwitnessPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout root itself. It is attached below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.iwitness_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IwitnessPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order photo, title, uploadDate, username. A break leaves id on the view
    // that was absent, so if title and username are both missing, the message names title.
    missingId: {
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadDate;
      TextView uploadDate = ViewBindings.findChildViewById(rootView, id);
      if (uploadDate == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new IwitnessPhotoBinding((RelativeLayout) rootView, photo, title, uploadDate,
          username);
    }
    // The exception message carries the resource name, such as package:id/title, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
