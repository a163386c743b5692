/*
 * Holds typed references to the views of the native_app_install_ad_queue_refresh layout, so
 * callers can fill an app-install ad without repeated id lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind finds each required child by id under the root, stops
 * at the first one absent and throws with its resource name; otherwise it builds the immutable
 * binding. The root is a FrameLayout, and the NativeAdView, ConstraintLayout, text and image
 * children all sit somewhere beneath it.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dranovan.android.R;

public final class NativeAppInstallAdQueueRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adBadge;

  /**
   * Here the NativeAdView is found under the root by id rather than being the root itself.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ConstraintLayout nativeAdItemLayout;

  @NonNull
  public final TextView price;

  private NativeAppInstallAdQueueRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adBadge, @NonNull NativeAdView adView, @NonNull TextView body,
      @NonNull TextView callToAction, @NonNull TextView headline,
      @NonNull ShapeableImageView icon, @NonNull ConstraintLayout nativeAdItemLayout,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.adView = adView;
    this.body = body;
    this.callToAction = callToAction;
    this.headline = headline;
    this.icon = icon;
    this.nativeAdItemLayout = nativeAdItemLayout;
    this.price = price;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAppInstallAdQueueRefreshBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAppInstallAdQueueRefreshBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; a given
    // parent still supplies layout params. Attaching is done by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.native_app_install_ad_queue_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAppInstallAdQueueRefreshBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Lookups run in field order and id always holds the current one, so if both body and price
    // were absent, only body's name would be reported.
    missingId: {
      id = R.id.adBadge;
      TextView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.adView;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.callToAction;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.native_ad_item_layout;
      ConstraintLayout nativeAdItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdItemLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new NativeAppInstallAdQueueRefreshBinding((FrameLayout) rootView, adBadge, adView,
          body, callToAction, headline, icon, nativeAdItemLayout, price);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
