/*
 * Binds the native_content_ad layout, whose root is the NativeAdView itself, to typed fields for a
 * content ad. Inflate builds the tree and passes it to bind. bind looks up each required child by
 * id in field order, stops at the first missing one and throws with its resource name. Two
 * children are included layouts: their found views go to NewslistBorderBinding.bind and
 * NewslistGuidelineBinding.bind, and the nested bindings are stored instead of raw views.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dranovan.android.R;

public final class NativeContentAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBadge;

  /**
   * Same object as rootView, since this layout's root is the ad view.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final TextView body;

  /**
   * A nested binding for an included layout, not a plain view, so its own fields are reached
   * through it.
   */
  @NonNull
  public final NewslistBorderBinding bottomBorder;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final NewslistGuidelineBinding guideline;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView image;

  private NativeContentAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adBadge,
      @NonNull NativeAdView adView, @NonNull TextView advertiser, @NonNull TextView body,
      @NonNull NewslistBorderBinding bottomBorder, @NonNull TextView callToAction,
      @NonNull NewslistGuidelineBinding guideline, @NonNull TextView headline,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.adView = adView;
    this.advertiser = advertiser;
    this.body = body;
    this.bottomBorder = bottomBorder;
    this.callToAction = callToAction;
    this.guideline = guideline;
    this.headline = headline;
    this.image = image;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeContentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeContentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the NativeAdView root, not the parent; attaching
    // is done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.native_content_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeContentAdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.adBadge;
      TextView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged. A root that is not a NativeAdView fails
      // with ClassCastException instead of the missing-view message.
      NativeAdView adView = (NativeAdView) rootView;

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

      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }
      // Only the included view's presence is checked at this level; its contents are left to
      // NewslistBorderBinding.bind, whose result fills the bottomBorder field.
      NewslistBorderBinding binding_bottomBorder = NewslistBorderBinding.bind(bottomBorder);

      id = R.id.callToAction;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      // Handled like bottomBorder: the found view is wrapped in its own binding before the next
      // lookup.
      NewslistGuidelineBinding binding_guideline = NewslistGuidelineBinding.bind(guideline);

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new NativeContentAdBinding((NativeAdView) rootView, adBadge, adView, advertiser, body,
          binding_bottomBorder, callToAction, binding_guideline, headline, image);
    }
    // id still holds the lookup that failed, so the message names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
