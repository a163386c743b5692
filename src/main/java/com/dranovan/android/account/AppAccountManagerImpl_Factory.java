/*
 * Builds AppAccountManagerImpl objects from a Context provider and a LocalDataSource provider.
 * create() stores the two providers, and get() pulls one value from each and hands them to
 * newInstance(), which calls the constructor.
 */
package com.dranovan.android.account;

import android.content.Context;

import com.dranovan.android.repository.local.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppAccountManagerImpl_Factory implements Factory<AppAccountManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  private AppAccountManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AppAccountManagerImpl get() {
    // Each call queries both providers again and makes a new manager. Nothing is cached here, so
    // whether the context or data source is shared depends on the providers.
    return newInstance(contextProvider.get(), localDataSourceProvider.get());
  }

  public static AppAccountManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new AppAccountManagerImpl_Factory(contextProvider, localDataSourceProvider);
  }

  public static AppAccountManagerImpl newInstance(Context context,
      LocalDataSource localDataSource) {
    return new AppAccountManagerImpl(context, localDataSource);
  }
}
