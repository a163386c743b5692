/*
 * Creates GetSuggestionsUseCase objects for Dagger by pairing a SafeFunctionExecutor with a
 * NewsRepository. get draws one value from each provider and forwards them to newInstance, which
 * runs the constructor with the executor first and the repository second.
 */
package com.dranovan.android.domain.usecases.suggestions;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSuggestionsUseCase_Factory implements Factory<GetSuggestionsUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  public GetSuggestionsUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSuggestionsUseCase get() {
    // Every call builds a new use case, because this factory caches nothing.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static GetSuggestionsUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new GetSuggestionsUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  /**
   * The argument order matches the constructor, and because the two parameter types differ,
   * swapping them would not compile.
   */
  public static GetSuggestionsUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new GetSuggestionsUseCase(safeFunctionExecutor, repository);
  }
}
