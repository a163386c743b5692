/*
 * Binds the item_weather_widget_layout view tree to typed fields for one hourly entry's icon,
 * temperature and time. Both inflate overloads pass the new root to bind. bind looks up each
 * required child by id and throws if any is absent, so a returned binding has every field set.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class ItemWeatherWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView horlyIcon;

  @NonNull
  public final TextView horlyTemp;

  @NonNull
  public final TextView horlyTime;

  @NonNull
  public final FrameLayout hourlyLayout;

  private ItemWeatherWidgetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView horlyIcon, @NonNull TextView horlyTemp, @NonNull TextView horlyTime,
      @NonNull FrameLayout hourlyLayout) {
    this.rootView = rootView;
    this.horlyIcon = horlyIcon;
    this.horlyTemp = horlyTemp;
    this.horlyTime = horlyTime;
    this.hourlyLayout = hourlyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root for bind to
    // use. Attaching happens next, and only by hand; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_weather_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being sought, and a failed lookup breaks out with
    // that value intact. The exception below therefore names the first missing view in lookup
    // order.
    missingId: {
      id = R.id.horlyIcon;
      ImageView horlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (horlyIcon == null) {
        break missingId;
      }

      id = R.id.horlyTemp;
      TextView horlyTemp = ViewBindings.findChildViewById(rootView, id);
      if (horlyTemp == null) {
        break missingId;
      }

      id = R.id.horlyTime;
      TextView horlyTime = ViewBindings.findChildViewById(rootView, id);
      if (horlyTime == null) {
        break missingId;
      }

      // hourlyLayout is the root itself, the same object as rootView. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout hourlyLayout = (FrameLayout) rootView;

      return new ItemWeatherWidgetLayoutBinding((FrameLayout) rootView, horlyIcon, horlyTemp,
          horlyTime, hourlyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
