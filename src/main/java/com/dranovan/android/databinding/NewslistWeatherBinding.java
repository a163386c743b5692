/*
 * Binds newslist_weather under a RelativeLayout root. bind requires city, conditions, icon and
 * temp, while bottomBorder, cityBox and wxAlertImage are optional and kept as null when absent.
 * inflate creates the tree and passes its root to bind, and the finished binding holds each found
 * child as a typed field.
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

public final class NewslistWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when no bottomBorder child is found, so callers must check it before use.
   */
  @Nullable
  public final View bottomBorder;

  @NonNull
  public final TextView city;

  /**
   * Optional, so it may be null like bottomBorder.
   */
  @Nullable
  public final LinearLayout cityBox;

  @NonNull
  public final TextView conditions;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView temp;

  /**
   * Optional like bottomBorder and cityBox, and nullable in the constructor as well.
   */
  @Nullable
  public final ImageView wxAlertImage;

  private NewslistWeatherBinding(@NonNull RelativeLayout rootView, @Nullable View bottomBorder,
      @NonNull TextView city, @Nullable LinearLayout cityBox, @NonNull TextView conditions,
      @NonNull ImageView icon, @NonNull TextView temp, @Nullable ImageView wxAlertImage) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.city = city;
    this.cityBox = cityBox;
    this.conditions = conditions;
    this.icon = icon;
    this.temp = temp;
    this.wxAlertImage = wxAlertImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewslistWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewslistWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.newslist_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewslistWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Optional lookups pass the ID directly without touching id, so a missing optional child
      // never stops binding or reaches the error message.
      View bottomBorder = ViewBindings.findChildViewById(rootView, R.id.bottomBorder);
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      LinearLayout cityBox = ViewBindings.findChildViewById(rootView, R.id.cityBox);
      id = R.id.conditions;
      TextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      // Looked up last, after every required check, so it is searched only once binding is certain
      // to succeed.
      ImageView wxAlertImage = ViewBindings.findChildViewById(rootView, R.id.wxAlertImage);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new NewslistWeatherBinding((RelativeLayout) rootView, bottomBorder, city, cityBox,
          conditions, icon, temp, wxAlertImage);
    }
    // With city present but conditions missing, the message names conditions; a missing cityBox
    // between them is ignored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
