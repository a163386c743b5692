/*
 * Supplies GetSavedStoriesUseCase objects through Dagger's Factory interface from a
 * SafeFunctionExecutor provider and a NewsRepository provider. create wraps the two providers, and
 * get resolves them and calls newInstance, which invokes the use case constructor.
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
public final class GetSavedStoriesUseCase_Factory implements Factory<GetSavedStoriesUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private GetSavedStoriesUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSavedStoriesUseCase get() {
    // The executor is requested before the repository, and a new use case is built on every call
    // even if the providers hand back the same objects.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static GetSavedStoriesUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new GetSavedStoriesUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  public static GetSavedStoriesUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new GetSavedStoriesUseCase(safeFunctionExecutor, repository);
  }
}
