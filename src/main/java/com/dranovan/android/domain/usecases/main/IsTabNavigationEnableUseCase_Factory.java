/*
 * Dagger Factory that builds a new IsTabNavigationEnableUseCase on every get, resolving a
 * RemoteConfigManager and a NewsRepository from their providers at that moment. create wraps the
 * two providers in a factory, and newInstance constructs the use case directly from dependencies
 * that are already resolved.
 */
package com.dranovan.android.domain.usecases.main;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsTabNavigationEnableUseCase_Factory implements Factory<IsTabNavigationEnableUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  public IsTabNavigationEnableUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsTabNavigationEnableUseCase get() {
    // The providers are queried on each call, remote config first, then repository. Whether those
    // instances are shared is therefore decided by the providers, not here.
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsTabNavigationEnableUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsTabNavigationEnableUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  public static IsTabNavigationEnableUseCase newInstance(
      RemoteConfigManager remoteConfigManager, NewsRepository repository) {
    return new IsTabNavigationEnableUseCase(remoteConfigManager, repository);
  }
}
