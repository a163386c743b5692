/*
 * Dagger factory that creates a KslBaseAuthInterceptor from a LocalDataSource provider; create
 * builds the factory, and each get resolves the provider and hands the result to newInstance.
 */
package com.dranovan.android.repository.remote.interceptors;

import com.dranovan.android.repository.local.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KslBaseAuthInterceptor_Factory implements Factory<KslBaseAuthInterceptor> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private KslBaseAuthInterceptor_Factory(Provider<LocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public KslBaseAuthInterceptor get() {
    // The provider is resolved on every call, so each get returns a new interceptor.
    return newInstance(localDataSourceProvider.get());
  }

  public static KslBaseAuthInterceptor_Factory create(
      Provider<LocalDataSource> localDataSourceProvider) {
    return new KslBaseAuthInterceptor_Factory(localDataSourceProvider);
  }

  // Usable directly when a LocalDataSource is already at hand, with no provider involved.
  public static KslBaseAuthInterceptor newInstance(LocalDataSource localDataSource) {
    return new KslBaseAuthInterceptor(localDataSource);
  }
}
