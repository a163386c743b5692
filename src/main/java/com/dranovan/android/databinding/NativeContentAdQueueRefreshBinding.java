/*
 * Holds typed references to the views of the native_content_ad_queue_refresh layout for filling a
 * content ad. Either inflate overload builds the tree and calls bind. bind finds each required
 * child by id under the FrameLayout root in field order, stops at the first one absent and throws
 * with its resource name; otherwise it returns the immutable binding. Unlike the plain content-ad
 * layout, the NativeAdView here is a descendant found by id, and the image is a
 * ShapeableImageView.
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

public final class NativeContentAdQueueRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adBadge;

  /**
   * Found by id beneath the root, so it and rootView are different views.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout nativeAdItemLayout;

  private NativeContentAdQueueRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adBadge, @NonNull NativeAdView adView, @NonNull TextView advertiser,
      @NonNull TextView body, @NonNull TextView callToAction, @NonNull TextView headline,
      @NonNull ShapeableImageView image, @NonNull ConstraintLayout nativeAdItemLayout) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.adView = adView;
    this.advertiser = advertiser;
    this.body = body;
    this.callToAction = callToAction;
    this.headline = headline;
    this.image = image;
    this.nativeAdItemLayout = nativeAdItemLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeContentAdQueueRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeContentAdQueueRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own FrameLayout root, which bind casts; a
    // given parent still supplies layout params. Because attaching is done by hand, parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.native_content_ad_queue_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeContentAdQueueRefreshBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is reassigned before every lookup, so after a break it names the first missing view; with
    // advertiser and image both absent, only advertiser is reported.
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

      id = R.id.advertiser;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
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

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.native_ad_item_layout;
      ConstraintLayout nativeAdItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdItemLayout == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException here.
      return new NativeContentAdQueueRefreshBinding((FrameLayout) rootView, adBadge, adView,
          advertiser, body, callToAction, headline, image, nativeAdItemLayout);
    }
    // Converts the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
