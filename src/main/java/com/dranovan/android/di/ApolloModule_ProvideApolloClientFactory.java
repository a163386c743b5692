/*
 * Dagger factory for the ApolloClient binding. get pulls a logging interceptor and an auth
 * interceptor from its two providers and passes them to the static provideApolloClient. That
 * method delegates to ApolloModule.INSTANCE and rejects a null result. The constructor is private,
 * so the component obtains the factory through create.
 */
package com.dranovan.android.di;

import com.apollographql.apollo3.ApolloClient;
import com.dranovan.android.repository.remote.interceptors.KslBaseAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds a new ApolloClient on each call; the component keeps the one it is scoped to.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApolloModule_ProvideApolloClientFactory implements Factory<ApolloClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<KslBaseAuthInterceptor> kslBaseAuthInterceptorProvider;

  private ApolloModule_ProvideApolloClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<KslBaseAuthInterceptor> kslBaseAuthInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.kslBaseAuthInterceptorProvider = kslBaseAuthInterceptorProvider;
  }

  @Override
  public ApolloClient get() {
    // Both providers are asked on each call, so what they return depends on how those bindings are
    // scoped.
    return provideApolloClient(loggingInterceptorProvider.get(), kslBaseAuthInterceptorProvider.get());
  }

  public static ApolloModule_ProvideApolloClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<KslBaseAuthInterceptor> kslBaseAuthInterceptorProvider) {
    return new ApolloModule_ProvideApolloClientFactory(loggingInterceptorProvider, kslBaseAuthInterceptorProvider);
  }

  public static ApolloClient provideApolloClient(HttpLoggingInterceptor loggingInterceptor,
      KslBaseAuthInterceptor kslBaseAuthInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ApolloModule.INSTANCE.provideApolloClient(loggingInterceptor, kslBaseAuthInterceptor));
  }
}
