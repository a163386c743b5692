/*
 * Builds IsKeyTakeawaysTestEnableUseCase instances from a single NewsRepository provider: create
 * stores the provider, and each get resolves it and passes the repository to newInstance, which
 * calls the constructor.
 */
package com.dranovan.android.domain.usecases.main;

import com.dranovan.android.repository.NewsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsKeyTakeawaysTestEnableUseCase_Factory implements Factory<IsKeyTakeawaysTestEnableUseCase> {
  private final Provider<NewsRepository> repositoryProvider;

  private IsKeyTakeawaysTestEnableUseCase_Factory(Provider<NewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsKeyTakeawaysTestEnableUseCase get() {
    // A new use case is returned on each call, even if the provider hands back the same
    // repository.
    return newInstance(repositoryProvider.get());
  }

  public static IsKeyTakeawaysTestEnableUseCase_Factory create(
      Provider<NewsRepository> repositoryProvider) {
    return new IsKeyTakeawaysTestEnableUseCase_Factory(repositoryProvider);
  }

  public static IsKeyTakeawaysTestEnableUseCase newInstance(NewsRepository repository) {
    return new IsKeyTakeawaysTestEnableUseCase(repository);
  }
}
