package com.dranovan.android.ui.about;

import com.dranovan.android.fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for AboutFragment below BaseFragment; injection starts from BaseFragment's onAttach.
 */
public abstract class Hilt_AboutFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_AboutFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Overrides BaseFragment's injector; the AboutFragment injector fills the BaseFragment
    // fields too.
    if (!injected) {
      injected = true;
      ((AboutFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAboutFragment(UnsafeCasts.<AboutFragment>unsafeCast(this));
    }
  }
}
