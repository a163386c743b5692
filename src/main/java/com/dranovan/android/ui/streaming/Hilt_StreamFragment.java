package com.dranovan.android.ui.streaming;

import com.dranovan.android.fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for StreamFragment below BaseFragment; injection starts from BaseFragment's onAttach.
 */
public abstract class Hilt_StreamFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_StreamFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Overrides BaseFragment's injector; the StreamFragment injector fills the BaseFragment
    // fields too.
    if (!injected) {
      injected = true;
      ((StreamFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectStreamFragment(UnsafeCasts.<StreamFragment>unsafeCast(this));
    }
  }
}
