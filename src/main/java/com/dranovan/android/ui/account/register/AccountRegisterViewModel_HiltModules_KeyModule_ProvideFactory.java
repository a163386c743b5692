/*
 * Exposes KeyModule's true marker as a Dagger Factory of Boolean. create always returns one shared
 * instance kept in a nested holder class, which Java builds on first use. get and the static
 * provide both delegate to KeyModule.provide.
 */
package com.dranovan.android.ui.account.register;

import dagger.internal.Factory;

public final class AccountRegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountRegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountRegisterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AccountRegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountRegisterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
