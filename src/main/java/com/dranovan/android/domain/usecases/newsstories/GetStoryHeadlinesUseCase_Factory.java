/*
 * Supplies GetStoryHeadlinesUseCase objects through Dagger's Factory interface from four
 * providers: an executor, a Context, and the saved-story and redesign-flag use cases. It matches
 * the API stories factory in this package but has no repository provider. create stores the
 * providers, get resolves them, and newInstance runs the use case constructor.
 */
package com.dranovan.android.domain.usecases.newsstories;

import android.content.Context;

import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class GetStoryHeadlinesUseCase_Factory implements Factory<GetStoryHeadlinesUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider;

  private final Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider;

  // Private, so create is the entry point; providers are stored as given and resolved only later,
  // in get.
  private GetStoryHeadlinesUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<Context> contextProvider, Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.contextProvider = contextProvider;
    this.isSavedStoryUseCaseProvider = isSavedStoryUseCaseProvider;
    this.isStoryRedesignEnabledUseCaseProvider = isStoryRedesignEnabledUseCaseProvider;
  }

  @Override
  public GetStoryHeadlinesUseCase get() {
    // Each call resolves all four providers anew, left to right, and builds a fresh
    // GetStoryHeadlinesUseCase; a failure in any provider propagates and no use case is built.
    return newInstance(safeFunctionExecutorProvider.get(), contextProvider.get(), isSavedStoryUseCaseProvider.get(), isStoryRedesignEnabledUseCaseProvider.get());
  }

  public static GetStoryHeadlinesUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<Context> contextProvider, Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider) {
    return new GetStoryHeadlinesUseCase_Factory(safeFunctionExecutorProvider, contextProvider, isSavedStoryUseCaseProvider, isStoryRedesignEnabledUseCaseProvider);
  }

  // Usable on its own when the four dependencies are already in hand.
  public static GetStoryHeadlinesUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      Context context, IsSavedStoryUseCase isSavedStoryUseCase,
      IsStoryRedesignEnabledUseCase isStoryRedesignEnabledUseCase) {
    return new GetStoryHeadlinesUseCase(safeFunctionExecutor, context, isSavedStoryUseCase, isStoryRedesignEnabledUseCase);
  }
}
