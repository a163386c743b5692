/*
 * Binds the forecast_bar layout: a ConstraintLayout root that also appears as the bar field,
 * holding an icon and four TextViews. inflate creates the view tree and passes the root to bind.
 * bind casts the root and then resolves highTemperature, icon, label, lowTemperature and precip in
 * that order. The first missing child ends binding with a NullPointerException that names it.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

public final class ForecastBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bar;

  @NonNull
  public final TextView highTemperature;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView lowTemperature;

  @NonNull
  public final TextView precip;

  private ForecastBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bar,
      @NonNull TextView highTemperature, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull TextView lowTemperature, @NonNull TextView precip) {
    this.rootView = rootView;
    this.bar = bar;
    this.highTemperature = highTemperature;
    this.icon = icon;
    this.label = label;
    this.lowTemperature = lowTemperature;
    this.precip = precip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the view is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.forecast_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bar is taken from the root before any lookup, so a root of the wrong type throws
      // ClassCastException before any id is checked.
      ConstraintLayout bar = (ConstraintLayout) rootView;

      // Setting id before each lookup means a break leaves the id of the failing view for the
      // message below.
      id = R.id.highTemperature;
      TextView highTemperature = ViewBindings.findChildViewById(rootView, id);
      if (highTemperature == null) {
        break missingId;
      }

      id = R.id.icon;
      // The result is cast to ImageView when it is assigned; a view of another type under this id
      // throws ClassCastException.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // For example, a bar that has label but no lowTemperature breaks here with id set to
      // R.id.lowTemperature, and precip is never looked up.
      id = R.id.lowTemperature;
      TextView lowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lowTemperature == null) {
        break missingId;
      }

      id = R.id.precip;
      TextView precip = ViewBindings.findChildViewById(rootView, id);
      if (precip == null) {
        break missingId;
      }

      // bar and the root are passed as the same object, so bar and getRoot return one view.
      return new ForecastBarBinding((ConstraintLayout) rootView, bar, highTemperature, icon, label,
          lowTemperature, precip);
    }
    // The stored id is turned into its full resource name, which ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
