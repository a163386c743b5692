/*
 * Dagger factory for the Mapper binding. Each get() asks the stored NetworkModule for a Mapper.
 */
package com.dranovan.android.di;

import com.dranovan.android.repository.remote.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMapperFactory implements Factory<Mapper> {
  private final NetworkModule module;

  private NetworkModule_ProvideMapperFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Mapper get() {
    return provideMapper(module);
  }

  public static NetworkModule_ProvideMapperFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMapperFactory(module);
  }

  /**
   * The static form lets the component call the module directly. A null Mapper causes a
   * NullPointerException.
   */
  public static Mapper provideMapper(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapper());
  }
}
