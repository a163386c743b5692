/*
 * Exposes KeyModule's Boolean entry as a Dagger Factory. get and the static provide both forward
 * to KeyModule.provide, and create always returns the single stateless instance built lazily by
 * InstanceHolder.
 */
package com.dranovan.android.ui.base;

import dagger.internal.Factory;

public final class BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BaseActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
