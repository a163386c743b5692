/*
 * Exposes KeyModule.provide() as a factory. create() returns the one shared instance, and get()
 * boxes the constant true.
 */
package com.dranovan.android.ui.savedstories;

import dagger.internal.Factory;

public final class SavedStoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SavedStoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SavedStoriesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the instance only when create() first touches it, and the JVM's class
   * initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final SavedStoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedStoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
