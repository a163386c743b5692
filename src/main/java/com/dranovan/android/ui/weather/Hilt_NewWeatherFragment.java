package com.dranovan.android.ui.weather;

import com.dranovan.android.fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NewWeatherFragment below BaseFragment; injection starts from BaseFragment's onAttach.
 */
public abstract class Hilt_NewWeatherFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NewWeatherFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Overrides BaseFragment's injector; the NewWeatherFragment injector fills the BaseFragment
    // fields too.
    if (!injected) {
      injected = true;
      ((NewWeatherFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNewWeatherFragment(UnsafeCasts.<NewWeatherFragment>unsafeCast(this));
    }
  }
}
