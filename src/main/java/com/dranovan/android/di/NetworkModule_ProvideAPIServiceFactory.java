/*
 * Dagger factory for NewsAPIService. On each get() it takes a Retrofit from its provider and
 * passes it, with the stored NetworkModule, to the module's provideAPIService. The Retrofit
 * binding used is chosen where the component calls create(), not here.
 */
package com.dranovan.android.di;

import com.dranovan.android.repository.remote.service.NewsAPIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAPIServiceFactory implements Factory<NewsAPIService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideAPIServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsAPIService get() {
    return provideAPIService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAPIServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAPIServiceFactory(module, retrofitProvider);
  }

  public static NewsAPIService provideAPIService(NetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAPIService(retrofit));
  }
}
