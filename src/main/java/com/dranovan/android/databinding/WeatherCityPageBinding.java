/*
 * Wraps the weather_city_page layout. This is a ScrollView holding the city name and favorite
 * icon, current conditions and temperature, hourly and daily forecasts with their labels, a
 * details table, a poster area and a button. Fifteen views are required and eight are optional.
 * bind checks the required views in a fixed order and throws naming the first one missing, while
 * optional views are looked up and stored even when null. Callers must null-check conditionsBox,
 * container1, container2, div1 to div4 and videoLabel before use, but can rely on every other
 * field.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranovan.android.R;
import com.dranovan.android.view.ForecastView;
import com.dranovan.android.view.ImageViewAR;
import com.dranovan.android.view.TableTextView;

/**
 * A view holder for a {@link android.widget.ScrollView} initialized via a {@link androidx.viewbinding.ViewBinding}.
 */
public final class WeatherCityPageBinding implements ViewBinding {
  /**
   * The root view backing the binding
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The @+id/cityFavorite view
   */
  @NonNull
  public final ImageView cityFavorite;

  /**
   * The @+id/city_name view
   */
  @NonNull
  public final TextView cityName;

  /**
   * The @+id/conditions view
   */
  @NonNull
  public final TextView conditions;

  /**
   * The @+id/conditionsBox view
   */
  @Nullable
  public final View conditionsBox;

  /**
   * The @+id/conditionsIcon view
   */
  @NonNull
  public final ImageView conditionsIcon;

  /**
   * The @+id/container1 view
   */
  @Nullable
  public final RelativeLayout container1;

  /**
   * The @+id/container2 view
   */
  @Nullable
  public final RelativeLayout container2;

  /**
   * The @+id/currentTemp view
   */
  @NonNull
  public final TextView currentTemp;

  /**
   * The @+id/detailsLabel view
   */
  @NonNull
  public final TextView detailsLabel;

  /**
   * The @+id/detailsTable view
   */
  @NonNull
  public final TableTextView detailsTable;

  /**
   * The @+id/div1 view
   */
  @Nullable
  public final View div1;

  /**
   * The @+id/div2 view
   */
  @Nullable
  public final View div2;

  /**
   * The @+id/div3 view
   */
  @Nullable
  public final View div3;

  /**
   * The @+id/div4 view
   */
  @Nullable
  public final View div4;

  /**
   * The @+id/forecast view
   */
  @NonNull
  public final ForecastView forecast;

  /**
   * The @+id/forecastLabel view
   */
  @NonNull
  public final TextView forecastLabel;

  /**
   * The @+id/hourly view
   */
  @NonNull
  public final ForecastView hourly;

  /**
   * The @+id/hourlyLabel view
   */
  @NonNull
  public final TextView hourlyLabel;

  /**
   * The @+id/videoLabel view
   */
  @Nullable
  public final TextView videoLabel;

  /**
   * The @+id/weather_button view
   */
  @NonNull
  public final ImageButton weatherButton;

  /**
   * The @+id/weather_outlook view
   */
  @NonNull
  public final TextView weatherOutlook;

  /**
   * The @+id/weather_poster view
   */
  @NonNull
  public final ImageViewAR weatherPoster;

  /**
   * The @+id/weatherPosterBox view
   */
  @NonNull
  public final RelativeLayout weatherPosterBox;

  /**
   * Private; only bind calls it. It receives required views already checked for non-null, and
   * optional views that may be null.
   */
  private WeatherCityPageBinding(@NonNull ScrollView rootView, @NonNull ImageView cityFavorite,
      @NonNull TextView cityName, @NonNull TextView conditions, @Nullable View conditionsBox,
      @NonNull ImageView conditionsIcon, @Nullable RelativeLayout container1,
      @Nullable RelativeLayout container2, @NonNull TextView currentTemp,
      @NonNull TextView detailsLabel, @NonNull TableTextView detailsTable, @Nullable View div1,
      @Nullable View div2, @Nullable View div3, @Nullable View div4, @NonNull ForecastView forecast,
      @NonNull TextView forecastLabel, @NonNull ForecastView hourly,
      @NonNull TextView hourlyLabel, @Nullable TextView videoLabel,
      @NonNull ImageButton weatherButton, @NonNull TextView weatherOutlook,
      @NonNull ImageViewAR weatherPoster, @NonNull RelativeLayout weatherPosterBox) {
    this.rootView = rootView;
    this.cityFavorite = cityFavorite;
    this.cityName = cityName;
    this.conditions = conditions;
    this.conditionsBox = conditionsBox;
    this.conditionsIcon = conditionsIcon;
    this.container1 = container1;
    this.container2 = container2;
    this.currentTemp = currentTemp;
    this.detailsLabel = detailsLabel;
    this.detailsTable = detailsTable;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.div4 = div4;
    this.forecast = forecast;
    this.forecastLabel = forecastLabel;
    this.hourly = hourly;
    this.hourlyLabel = hourlyLabel;
    this.videoLabel = videoLabel;
    this.weatherButton = weatherButton;
    this.weatherOutlook = weatherOutlook;
    this.weatherPoster = weatherPoster;
    this.weatherPosterBox = weatherPosterBox;
  }

  /**
   * Returns the ScrollView given to bind, the top of the inflated page.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCityPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCityPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters; attaching is done by addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_city_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCityPageBinding bind(@NonNull View rootView) {
    // The ID of each required view is recorded before lookup so a missing one can be reported;
    // optional views are looked up without a check.
    int id;
    // Any break skips the constructor call and lands on the exception after the block.
    missingId: {
      id = R.id.cityFavorite;
      ImageView cityFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cityFavorite == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.conditions;
      TextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      // Optional: there is no id assignment and no break, so a layout without conditionsBox still
      // binds and the field is null.
      View conditionsBox = ViewBindings.findChildViewById(rootView, R.id.conditionsBox);

      id = R.id.conditionsIcon;
      ImageView conditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (conditionsIcon == null) {
        break missingId;
      }

      // container1 and container2 are optional as well, and their absence leaves id unchanged from
      // the last required lookup.
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, R.id.container1);

      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, R.id.container2);

      id = R.id.currentTemp;
      TextView currentTemp = ViewBindings.findChildViewById(rootView, id);
      if (currentTemp == null) {
        break missingId;
      }

      id = R.id.detailsLabel;
      TextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = R.id.detailsTable;
      // The generic lookup assigns straight to TableTextView, so a view of another type under
      // detailsTable throws ClassCastException rather than being reported as missing.
      TableTextView detailsTable = ViewBindings.findChildViewById(rootView, id);
      if (detailsTable == null) {
        break missingId;
      }

      // The four divider views are optional, and each may be null independently of the others.
      View div1 = ViewBindings.findChildViewById(rootView, R.id.div1);

      View div2 = ViewBindings.findChildViewById(rootView, R.id.div2);

      View div3 = ViewBindings.findChildViewById(rootView, R.id.div3);

      View div4 = ViewBindings.findChildViewById(rootView, R.id.div4);

      id = R.id.forecast;
      ForecastView forecast = ViewBindings.findChildViewById(rootView, id);
      if (forecast == null) {
        break missingId;
      }

      id = R.id.forecastLabel;
      TextView forecastLabel = ViewBindings.findChildViewById(rootView, id);
      if (forecastLabel == null) {
        break missingId;
      }

      id = R.id.hourly;
      ForecastView hourly = ViewBindings.findChildViewById(rootView, id);
      if (hourly == null) {
        break missingId;
      }

      id = R.id.hourlyLabel;
      TextView hourlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourlyLabel == null) {
        break missingId;
      }

      // videoLabel is optional; the lookups after it still fail on the first missing required
      // view.
      TextView videoLabel = ViewBindings.findChildViewById(rootView, R.id.videoLabel);

      // id is reassigned before each required lookup, so skipping the optional views never leaves
      // a stale ID for the error message.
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
      // As with detailsTable, a view of the wrong type under weather_poster fails with a cast
      // error here, not with the missing-view message.
      ImageViewAR weatherPoster = ViewBindings.findChildViewById(rootView, id);
      if (weatherPoster == null) {
        break missingId;
      }

      id = R.id.weatherPosterBox;
      RelativeLayout weatherPosterBox = ViewBindings.findChildViewById(rootView, id);
      if (weatherPosterBox == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which mixes required and optional views; a
      // root that is not a ScrollView makes the cast throw ClassCastException.
      return new WeatherCityPageBinding((ScrollView) rootView, cityFavorite, cityName, conditions,
          conditionsBox, conditionsIcon, container1, container2, currentTemp, detailsLabel,
          detailsTable, div1, div2, div3, div4, forecast, forecastLabel, hourly, hourlyLabel,
          videoLabel, weatherButton, weatherOutlook, weatherPoster, weatherPosterBox);
    }
    // Example: with every required view up to hourly present but hourlyLabel missing, id is
    // R.id.hourlyLabel, even if div1 to div4 are also missing, because optional views never set
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
