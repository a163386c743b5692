/*
 * Provides IsShowFollowStoryToggleEnabledUseCase objects to Dagger, built from a
 * RemoteConfigManager and a NewsRepository. Both providers are fixed at create time and never
 * replaced. Each get call asks them for values and passes those to newInstance, so every call
 * yields a new use case while any sharing of the dependencies is left to the providers.
 */
package com.dranovan.android.domain.usecases.main;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IsShowFollowStoryToggleEnabledUseCase_Factory implements Factory<IsShowFollowStoryToggleEnabledUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  // Read only inside get, after the config manager provider.
  private final Provider<NewsRepository> repositoryProvider;

  private IsShowFollowStoryToggleEnabledUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsShowFollowStoryToggleEnabledUseCase get() {
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsShowFollowStoryToggleEnabledUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsShowFollowStoryToggleEnabledUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  // Static, so callers holding both dependencies can build the use case without providers.
  public static IsShowFollowStoryToggleEnabledUseCase newInstance(
      RemoteConfigManager remoteConfigManager, NewsRepository repository) {
    return new IsShowFollowStoryToggleEnabledUseCase(remoteConfigManager, repository);
  }
}
