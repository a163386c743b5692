package com.dranovan.android.ui.comments;

import com.dranovan.android.fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NewsCommentsFragment below BaseFragment; injection starts from BaseFragment's onAttach.
 */
public abstract class Hilt_NewsCommentsFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NewsCommentsFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Overrides BaseFragment's injector; the NewsCommentsFragment injector fills the
    // BaseFragment fields too.
    if (!injected) {
      injected = true;
      ((NewsCommentsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNewsCommentsFragment(UnsafeCasts.<NewsCommentsFragment>unsafeCast(this));
    }
  }
}
