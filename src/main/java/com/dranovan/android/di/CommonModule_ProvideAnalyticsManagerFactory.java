/*
 * Dagger factory with no dependencies. create always returns the single instance held in
 * InstanceHolder, and each get calls CommonModule.INSTANCE.provideAnalyticsManager, throwing a
 * NullPointerException on a null result.
 */
package com.dranovan.android.di;

import com.dranovan.android.analytics.managers.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  @Override
  public AnalyticsManager get() {
    return provideAnalyticsManager();
  }

  public static CommonModule_ProvideAnalyticsManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsManager provideAnalyticsManager() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideAnalyticsManager());
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, which defers building
   * the factory until then.
   */
  private static final class InstanceHolder {
    static final CommonModule_ProvideAnalyticsManagerFactory INSTANCE = new CommonModule_ProvideAnalyticsManagerFactory();
  }
}
