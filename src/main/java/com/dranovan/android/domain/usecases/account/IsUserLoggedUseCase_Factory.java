/*
 * Supplies IsUserLoggedUseCase objects to the injection graph. The factory keeps a provider for
 * the SafeFunctionExecutor and one for the NewsRepository. get() resolves both at call time and
 * hands them to newInstance, which constructs a new use case.
 */
package com.dranovan.android.domain.usecases.account;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class IsUserLoggedUseCase_Factory implements Factory<IsUserLoggedUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private IsUserLoggedUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IsUserLoggedUseCase get() {
    // No instance is retained, so two get() calls return two separate use cases.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static IsUserLoggedUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new IsUserLoggedUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Static construction path shared by get() and by direct callers that already have both
  // dependencies.
  public static IsUserLoggedUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new IsUserLoggedUseCase(safeFunctionExecutor, repository);
  }
}
