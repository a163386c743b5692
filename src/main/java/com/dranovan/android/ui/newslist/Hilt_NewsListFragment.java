package com.dranovan.android.ui.newslist;

import com.dranovan.android.fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NewsListFragment below BaseFragment; injection starts from BaseFragment's onAttach.
 */
public abstract class Hilt_NewsListFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_NewsListFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Overrides BaseFragment's injector; the NewsListFragment injector fills the BaseFragment
    // fields too.
    if (!injected) {
      injected = true;
      ((NewsListFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectNewsListFragment(UnsafeCasts.<NewsListFragment>unsafeCast(this));
    }
  }
}
