/*
 * Creates IsAudioPlayerUseCase objects for Dagger from a RemoteConfigManager provider and a
 * NewsRepository provider. The two providers are kept as final fields set once through create.
 * Each get reads both and forwards them to newInstance, which invokes the constructor.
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
public final class IsAudioPlayerUseCase_Factory implements Factory<IsAudioPlayerUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsAudioPlayerUseCase_Factory(Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsAudioPlayerUseCase get() {
    // A new use case results on every call, since newInstance always runs the constructor and
    // nothing is cached here.
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsAudioPlayerUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsAudioPlayerUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  // Callers with both dependencies in hand can build the use case without providers.
  public static IsAudioPlayerUseCase newInstance(RemoteConfigManager remoteConfigManager,
      NewsRepository repository) {
    return new IsAudioPlayerUseCase(remoteConfigManager, repository);
  }
}
