/*
 * Wraps the image_gallery_item layout, a FrameLayout root with a galleryContainer RelativeLayout,
 * a galleryDescription TextView, a galleryImage TouchImageView and a progressContainer
 * LinearLayout. The root is also exposed as galleryItem. inflate builds the tree unattached and
 * passes it to bind. bind resolves the children in a fixed order and throws naming the first one
 * it cannot find.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;
import com.dranovan.android.view.TouchImageView;

public final class ImageGalleryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout galleryContainer;

  @NonNull
  public final TextView galleryDescription;

  @NonNull
  public final TouchImageView galleryImage;

  /**
   * Always the same object as rootView; bind sets it by casting the root, not by looking it up.
   */
  @NonNull
  public final FrameLayout galleryItem;

  @NonNull
  public final LinearLayout progressContainer;

  private ImageGalleryItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout galleryContainer, @NonNull TextView galleryDescription,
      @NonNull TouchImageView galleryImage, @NonNull FrameLayout galleryItem,
      @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.galleryContainer = galleryContainer;
    this.galleryDescription = galleryDescription;
    this.galleryImage = galleryImage;
    this.galleryItem = galleryItem;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind and applies the parent's layout
    // parameters. Attaching happens only on request, with a non-null parent.
    View root = inflater.inflate(R.layout.image_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGalleryItemBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so a break reports that view. For example,
    // galleryContainer and galleryDescription found but galleryImage absent gives galleryImage's
    // resource name.
    int id;
    missingId: {
      id = R.id.galleryContainer;
      RelativeLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.galleryDescription;
      TextView galleryDescription = ViewBindings.findChildViewById(rootView, id);
      if (galleryDescription == null) {
        break missingId;
      }

      id = R.id.galleryImage;
      // The view with this ID must be a TouchImageView, since the result is typed to it.
      TouchImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      // This cast comes after three lookups, so an absent galleryContainer is reported before a
      // root of the wrong type. A non-FrameLayout root still throws ClassCastException before
      // progressContainer is checked.
      FrameLayout galleryItem = (FrameLayout) rootView;

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // galleryItem and the first argument are the same cast root. The remaining arguments follow
      // the constructor's order.
      return new ImageGalleryItemBinding((FrameLayout) rootView, galleryContainer, galleryDescription,
          galleryImage, galleryItem, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
