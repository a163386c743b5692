/*
 * Dagger factory for NewsAPIAuthJWTKSLService. Each get() takes a Retrofit from retrofitProvider
 * and gives it, with the stored NetworkModule, to provideAPIKSLAuthService. This class accepts any
 * Retrofit, so which Retrofit binding the service gets is decided where the component calls
 * create().
 */
package com.dranovan.android.di;

import com.dranovan.android.repository.remote.service.NewsAPIAuthJWTKSLService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAPIKSLAuthServiceFactory implements Factory<NewsAPIAuthJWTKSLService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideAPIKSLAuthServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsAPIAuthJWTKSLService get() {
    return provideAPIKSLAuthService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAPIKSLAuthServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAPIKSLAuthServiceFactory(module, retrofitProvider);
  }

  public static NewsAPIAuthJWTKSLService provideAPIKSLAuthService(NetworkModule instance,
      Retrofit retrofit) {
    // A null service from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAPIKSLAuthService(retrofit));
  }
}
