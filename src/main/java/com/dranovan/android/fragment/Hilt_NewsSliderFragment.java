package com.dranovan.android.fragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NewsSliderFragment below BaseFragment; injection starts from BaseFragment's onAttach.
 */
public abstract class Hilt_NewsSliderFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NewsSliderFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Overrides BaseFragment's injector; the NewsSliderFragment injector fills the BaseFragment
    // fields too.
    if (!injected) {
      injected = true;
      ((NewsSliderFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNewsSliderFragment(UnsafeCasts.<NewsSliderFragment>unsafeCast(this));
    }
  }
}
