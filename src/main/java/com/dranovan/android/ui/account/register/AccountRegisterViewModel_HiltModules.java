/*
 * Registers AccountRegisterViewModel in Hilt's view-model maps through two Dagger modules that use
 * the same lazy class key. BindsModule maps the key to the view model, typed as ViewModel.
 * KeyModule maps the key to true.
 */
package com.dranovan.android.ui.account.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountRegisterViewModel_HiltModules {
  private AccountRegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountRegisterViewModel.class)
    public abstract ViewModel binds(AccountRegisterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountRegisterViewModel.class)
    public static boolean provide() {
      // The value is only a presence marker. Lookups depend on the key, not on this boolean.
      return true;
    }
  }
}
