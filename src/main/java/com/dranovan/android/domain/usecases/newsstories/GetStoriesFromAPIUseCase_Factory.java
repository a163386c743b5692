/*
 * Supplies GetStoriesFromAPIUseCase objects through Dagger's Factory interface from five
 * providers: an executor, a Context, the saved-story and redesign-flag use cases, and a
 * NewsRepository. A factory is obtained only through create, which stores the providers; each get
 * then resolves them in constructor order and delegates to newInstance.
 */
package com.dranovan.android.domain.usecases.newsstories;

import android.content.Context;

import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase;
import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class GetStoriesFromAPIUseCase_Factory implements Factory<GetStoriesFromAPIUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider;

  private final Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider;

  private final Provider<NewsRepository> repositoryProvider;

  // The five providers are kept unresolved, so nothing is built until get runs; the parameter
  // order mirrors the use case constructor's parameter order.
  private GetStoriesFromAPIUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<Context> contextProvider, Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.contextProvider = contextProvider;
    this.isSavedStoryUseCaseProvider = isSavedStoryUseCaseProvider;
    this.isStoryRedesignEnabledUseCaseProvider = isStoryRedesignEnabledUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStoriesFromAPIUseCase get() {
    // Arguments are evaluated left to right, so the providers are asked in the order executor,
    // context, saved-story check, redesign check, repository; an exception from any of them stops
    // construction and propagates out of get.
    return newInstance(safeFunctionExecutorProvider.get(), contextProvider.get(), isSavedStoryUseCaseProvider.get(), isStoryRedesignEnabledUseCaseProvider.get(), repositoryProvider.get());
  }

  public static GetStoriesFromAPIUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<Context> contextProvider, Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new GetStoriesFromAPIUseCase_Factory(safeFunctionExecutorProvider, contextProvider, isSavedStoryUseCaseProvider, isStoryRedesignEnabledUseCaseProvider, repositoryProvider);
  }

  // Constructs the use case directly from already resolved values, bypassing the providers, so
  // whatever instance sharing the providers would give does not apply here.
  public static GetStoriesFromAPIUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      Context context, IsSavedStoryUseCase isSavedStoryUseCase,
      IsStoryRedesignEnabledUseCase isStoryRedesignEnabledUseCase,
      NewsRepository repository) {
    return new GetStoriesFromAPIUseCase(safeFunctionExecutor, context, isSavedStoryUseCase, isStoryRedesignEnabledUseCase, repository);
  }
}
