/*
 * Produces IsSmartOctoEnableUseCase objects for Dagger by pairing a RemoteConfigManager with a
 * NewsRepository. create stores both providers, and get reads them each time it is invoked and
 * hands the results to newInstance, which calls the constructor.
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
public final class IsSmartOctoEnableUseCase_Factory implements Factory<IsSmartOctoEnableUseCase> {
  // Kept as a provider so the config manager is only obtained when get runs. A null provider here
  // fails at that point with a NullPointerException.
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsSmartOctoEnableUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsSmartOctoEnableUseCase get() {
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsSmartOctoEnableUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsSmartOctoEnableUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  // Direct construction path for when both dependencies are already available.
  public static IsSmartOctoEnableUseCase newInstance(RemoteConfigManager remoteConfigManager,
      NewsRepository repository) {
    return new IsSmartOctoEnableUseCase(remoteConfigManager, repository);
  }
}
