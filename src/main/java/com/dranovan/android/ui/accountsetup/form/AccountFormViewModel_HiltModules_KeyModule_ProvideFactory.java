/*
 * Exposes KeyModule's Boolean entry as a Dagger Factory. get and the static provide both forward
 * to KeyModule.provide, and create returns one shared instance held lazily in InstanceHolder,
 * since the factory keeps no state.
 */
package com.dranovan.android.ui.accountsetup.form;

import dagger.internal.Factory;

public final class AccountFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountFormViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AccountFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
