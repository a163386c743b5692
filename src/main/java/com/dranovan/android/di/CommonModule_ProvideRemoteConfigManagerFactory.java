/*
 * Dagger factory with no inputs. create always returns the one instance from InstanceHolder, and
 * get forwards to CommonModule.INSTANCE.provideRemoteConfigManager, rejecting a null result.
 */
package com.dranovan.android.di;

import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideRemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager();
  }

  public static CommonModule_ProvideRemoteConfigManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigManager provideRemoteConfigManager() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideRemoteConfigManager());
  }

  /**
   * Initialized on first access from create, so the instance is built lazily.
   */
  private static final class InstanceHolder {
    static final CommonModule_ProvideRemoteConfigManagerFactory INSTANCE = new CommonModule_ProvideRemoteConfigManagerFactory();
  }
}
