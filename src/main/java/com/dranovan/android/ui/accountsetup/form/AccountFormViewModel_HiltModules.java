/*
 * Registers AccountFormViewModel with Hilt through two Dagger modules keyed by the same lazy class
 * key. BindsModule maps the key to the instance typed as ViewModel, and KeyModule maps that key to
 * true in a Boolean map.
 */
package com.dranovan.android.ui.accountsetup.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountFormViewModel_HiltModules {
  private AccountFormViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountFormViewModel.class)
    public abstract ViewModel binds(AccountFormViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountFormViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
