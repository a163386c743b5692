/*
 * Binds the views of the new_weather_city_page layout to typed, final fields, so callers reach
 * each widget without repeated id lookups. The inflate overloads build the view tree from the
 * layout resource and hand its root to bind. bind looks up each required id under that root in a
 * fixed order and, if every lookup succeeds, passes all views to the private constructor. The
 * first id that finds no view stops the lookups and raises a NullPointerException naming that
 * resource, so no partly filled binding is ever returned. After construction the fields never
 * change, and getRoot returns the ExtendedScrollView root.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.dranovan.android.R;
import com.dranovan.android.view.ExtendedScrollView;
import com.dranovan.android.view.ImageViewAR;
import com.dranovan.android.view.TableTextView;

public final class NewWeatherCityPageBinding implements ViewBinding {
  /**
   * Root of the bound tree, held privately and exposed through getRoot so callers get the
   * ExtendedScrollView type rather than a plain View.
   */
  @NonNull
  private final ExtendedScrollView rootView;

  @NonNull
  public final ImageView cityBackground;

  @NonNull
  public final FrameLayout cityBox;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView conditions;

  @NonNull
  public final RelativeLayout conditionsBox;

  @NonNull
  public final ImageView conditionsIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView currentTemp;

  @NonNull
  public final TextView detailsLabel;

  @NonNull
  public final TableTextView detailsTable;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ViewPager forecastPager;

  @NonNull
  public final TextView photoCredit;

  /**
   * Not looked up by id: bind fills it with the root itself, so scrollView and getRoot() return
   * the same object.
   */
  @NonNull
  public final ExtendedScrollView scrollView;

  @NonNull
  public final LinearLayout spinner;

  @NonNull
  public final PagerTabStrip tabStrip;

  @NonNull
  public final ImageButton weatherButton;

  @NonNull
  public final TextView weatherOutlook;

  @NonNull
  public final ImageViewAR weatherPoster;

  @NonNull
  public final RelativeLayout weatherPosterBox;

  @NonNull
  public final Button weatherSectionsSelect;

  @NonNull
  public final LinearLayout wxAirQuality;

  @NonNull
  public final ImageView wxAirQualityCircle;

  @NonNull
  public final ConstraintLayout wxAirQualityConstraintLayout;

  @NonNull
  public final RelativeLayout wxAirQualityLeft;

  @NonNull
  public final ImageView wxAirQualitySponsor;

  @NonNull
  public final TextView wxAirQualityText;

  @NonNull
  public final LinearLayout wxAlerts;

  /**
   * Private, so bind is the only way to create an instance; it receives views that bind has
   * already checked to be non-null and stores each one unchanged.
   */
  private NewWeatherCityPageBinding(@NonNull ExtendedScrollView rootView,
      @NonNull ImageView cityBackground, @NonNull FrameLayout cityBox, @NonNull TextView cityName,
      @NonNull TextView conditions, @NonNull RelativeLayout conditionsBox,
      @NonNull ImageView conditionsIcon, @NonNull LinearLayout container,
      @NonNull TextView currentTemp, @NonNull TextView detailsLabel,
      @NonNull TableTextView detailsTable, @NonNull TextView errorMessage,
      @NonNull ViewPager forecastPager, @NonNull TextView photoCredit,
      @NonNull ExtendedScrollView scrollView, @NonNull LinearLayout spinner,
      @NonNull PagerTabStrip tabStrip, @NonNull ImageButton weatherButton,
      @NonNull TextView weatherOutlook, @NonNull ImageViewAR weatherPoster,
      @NonNull RelativeLayout weatherPosterBox, @NonNull Button weatherSectionsSelect,
      @NonNull LinearLayout wxAirQuality, @NonNull ImageView wxAirQualityCircle,
      @NonNull ConstraintLayout wxAirQualityConstraintLayout,
      @NonNull RelativeLayout wxAirQualityLeft, @NonNull ImageView wxAirQualitySponsor,
      @NonNull TextView wxAirQualityText, @NonNull LinearLayout wxAlerts) {
    this.rootView = rootView;
    this.cityBackground = cityBackground;
    this.cityBox = cityBox;
    this.cityName = cityName;
    this.conditions = conditions;
    this.conditionsBox = conditionsBox;
    this.conditionsIcon = conditionsIcon;
    this.container = container;
    this.currentTemp = currentTemp;
    this.detailsLabel = detailsLabel;
    this.detailsTable = detailsTable;
    this.errorMessage = errorMessage;
    this.forecastPager = forecastPager;
    this.photoCredit = photoCredit;
    this.scrollView = scrollView;
    this.spinner = spinner;
    this.tabStrip = tabStrip;
    this.weatherButton = weatherButton;
    this.weatherOutlook = weatherOutlook;
    this.weatherPoster = weatherPoster;
    this.weatherPosterBox = weatherPosterBox;
    this.weatherSectionsSelect = weatherSectionsSelect;
    this.wxAirQuality = wxAirQuality;
    this.wxAirQualityCircle = wxAirQualityCircle;
    this.wxAirQualityConstraintLayout = wxAirQualityConstraintLayout;
    this.wxAirQualityLeft = wxAirQualityLeft;
    this.wxAirQualitySponsor = wxAirQualitySponsor;
    this.wxAirQualityText = wxAirQualityText;
    this.wxAlerts = wxAlerts;
  }

  @Override
  @NonNull
  public ExtendedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; use the
   * three-argument form when the view will sit in a known ViewGroup.
   */
  @NonNull
  public static NewWeatherCityPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; with attachToParent true the root is also added to parent as
   * its last child, which needs a non-null parent.
   */
  @NonNull
  public static NewWeatherCityPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it, while
    // attachment stays false and is done separately below, so the inflated root, not the parent,
    // is what comes back.
    View root = inflater.inflate(R.layout.new_weather_city_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the lookups work on the inflated root whether or not
    // it is now inside the parent.
    return bind(root);
  }

  /**
   * Fills every field from an already inflated tree. rootView must be an ExtendedScrollView, or
   * the casts below throw ClassCastException, and each other view must exist under it with the
   * expected id and type. For example, if R.id.conditions is missing, the lookups of
   * cityBackground, cityBox and cityName succeed, the fourth fails, and the exception names the
   * conditions resource.
   */
  @NonNull
  public static NewWeatherCityPageBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names exactly the view
    // that was missing.
    int id;
    // Leaving this block early through break skips the return and falls through to the error path
    // below; finishing the block normally always returns.
    missingId: {
      id = R.id.cityBackground;
      // Looks the id up among the descendants of rootView and yields null when no view has it; the
      // declared type of the variable decides the cast of the result.
      ImageView cityBackground = ViewBindings.findChildViewById(rootView, id);
      if (cityBackground == null) {
        break missingId;
      }

      id = R.id.cityBox;
      FrameLayout cityBox = ViewBindings.findChildViewById(rootView, id);
      if (cityBox == null) {
        break missingId;
      }

      // The lookup uses R.id.city_name, not an id spelled like the field, so the layout must keep
      // that exact id.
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

      id = R.id.conditionsBox;
      RelativeLayout conditionsBox = ViewBindings.findChildViewById(rootView, id);
      if (conditionsBox == null) {
        break missingId;
      }

      id = R.id.conditionsIcon;
      ImageView conditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (conditionsIcon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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
      TableTextView detailsTable = ViewBindings.findChildViewById(rootView, id);
      if (detailsTable == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.forecastPager;
      ViewPager forecastPager = ViewBindings.findChildViewById(rootView, id);
      if (forecastPager == null) {
        break missingId;
      }

      id = R.id.photoCredit;
      TextView photoCredit = ViewBindings.findChildViewById(rootView, id);
      if (photoCredit == null) {
        break missingId;
      }

      // The root itself is the scroll view, so no lookup or null check is needed;
      // findChildViewById only searches below the root and could not return it.
      ExtendedScrollView scrollView = (ExtendedScrollView) rootView;

      id = R.id.spinner;
      LinearLayout spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tabStrip;
      PagerTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.weatherButton;
      ImageButton weatherButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherButton == null) {
        break missingId;
      }

      id = R.id.weatherOutlook;
      TextView weatherOutlook = ViewBindings.findChildViewById(rootView, id);
      if (weatherOutlook == null) {
        break missingId;
      }

      id = R.id.weatherPoster;
      ImageViewAR weatherPoster = ViewBindings.findChildViewById(rootView, id);
      if (weatherPoster == null) {
        break missingId;
      }

      id = R.id.weatherPosterBox;
      RelativeLayout weatherPosterBox = ViewBindings.findChildViewById(rootView, id);
      if (weatherPosterBox == null) {
        break missingId;
      }

      id = R.id.weatherSectionsSelect;
      Button weatherSectionsSelect = ViewBindings.findChildViewById(rootView, id);
      if (weatherSectionsSelect == null) {
        break missingId;
      }

      id = R.id.wxAirQuality;
      LinearLayout wxAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (wxAirQuality == null) {
        break missingId;
      }

      id = R.id.wxAirQualityCircle;
      ImageView wxAirQualityCircle = ViewBindings.findChildViewById(rootView, id);
      if (wxAirQualityCircle == null) {
        break missingId;
      }

      id = R.id.wxAirQualityConstraintLayout;
      ConstraintLayout wxAirQualityConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxAirQualityConstraintLayout == null) {
        break missingId;
      }

      id = R.id.wxAirQualityLeft;
      RelativeLayout wxAirQualityLeft = ViewBindings.findChildViewById(rootView, id);
      if (wxAirQualityLeft == null) {
        break missingId;
      }

      id = R.id.wxAirQualitySponsor;
      ImageView wxAirQualitySponsor = ViewBindings.findChildViewById(rootView, id);
      if (wxAirQualitySponsor == null) {
        break missingId;
      }

      id = R.id.wxAirQualityText;
      TextView wxAirQualityText = ViewBindings.findChildViewById(rootView, id);
      if (wxAirQualityText == null) {
        break missingId;
      }

      id = R.id.wxAlerts;
      LinearLayout wxAlerts = ViewBindings.findChildViewById(rootView, id);
      if (wxAlerts == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the root is cast again for the constructor's
      // typed root parameter.
      return new NewWeatherCityPageBinding((ExtendedScrollView) rootView, cityBackground, cityBox,
          cityName, conditions, conditionsBox, conditionsIcon, container, currentTemp, detailsLabel,
          detailsTable, errorMessage, forecastPager, photoCredit, scrollView, spinner, tabStrip,
          weatherButton, weatherOutlook, weatherPoster, weatherPosterBox, weatherSectionsSelect,
          wxAirQuality, wxAirQualityCircle, wxAirQualityConstraintLayout, wxAirQualityLeft,
          wxAirQualitySponsor, wxAirQualityText, wxAlerts);
    }
    // Turns the failing int id into its full resource name, in the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, which keeps bind's @NonNull promise for
    // every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
