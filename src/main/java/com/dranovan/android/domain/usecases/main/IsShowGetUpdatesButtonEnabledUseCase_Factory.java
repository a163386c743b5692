/*
 * Builds IsShowGetUpdatesButtonEnabledUseCase instances for Dagger from a RemoteConfigManager
 * provider and a NewsRepository provider. create is the sole public entry because the constructor
 * is private, and it captures the providers without calling them. Each get resolves both and
 * forwards the pair to newInstance, which calls the use case constructor.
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
public final class IsShowGetUpdatesButtonEnabledUseCase_Factory implements Factory<IsShowGetUpdatesButtonEnabledUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsShowGetUpdatesButtonEnabledUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsShowGetUpdatesButtonEnabledUseCase get() {
    // Nothing is cached, so two calls give two distinct use case objects.
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsShowGetUpdatesButtonEnabledUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsShowGetUpdatesButtonEnabledUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  // Takes the config manager first and the repository second, mirroring the constructor.
  public static IsShowGetUpdatesButtonEnabledUseCase newInstance(
      RemoteConfigManager remoteConfigManager, NewsRepository repository) {
    return new IsShowGetUpdatesButtonEnabledUseCase(remoteConfigManager, repository);
  }
}
