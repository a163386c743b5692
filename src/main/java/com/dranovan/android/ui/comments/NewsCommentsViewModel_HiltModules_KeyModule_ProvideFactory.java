/*
 * Supplies the KeyModule flag as a Factory; get and provide both return KeyModule.provide(), which
 * is true.
 */
package com.dranovan.android.ui.comments;

import dagger.internal.Factory;

public final class NewsCommentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewsCommentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewsCommentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: the JVM creates INSTANCE once, on the first create call, so every call returns
   * that same factory.
   */
  private static final class InstanceHolder {
    static final NewsCommentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsCommentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
