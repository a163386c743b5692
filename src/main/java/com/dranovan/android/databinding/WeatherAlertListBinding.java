/*
 * Wraps the weather_alert_list layout, a LinearLayout containing a bottom border, a message text,
 * a second text view and an arrow image. The inflate overloads build that tree and pass its root
 * to bind. bind finds the four children in order and returns a binding, or throws naming the first
 * child it cannot find. All fields are final and non-null once constructed.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;

/**
 * A view holder for a {@link android.widget.LinearLayout} initialized via a {@link androidx.viewbinding.ViewBinding}.
 */
public final class WeatherAlertListBinding implements ViewBinding {
  /**
   * The root view backing the binding
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The @+id/bottomBorder view
   */
  @NonNull
  public final View bottomBorder;

  /**
   * The @+id/message view
   */
  @NonNull
  public final TextView message;

  /**
   * The @+id/text view
   */
  @NonNull
  public final TextView text;

  /**
   * The @+id/wxAlertArrow view
   */
  @NonNull
  public final ImageView wxAlertArrow;

  /**
   * Reached only from bind, once all four views are found.
   */
  private WeatherAlertListBinding(@NonNull LinearLayout rootView, @NonNull View bottomBorder,
      @NonNull TextView message, @NonNull TextView text, @NonNull ImageView wxAlertArrow) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.message = message;
    this.text = text;
    this.wxAlertArrow = wxAlertArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout parameters; attachment is done separately
    // below.
    View root = inflater.inflate(R.layout.weather_alert_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlertListBinding bind(@NonNull View rootView) {
    // The ID of each required view is recorded before lookup so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.bottomBorder;
      // Typed as plain View, so any view type carrying the bottomBorder ID is accepted without a
      // cast failure.
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.text;
      // message and text are both TextViews and are told apart only by ID, so each field receives
      // whichever view carries its ID in the layout.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.wxAlertArrow;
      ImageView wxAlertArrow = ViewBindings.findChildViewById(rootView, id);
      if (wxAlertArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WeatherAlertListBinding((LinearLayout) rootView, bottomBorder, message, text,
          wxAlertArrow);
    }
    // id names whichever of the four lookups failed first; once one view is missing, the later
    // views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
