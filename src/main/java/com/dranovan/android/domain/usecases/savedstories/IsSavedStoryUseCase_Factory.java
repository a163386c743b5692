/*
 * Supplies IsSavedStoryUseCase objects through Dagger's Factory interface from a
 * SafeFunctionExecutor provider and a NewsRepository provider. The two stories factories in the
 * newsstories package take a provider of this use case as one of their inputs.
 */
package com.dranovan.android.domain.usecases.savedstories;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class IsSavedStoryUseCase_Factory implements Factory<IsSavedStoryUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsSavedStoryUseCase_Factory(Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsSavedStoryUseCase get() {
    // Resolves the executor, then the repository, and constructs a new IsSavedStoryUseCase per
    // call; nothing is cached in this factory.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static IsSavedStoryUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsSavedStoryUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Direct construction path taking already resolved dependencies.
  public static IsSavedStoryUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new IsSavedStoryUseCase(safeFunctionExecutor, repository);
  }
}
