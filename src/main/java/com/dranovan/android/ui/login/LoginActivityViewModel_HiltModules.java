/*
 * Hooks LoginActivityViewModel into Hilt's view-model lookup. BindsModule binds the concrete class
 * as a ViewModel map entry keyed by its class. KeyModule provides a true value under the same key
 * in a separate boolean map.
 */
package com.dranovan.android.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoginActivityViewModel_HiltModules {
  /**
   * Private, so this holder of the two modules is never instantiated.
   */
  private LoginActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoginActivityViewModel.class)
    public abstract ViewModel binds(LoginActivityViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoginActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
