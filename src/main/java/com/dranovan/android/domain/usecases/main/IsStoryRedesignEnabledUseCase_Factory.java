/*
 * Supplies IsStoryRedesignEnabledUseCase objects through Dagger's Factory interface, combining a
 * RemoteConfigManager and a NewsRepository. The two providers are set once through create and read
 * lazily. Each get resolves them in field order and delegates to newInstance, which runs the
 * constructor and so returns a new use case per call.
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
public final class IsStoryRedesignEnabledUseCase_Factory implements Factory<IsStoryRedesignEnabledUseCase> {
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  // Paired with the config manager provider above; both are final and set only in the private
  // constructor.
  private final Provider<NewsRepository> repositoryProvider;

  private IsStoryRedesignEnabledUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsStoryRedesignEnabledUseCase get() {
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsStoryRedesignEnabledUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsStoryRedesignEnabledUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  // Lets callers bypass the providers when they already hold both dependencies.
  public static IsStoryRedesignEnabledUseCase newInstance(RemoteConfigManager remoteConfigManager,
      NewsRepository repository) {
    return new IsStoryRedesignEnabledUseCase(remoteConfigManager, repository);
  }
}
