/*
 * Registers SavedStoriesViewModel in two maps keyed by its class: BindsModule maps the class to
 * the instance as a ViewModel, and KeyModule maps the class to true.
 */
package com.dranovan.android.ui.savedstories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SavedStoriesViewModel_HiltModules {
  private SavedStoriesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SavedStoriesViewModel.class)
    public abstract ViewModel binds(SavedStoriesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SavedStoriesViewModel.class)
    public static boolean provide() {
      // Only the key carries meaning; the value is always true.
      return true;
    }
  }
}
