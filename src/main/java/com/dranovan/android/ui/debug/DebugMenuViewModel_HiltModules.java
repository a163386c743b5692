/*
 * Registers DebugMenuViewModel with Hilt's view-model maps. BindsModule puts the concrete class
 * into a map of ViewModel bindings under its class key. KeyModule puts a true value under the same
 * key in a separate boolean map.
 */
package com.dranovan.android.ui.debug;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DebugMenuViewModel_HiltModules {
  /**
   * Private, so this holder of the two modules is never instantiated.
   */
  private DebugMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DebugMenuViewModel.class)
    public abstract ViewModel binds(DebugMenuViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DebugMenuViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
