/*
 * Binds newslist_ribbon: inflate creates the tree, and bind gathers a logo image, a sponsor
 * LinearLayout, sponsored text and a title from under a RelativeLayout root. The heading container
 * field is the root itself, so getRoot() and headingContainer return the same object. Lookups run
 * in a fixed order, and the first missing one stops binding with an exception.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class NewslistRibbonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout headingContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout sponsorLayout;

  @NonNull
  public final TextView sponsoredText;

  @NonNull
  public final TextView title;

  private NewslistRibbonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headingContainer, @NonNull ImageView logo,
      @NonNull LinearLayout sponsorLayout, @NonNull TextView sponsoredText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.headingContainer = headingContainer;
    this.logo = logo;
    this.sponsorLayout = sponsorLayout;
    this.sponsoredText = sponsoredText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.newslist_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistRibbonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root needs no lookup, so this value is never null; a root that is not a RelativeLayout
      // throws ClassCastException here, before any child is checked.
      RelativeLayout headingContainer = (RelativeLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The layout ID is sponsor_layout, while the field is named sponsorLayout.
      id = R.id.sponsor_layout;
      LinearLayout sponsorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLayout == null) {
        break missingId;
      }

      id = R.id.sponsoredText;
      TextView sponsoredText = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewslistRibbonBinding((RelativeLayout) rootView, headingContainer, logo,
          sponsorLayout, sponsoredText, title);
    }
    // Lookups run logo, sponsor_layout, sponsoredText, then title, so if both logo and title are
    // absent the message names logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
