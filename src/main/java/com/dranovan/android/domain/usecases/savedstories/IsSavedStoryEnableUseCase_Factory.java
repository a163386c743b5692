/*
 * Supplies IsSavedStoryEnableUseCase objects through Dagger's Factory interface; unlike the other
 * saved-story factories here, its dependencies are a RemoteConfigManager and a NewsRepository
 * rather than an executor. create stores both providers, and get resolves them and delegates to
 * newInstance.
 */
package com.dranovan.android.domain.usecases.savedstories;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class IsSavedStoryEnableUseCase_Factory implements Factory<IsSavedStoryEnableUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsSavedStoryEnableUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsSavedStoryEnableUseCase get() {
    // Resolves the config manager first, then the repository, and constructs a new use case on
    // each call.
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsSavedStoryEnableUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsSavedStoryEnableUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  // Builds the use case from values the caller already holds, without touching any provider.
  public static IsSavedStoryEnableUseCase newInstance(RemoteConfigManager remoteConfigManager,
      NewsRepository repository) {
    return new IsSavedStoryEnableUseCase(remoteConfigManager, repository);
  }
}
