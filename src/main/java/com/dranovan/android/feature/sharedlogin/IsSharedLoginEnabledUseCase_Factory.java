/*
 * Builds IsSharedLoginEnabledUseCase instances from a remote config provider and a news repository
 * provider. create stores the providers; get reads one value from each and passes them to
 * newInstance, which calls the constructor. newInstance can be used on its own when both
 * dependencies are already at hand.
 */
package com.dranovan.android.feature.sharedlogin;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsSharedLoginEnabledUseCase_Factory implements Factory<IsSharedLoginEnabledUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsSharedLoginEnabledUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsSharedLoginEnabledUseCase get() {
    // Both providers are read on every call, so each get returns a new use case built with remote
    // config first and the repository second.
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsSharedLoginEnabledUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsSharedLoginEnabledUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  public static IsSharedLoginEnabledUseCase newInstance(
      RemoteConfigManager remoteConfigManager, NewsRepository repository) {
    return new IsSharedLoginEnabledUseCase(remoteConfigManager, repository);
  }
}
