/*
 * Dagger factory that builds an OkHttpClient from two interceptors: a logging interceptor and a
 * KslBaseAuthInterceptor. create() only stores the module and the two providers; nothing is built
 * until get(). get() then asks each provider for its interceptor and hands both, with the stored
 * NetworkModule, to provideAuthOkHttpClient, which refuses a null client.
 */
package com.dranovan.android.di;

import com.dranovan.android.repository.remote.interceptors.KslBaseAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The "AuthOkHttpClient" binding: unscoped, so every get() builds a new client.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAuthOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  // Queried on each get(), so every new client receives whatever auth interceptor this provider
  // yields at that moment.
  private final Provider<KslBaseAuthInterceptor> kslBaseAuthInterceptorProvider;

  private NetworkModule_ProvideAuthOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<KslBaseAuthInterceptor> kslBaseAuthInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.kslBaseAuthInterceptorProvider = kslBaseAuthInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the logging interceptor is obtained before the
    // auth interceptor.
    return provideAuthOkHttpClient(module, loggingInterceptorProvider.get(), kslBaseAuthInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAuthOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<KslBaseAuthInterceptor> kslBaseAuthInterceptorProvider) {
    return new NetworkModule_ProvideAuthOkHttpClientFactory(module, loggingInterceptorProvider, kslBaseAuthInterceptorProvider);
  }

  // Static so the component can build the client directly from instances it already holds, without
  // a factory object.
  public static OkHttpClient provideAuthOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, KslBaseAuthInterceptor kslBaseAuthInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthOkHttpClient(loggingInterceptor, kslBaseAuthInterceptor));
  }
}
