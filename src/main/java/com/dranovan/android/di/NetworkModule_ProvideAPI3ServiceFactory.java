/*
 * Dagger factory for NewsAPI3Service. Each get() takes a Retrofit from its provider and passes it,
 * with the NetworkModule instance given to create(), to the module's provideAPI3Service.
 * NetworkModule is held as an instance, not reached through INSTANCE like CommonModule, so
 * create() must receive it.
 */
package com.dranovan.android.di;

import com.dranovan.android.repository.remote.service.NewsAPI3Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAPI3ServiceFactory implements Factory<NewsAPI3Service> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideAPI3ServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsAPI3Service get() {
    return provideAPI3Service(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAPI3ServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAPI3ServiceFactory(module, retrofitProvider);
  }

  public static NewsAPI3Service provideAPI3Service(NetworkModule instance, Retrofit retrofit) {
    // If the module returns no service, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAPI3Service(retrofit));
  }
}
