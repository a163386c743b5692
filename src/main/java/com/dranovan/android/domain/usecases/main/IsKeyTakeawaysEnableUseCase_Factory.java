/*
 * Produces IsKeyTakeawaysEnableUseCase instances by combining a RemoteConfigManager and a
 * NewsRepository taken from Dagger providers. create wraps the providers, get resolves them in
 * declaration order each time it is called, and newInstance performs the actual constructor call.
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
public final class IsKeyTakeawaysEnableUseCase_Factory implements Factory<IsKeyTakeawaysEnableUseCase> {
  // Stored rather than resolved, so the config manager is only requested when a use case is built.
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsKeyTakeawaysEnableUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsKeyTakeawaysEnableUseCase get() {
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsKeyTakeawaysEnableUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsKeyTakeawaysEnableUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  // Argument order must match the use case constructor: config manager first, repository second.
  public static IsKeyTakeawaysEnableUseCase newInstance(RemoteConfigManager remoteConfigManager,
      NewsRepository repository) {
    return new IsKeyTakeawaysEnableUseCase(remoteConfigManager, repository);
  }
}
