/*
 * Binds the forecast_hourly layout, whose root is itself a ForecastView and has no child lookups.
 * bind checks the root for null and casts it, and both getRoot and hourly return that same object.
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

public final class ForecastHourlyBinding implements ViewBinding {
  @NonNull
  private final ForecastView rootView;

  @NonNull
  public final ForecastView hourly;

  private ForecastHourlyBinding(@NonNull ForecastView rootView, @NonNull ForecastView hourly) {
    this.rootView = rootView;
    this.hourly = hourly;
  }

  @Override
  @NonNull
  public ForecastView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params; when attachToParent is true the view is added below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.forecast_hourly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastHourlyBinding bind(@NonNull View rootView) {
    // The only failure check in bind; with no child ids, the message names the argument instead of
    // a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // hourly is the root itself; a layout root that is not a ForecastView throws
    // ClassCastException.
    ForecastView hourly = (ForecastView) rootView;

    return new ForecastHourlyBinding((ForecastView) rootView, hourly);
  }
}
