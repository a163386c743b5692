/*
 * Binds the native_app_install_ad layout, whose root is a NativeAdView, to typed fields for the
 * ad's text, icon, rating and two nested bindings. inflate creates the tree and passes the root to
 * bind. bind looks up ten required children by id in a fixed order and throws as soon as one is
 * absent. bottomBorder and guideline are found as plain views and handed to
 * NewslistBorderBinding.bind and NewslistGuidelineBinding.bind, so those fields hold bindings
 * rather than views.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dranovan.android.R;

public final class NativeAppInstallAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBadge;

  /**
   * This is the same object as the private root, exposed as a public field.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final TextView body;

  @NonNull
  public final NewslistBorderBinding bottomBorder;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final NewslistGuidelineBinding guideline;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView price;

  @NonNull
  public final RatingBar rating;

  private NativeAppInstallAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adBadge,
      @NonNull NativeAdView adView, @NonNull TextView advertiser, @NonNull TextView body,
      @NonNull NewslistBorderBinding bottomBorder, @NonNull TextView callToAction,
      @NonNull NewslistGuidelineBinding guideline, @NonNull TextView headline,
      @NonNull ImageView icon, @NonNull TextView price, @NonNull RatingBar rating) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.adView = adView;
    this.advertiser = advertiser;
    this.body = body;
    this.bottomBorder = bottomBorder;
    this.callToAction = callToAction;
    this.guideline = guideline;
    this.headline = headline;
    this.icon = icon;
    this.price = price;
    this.rating = rating;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAppInstallAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAppInstallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call yields the NativeAdView root itself. It is attached to
    // parent only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.native_app_install_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAppInstallAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adBadge;
      TextView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      // The root cast comes after the adBadge lookup. So a root of the wrong type throws
      // ClassCastException only when adBadge is found; if adBadge is missing, the missing-view
      // exception comes first.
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
      // The found view is wrapped right away, before callToAction and the later views are looked
      // up. Only the wrapper, not the raw view, is stored in the binding.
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
      // As with bottomBorder, the guideline view is wrapped before the remaining lookups, and only
      // the wrapper is kept.
      NewslistGuidelineBinding binding_guideline = NewslistGuidelineBinding.bind(guideline);

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      return new NativeAppInstallAdBinding((NativeAdView) rootView, adBadge, adView, advertiser,
          body, binding_bottomBorder, callToAction, binding_guideline, headline, icon, price,
          rating);
    }
    // id still holds whichever of the ten ids failed. For example, it is R.id.price when every
    // earlier view was found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
