/*
 * Dagger factory for a Retrofit built by NetworkModule's provideRetrofitAPIKSLAuth. Each get()
 * takes an OkHttpClient from its provider and passes it, with the stored module, to the static
 * method. The client binding is chosen by whoever calls create().
 */
package com.dranovan.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The "RetrofitKSLAuth" binding, over the "AuthOkHttpClient" client.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitAPIKSLAuthFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private NetworkModule_ProvideRetrofitAPIKSLAuthFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitAPIKSLAuth(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitAPIKSLAuthFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitAPIKSLAuthFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitAPIKSLAuth(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // If the module yields null, checkNotNullFromProvides throws a NullPointerException and no
    // Retrofit is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitAPIKSLAuth(okHttpClient));
  }
}
