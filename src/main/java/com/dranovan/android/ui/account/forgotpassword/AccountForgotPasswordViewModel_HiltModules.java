/*
 * Places AccountForgotPasswordViewModel into two Dagger map multibindings, both keyed lazily by
 * its class. BindsModule binds the concrete view model as a ViewModel entry, and KeyModule adds a
 * true entry under the same key. The private constructors keep every class here from being
 * instantiated.
 */
package com.dranovan.android.ui.account.forgotpassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountForgotPasswordViewModel_HiltModules {
  private AccountForgotPasswordViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The view model itself is the value, exposed as its ViewModel supertype, and Dagger supplies
     * its constructor dependencies.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountForgotPasswordViewModel.class)
    @SuppressWarnings("unused")
    public abstract ViewModel binds(AccountForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(AccountForgotPasswordViewModel.class)
    @SuppressWarnings("unused")
    public static boolean provide() {
      return true;
    }
  }
}
