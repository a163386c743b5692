/*
 * Holds typed references to the views of the weather_outlook_page layout, whose root is a
 * ScrollView. The inflate methods build the view tree and pass its root to bind. bind looks up
 * each required child by ID in a fixed order, then either returns a binding holding all of them or
 * throws an exception naming the first one it could not find.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;
import com.dranovan.android.view.ImageViewAR;

public final class WeatherOutlookPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View middleSpacer;

  @NonNull
  public final RelativeLayout outlookContainer;

  @NonNull
  public final TextView outlookHeader;

  @NonNull
  public final ImageButton weatherButton;

  @NonNull
  public final TextView weatherOutlook;

  @NonNull
  public final ImageViewAR weatherPoster;

  @NonNull
  public final RelativeLayout weatherPosterBox;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private WeatherOutlookPageBinding(@NonNull ScrollView rootView, @NonNull View middleSpacer,
      @NonNull RelativeLayout outlookContainer, @NonNull TextView outlookHeader,
      @NonNull ImageButton weatherButton, @NonNull TextView weatherOutlook,
      @NonNull ImageViewAR weatherPoster, @NonNull RelativeLayout weatherPosterBox) {
    this.rootView = rootView;
    this.middleSpacer = middleSpacer;
    this.outlookContainer = outlookContainer;
    this.outlookHeader = outlookHeader;
    this.weatherButton = weatherButton;
    this.weatherOutlook = weatherOutlook;
    this.weatherPoster = weatherPoster;
    this.weatherPosterBox = weatherPosterBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built without a parent, so the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static WeatherOutlookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherOutlookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is off here, so the inflater can build layout
    // parameters suited to it. Attaching is then done by hand below, so the root is added at most
    // once. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.weather_outlook_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherOutlookPageBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it still names the view
    // whose lookup failed.
    int id;
    missingId: {
      id = R.id.middle_spacer;
      View middleSpacer = ViewBindings.findChildViewById(rootView, id);
      if (middleSpacer == null) {
        break missingId;
      }

      id = R.id.outlookContainer;
      RelativeLayout outlookContainer = ViewBindings.findChildViewById(rootView, id);
      if (outlookContainer == null) {
        break missingId;
      }

      id = R.id.outlook_header;
      TextView outlookHeader = ViewBindings.findChildViewById(rootView, id);
      if (outlookHeader == null) {
        break missingId;
      }

      id = R.id.weather_button;
      ImageButton weatherButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherButton == null) {
        break missingId;
      }

      id = R.id.weather_outlook;
      TextView weatherOutlook = ViewBindings.findChildViewById(rootView, id);
      if (weatherOutlook == null) {
        break missingId;
      }

      id = R.id.weather_poster;
      ImageViewAR weatherPoster = ViewBindings.findChildViewById(rootView, id);
      if (weatherPoster == null) {
        break missingId;
      }

      id = R.id.weatherPosterBox;
      RelativeLayout weatherPosterBox = ViewBindings.findChildViewById(rootView, id);
      if (weatherPosterBox == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. rootView must be a ScrollView, or the
      // cast throws ClassCastException.
      return new WeatherOutlookPageBinding((ScrollView) rootView, middleSpacer, outlookContainer,
          outlookHeader, weatherButton, weatherOutlook, weatherPoster, weatherPosterBox);
    }
    // If weather_button is absent, for example, id still holds R.id.weather_button and the message
    // names that resource. The search stops at the first missing view, so the views after it are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
