/*
 * Supplies the NewsRepository binding for Dagger. get takes a local data source, a remote data
 * source and a Context from their providers and hands them to CommonModule's
 * provideNewsRepository. The static provideNewsRepository lets other code make the same call
 * without a factory instance. A null result from the module is not passed on.
 */
package com.dranovan.android.di;

import android.content.Context;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.repository.local.LocalDataSource;
import com.dranovan.android.repository.remote.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideNewsRepositoryFactory implements Factory<NewsRepository> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideNewsRepositoryFactory(Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider, Provider<Context> contextProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsRepository get() {
    // Each call runs the module method again, so any sharing of a single repository must come from
    // how this factory is wrapped, not from the factory itself.
    return provideNewsRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get(), contextProvider.get());
  }

  public static CommonModule_ProvideNewsRepositoryFactory create(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider, Provider<Context> contextProvider) {
    return new CommonModule_ProvideNewsRepositoryFactory(localDataSourceProvider, remoteDataSourceProvider, contextProvider);
  }

  public static NewsRepository provideNewsRepository(LocalDataSource localDataSource,
      RemoteDataSource remoteDataSource, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // repository from this path.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideNewsRepository(localDataSource, remoteDataSource, context));
  }
}
