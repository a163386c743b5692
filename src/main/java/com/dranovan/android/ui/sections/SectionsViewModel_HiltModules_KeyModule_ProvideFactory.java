/*
 * Dagger factory for KeyModule's Boolean map entry. get and provide both delegate to
 * KeyModule.provide, so the value is always true. create returns one shared instance, built lazily
 * in InstanceHolder.
 */
package com.dranovan.android.ui.sections;

import dagger.internal.Factory;

public final class SectionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SectionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SectionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SectionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
