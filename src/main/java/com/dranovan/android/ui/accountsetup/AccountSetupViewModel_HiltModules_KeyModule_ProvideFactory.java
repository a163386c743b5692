/*
 * Wraps KeyModule's true marker in a Dagger Factory of Boolean. create hands out one shared
 * instance held in a nested class that Java initializes on first access. get and provide both
 * return KeyModule.provide.
 */
package com.dranovan.android.ui.accountsetup;

import dagger.internal.Factory;

public final class AccountSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountSetupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AccountSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
