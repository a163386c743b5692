/*
 * Dagger factory that turns an OkHttpClient into a Retrofit through NetworkModule's
 * provideRetrofitAPI3. On each get() it takes the client from okHttpClientProvider. Which client
 * binding fills that provider is fixed where the component calls create(); this class accepts any
 * OkHttpClient.
 */
package com.dranovan.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The "RetrofitAPI3" binding, over the "AuthOkHttpClient" client.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitAPI3Factory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private NetworkModule_ProvideRetrofitAPI3Factory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitAPI3(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitAPI3Factory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitAPI3Factory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitAPI3(NetworkModule instance, OkHttpClient okHttpClient) {
    // The module's result is checked here, and a null Retrofit becomes a NullPointerException
    // rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitAPI3(okHttpClient));
  }
}
