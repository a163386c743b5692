/*
 * Dagger factory for the HttpLoggingInterceptor, the type the two OkHttpClient factories here take
 * as input. Each get() asks the stored NetworkModule for it and passes the result through
 * checkNotNullFromProvides.
 */
package com.dranovan.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHTTPLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * The module is the only input, because provideHTTPLoggingInterceptor takes no arguments.
   */
  private final NetworkModule module;

  private NetworkModule_ProvideHTTPLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHTTPLoggingInterceptor(module);
  }

  public static NetworkModule_ProvideHTTPLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHTTPLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideHTTPLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHTTPLoggingInterceptor());
  }
}
