/*
 * Dagger factory for KeyModule's boolean map entry. Both get() and the static provide() forward to
 * KeyModule.provide(), which returns true. create() always hands back one shared instance.
 */
package com.dranovan.android.ui.login;

import dagger.internal.Factory;

public final class LoginActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoginActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created when create() first touches this holder. Class initialization
   * runs once, so concurrent first calls get the same object.
   */
  private static final class InstanceHolder {
    static final LoginActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
