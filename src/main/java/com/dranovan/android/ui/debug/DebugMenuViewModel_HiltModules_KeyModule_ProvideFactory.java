/*
 * Dagger factory for KeyModule's boolean map entry. Both get() and the static provide() forward to
 * KeyModule.provide(). create() always returns the same shared instance.
 */
package com.dranovan.android.ui.debug;

import dagger.internal.Factory;

public final class DebugMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DebugMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DebugMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is built when create() first touches this holder. Class initialization
   * runs once, so concurrent first calls still see a single instance.
   */
  private static final class InstanceHolder {
    static final DebugMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebugMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
