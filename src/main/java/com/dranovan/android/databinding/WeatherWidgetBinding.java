/*
 * Holds typed references to the views of the weather_widget layout, a RelativeLayout that also
 * serves as the conditions container. inflate builds the tree and passes its root to bind. bind
 * looks up the city, group, icon and temperature views by ID and throws an exception naming the
 * first one that is missing.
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

public final class WeatherWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout conditions;

  @NonNull
  public final TextView conditionsCity;

  @NonNull
  public final LinearLayout conditionsGroup;

  @NonNull
  public final ImageView conditionsIcon;

  @NonNull
  public final TextView conditionsTemp;

  private WeatherWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout conditions, @NonNull TextView conditionsCity,
      @NonNull LinearLayout conditionsGroup, @NonNull ImageView conditionsIcon,
      @NonNull TextView conditionsTemp) {
    this.rootView = rootView;
    this.conditions = conditions;
    this.conditionsCity = conditionsCity;
    this.conditionsGroup = conditionsGroup;
    this.conditionsIcon = conditionsIcon;
    this.conditionsTemp = conditionsTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; the root is added to it by hand just
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error message after the block names the view that was not
    // found.
    int id;
    missingId: {
      // The root view is itself the conditions layout, so conditions and getRoot() return the same
      // object. No lookup is needed for it, and the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout conditions = (RelativeLayout) rootView;

      id = R.id.conditionsCity;
      TextView conditionsCity = ViewBindings.findChildViewById(rootView, id);
      if (conditionsCity == null) {
        break missingId;
      }

      id = R.id.conditionsGroup;
      LinearLayout conditionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (conditionsGroup == null) {
        break missingId;
      }

      id = R.id.conditionsIcon;
      ImageView conditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (conditionsIcon == null) {
        break missingId;
      }

      id = R.id.conditionsTemp;
      TextView conditionsTemp = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTemp == null) {
        break missingId;
      }

      // Reached only when all four child lookups succeeded.
      return new WeatherWidgetBinding((RelativeLayout) rootView, conditions, conditionsCity,
          conditionsGroup, conditionsIcon, conditionsTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
