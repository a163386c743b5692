/*
 * Binds the forecast_7day layout, whose root is itself a ForecastView with no child lookups. bind
 * checks for null and casts the root, and both getRoot and forecast return that same object.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranovan.android.R;
import com.dranovan.android.view.ForecastView;

public final class Forecast7dayBinding implements ViewBinding {
  @NonNull
  private final ForecastView rootView;

  @NonNull
  public final ForecastView forecast;

  private Forecast7dayBinding(@NonNull ForecastView rootView, @NonNull ForecastView forecast) {
    this.rootView = rootView;
    this.forecast = forecast;
  }

  @Override
  @NonNull
  public ForecastView getRoot() {
    return rootView;
  }

  @NonNull
  public static Forecast7dayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Forecast7dayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true the view is added below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.forecast_7day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Forecast7dayBinding bind(@NonNull View rootView) {
    // This is the only failure check here; the message names the argument instead of a resource
    // id, because no child id is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // forecast is the root cast to ForecastView; a layout root of another type throws
    // ClassCastException.
    ForecastView forecast = (ForecastView) rootView;

    return new Forecast7dayBinding((ForecastView) rootView, forecast);
  }
}
