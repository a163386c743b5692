/*
 * Wraps the item_native_ad layout, whose root is a NativeAdView from the Google Mobile Ads
 * library, exposed both through getRoot and as nativeAdView. The one child lookup is
 * adMediaContainer, a FrameLayout. inflate builds the tree unattached and hands it to bind, which
 * returns the binding or throws naming the absent container.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.dranovan.android.R;

public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final FrameLayout adMediaContainer;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private ItemNativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull FrameLayout adMediaContainer, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.adMediaContainer = adMediaContainer;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so bind gets the NativeAdView root itself. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adMediaContainer;
      // A null result breaks to the throw, which names adMediaContainer because id still holds its
      // ID.
      FrameLayout adMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (adMediaContainer == null) {
        break missingId;
      }

      // Cast only after the container is found. A root that is not a NativeAdView throws
      // ClassCastException rather than the missing-view message.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      return new ItemNativeAdBinding((NativeAdView) rootView, adMediaContainer, nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
