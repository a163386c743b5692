/*
 * Supplies IsOlympicsWidgetEnabledUseCase objects through Dagger's Factory contract, joining a
 * RemoteConfigManager and a NewsRepository. The private constructor forces use of create, which
 * only stores the two providers. Each later get pulls both values and builds a fresh use case via
 * newInstance.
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
public final class IsOlympicsWidgetEnabledUseCase_Factory implements Factory<IsOlympicsWidgetEnabledUseCase> {
  // create does not reject a null provider; the problem surfaces as a NullPointerException on the
  // first get.
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsOlympicsWidgetEnabledUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsOlympicsWidgetEnabledUseCase get() {
    return newInstance(remoteConfigManagerProvider.get(), repositoryProvider.get());
  }

  public static IsOlympicsWidgetEnabledUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsOlympicsWidgetEnabledUseCase_Factory(remoteConfigManagerProvider, repositoryProvider);
  }

  // Constructs the use case directly from supplied dependencies, bypassing the providers.
  public static IsOlympicsWidgetEnabledUseCase newInstance(RemoteConfigManager remoteConfigManager,
      NewsRepository repository) {
    return new IsOlympicsWidgetEnabledUseCase(remoteConfigManager, repository);
  }
}
