/*
 * Provides RefreshAccessTokenUseCase objects built from an executor and a news repository. The
 * factory stores providers rather than instances, so each get() asks both providers again and then
 * constructs a new use case through newInstance.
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
public final class RefreshAccessTokenUseCase_Factory implements Factory<RefreshAccessTokenUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private RefreshAccessTokenUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefreshAccessTokenUseCase get() {
    // Returns a newly constructed use case on every call; any reuse of the executor or repository
    // comes from the providers themselves.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static RefreshAccessTokenUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new RefreshAccessTokenUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Builds the use case from dependencies the caller already holds, in constructor order.
  public static RefreshAccessTokenUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new RefreshAccessTokenUseCase(safeFunctionExecutor, repository);
  }
}
