/*
 * Wraps the image_gallery layout, whose root is itself a ViewPager, exposed both through getRoot
 * and as imagePager. bind also looks for an imagePagerStrip PagerTabStrip and keeps null when none
 * is present. bind never throws the missing-view exception; its only failure is the root cast.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.dranovan.android.R;

public final class ImageGalleryBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager imagePager;

  /**
   * Null when the layout has no view with the imagePagerStrip ID, so callers must check it before
   * use.
   */
  @Nullable
  public final PagerTabStrip imagePagerStrip;

  private ImageGalleryBinding(@NonNull ViewPager rootView, @NonNull ViewPager imagePager,
      @Nullable PagerTabStrip imagePagerStrip) {
    this.rootView = rootView;
    this.imagePager = imagePager;
    this.imagePagerStrip = imagePagerStrip;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the ViewPager root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGalleryBinding bind(@NonNull View rootView) {
    // imagePager is the root itself, so the cast throws ClassCastException if the layout root is
    // not a ViewPager.
    ViewPager imagePager = (ViewPager) rootView;

    // The tab strip is optional and may be absent from the layout.
    PagerTabStrip imagePagerStrip = ViewBindings.findChildViewById(rootView, R.id.imagePagerStrip);

    // rootView and imagePager are the same object here. The constructor still takes both, so
    // getRoot and the field agree.
    return new ImageGalleryBinding((ViewPager) rootView, imagePager, imagePagerStrip);
  }
}
