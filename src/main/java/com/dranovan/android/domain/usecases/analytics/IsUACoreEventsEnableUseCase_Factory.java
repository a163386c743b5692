/*
 * Builds IsUACoreEventsEnableUseCase instances for Dagger from a RemoteConfigManager and a
 * NewsRepository. get fetches both from their providers and passes them to newInstance, which
 * calls the constructor. create wraps the two providers into a factory.
 */
package com.dranovan.android.domain.usecases.analytics;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsUACoreEventsEnableUseCase_Factory implements Factory<IsUACoreEventsEnableUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  public IsUACoreEventsEnableUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsUACoreEventsEnableUseCase get() {
    // Both providers are read on every call, so each call yields a new use case object.
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsUACoreEventsEnableUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsUACoreEventsEnableUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  /**
   * Because this method is static, callers that already hold both values can build the use case
   * without providers.
   */
  public static IsUACoreEventsEnableUseCase newInstance(RemoteConfigManager remoteConfigManager,
      NewsRepository repository) {
    return new IsUACoreEventsEnableUseCase(remoteConfigManager, repository);
  }
}
