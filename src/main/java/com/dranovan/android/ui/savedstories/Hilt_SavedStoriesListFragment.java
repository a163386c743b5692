package com.dranovan.android.ui.savedstories;

import com.dranovan.android.fragment.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SavedStoriesListFragment below BaseFragment; injection starts from BaseFragment's onAttach.
 */
public abstract class Hilt_SavedStoriesListFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_SavedStoriesListFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Overrides BaseFragment's injector; the SavedStoriesListFragment injector fills the
    // BaseFragment fields too.
    if (!injected) {
      injected = true;
      ((SavedStoriesListFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSavedStoriesListFragment(UnsafeCasts.<SavedStoriesListFragment>unsafeCast(this));
    }
  }
}
