/*
 * Wraps the fragment_weather layout, a FrameLayout root holding the weatherSpinner ProgressBar and
 * the wx_switcher ViewPager. inflate produces the root unattached and hands it to bind. bind
 * resolves both children by ID, in that order, and either builds the binding or throws naming the
 * first view it could not find.
 */
package com.dranovan.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranovan.android.R;

public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar weatherSpinner;

  /**
   * Found under the layout ID wx_switcher, while the field is named wxSwitcher. Renaming the
   * layout ID changes the R.id constant that bind uses.
   */
  @NonNull
  public final ViewPager wxSwitcher;

  private FragmentWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar weatherSpinner, @NonNull ViewPager wxSwitcher) {
    this.rootView = rootView;
    this.weatherSpinner = weatherSpinner;
    this.wxSwitcher = wxSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout parameters and defers attaching. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The spinner is looked up first, so a layout missing both children reports weatherSpinner.
      id = R.id.weatherSpinner;
      ProgressBar weatherSpinner = ViewBindings.findChildViewById(rootView, id);
      if (weatherSpinner == null) {
        break missingId;
      }

      id = R.id.wx_switcher;
      ViewPager wxSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (wxSwitcher == null) {
        break missingId;
      }

      // The FrameLayout cast needs the layout root to be a FrameLayout; otherwise it throws after
      // both lookups have passed.
      return new FragmentWeatherBinding((FrameLayout) rootView, weatherSpinner, wxSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
