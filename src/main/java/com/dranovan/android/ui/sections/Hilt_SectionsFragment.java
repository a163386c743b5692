package com.dranovan.android.ui.sections;

import com.dranovan.android.fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SectionsFragment below BaseFragment; injection starts from BaseFragment's onAttach.
 */
public abstract class Hilt_SectionsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_SectionsFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Overrides BaseFragment's injector; the SectionsFragment injector fills the BaseFragment
    // fields too.
    if (!injected) {
      injected = true;
      ((SectionsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSectionsFragment(UnsafeCasts.<SectionsFragment>unsafeCast(this));
    }
  }
}
