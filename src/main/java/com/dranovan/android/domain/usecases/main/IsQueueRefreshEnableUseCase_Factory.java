/*
 * Creates IsQueueRefreshEnableUseCase instances for Dagger from providers of a RemoteConfigManager
 * and a NewsRepository. Construction goes through create, which keeps the providers. get resolves
 * both on every call and delegates to newInstance, the single place in this class where the use
 * case constructor is invoked.
 */
package com.dranovan.android.domain.usecases.main;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsQueueRefreshEnableUseCase_Factory implements Factory<IsQueueRefreshEnableUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsQueueRefreshEnableUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsQueueRefreshEnableUseCase get() {
    // Resolution order is config manager, then repository, the same order in which newInstance
    // takes its arguments.
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsQueueRefreshEnableUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsQueueRefreshEnableUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  // Usable without a factory instance when both dependencies already exist.
  public static IsQueueRefreshEnableUseCase newInstance(RemoteConfigManager remoteConfigManager,
      NewsRepository repository) {
    return new IsQueueRefreshEnableUseCase(remoteConfigManager, repository);
  }
}
