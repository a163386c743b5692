/*
 * Dagger factory for KeyModule's Boolean map entry. get and provide both delegate to
 * KeyModule.provide, so the value is always true. create returns one shared instance, built lazily
 * in InstanceHolder.
 */
package com.dranovan.android.ui.streaming;

import dagger.internal.Factory;

public final class StreamsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StreamsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StreamsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StreamsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreamsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
