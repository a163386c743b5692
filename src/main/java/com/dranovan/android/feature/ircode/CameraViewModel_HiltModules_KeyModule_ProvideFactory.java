/*
 * Supplies the KeyModule value as a Factory of Boolean. get and provide both delegate to
 * KeyModule.provide, which returns true, and create returns one shared instance instead of a new
 * factory each time.
 */
package com.dranovan.android.feature.ircode;

import dagger.internal.Factory;

public final class CameraViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CameraViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CameraViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first use, so the shared instance is built only when create
   * is first called.
   */
  private static final class InstanceHolder {
    static final CameraViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
