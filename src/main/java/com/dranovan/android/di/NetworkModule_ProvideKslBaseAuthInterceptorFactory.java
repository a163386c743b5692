/*
 * Dagger factory that builds a KslBaseAuthInterceptor from a LocalDataSource through the stored
 * NetworkModule. This interceptor type is what NetworkModule_ProvideAuthOkHttpClientFactory takes
 * as its second input. Each get() fetches the data source, then calls the static
 * provideKslBaseAuthInterceptor.
 */
package com.dranovan.android.di;

import com.dranovan.android.repository.local.LocalDataSource;
import com.dranovan.android.repository.remote.interceptors.KslBaseAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideKslBaseAuthInterceptorFactory implements Factory<KslBaseAuthInterceptor> {
  private final NetworkModule module;

  // The data source is requested on every get(), not once at create().
  private final Provider<LocalDataSource> localDataSourceProvider;

  private NetworkModule_ProvideKslBaseAuthInterceptorFactory(NetworkModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public KslBaseAuthInterceptor get() {
    return provideKslBaseAuthInterceptor(module, localDataSourceProvider.get());
  }

  public static NetworkModule_ProvideKslBaseAuthInterceptorFactory create(NetworkModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new NetworkModule_ProvideKslBaseAuthInterceptorFactory(module, localDataSourceProvider);
  }

  public static KslBaseAuthInterceptor provideKslBaseAuthInterceptor(NetworkModule instance,
      LocalDataSource localDataSource) {
    // A null interceptor from the module makes this throw a NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideKslBaseAuthInterceptor(localDataSource));
  }
}
