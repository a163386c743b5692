/*
 * Builds SyncNotificationsUseCase from a SafeFunctionExecutor and a NewsRepository. Both come from
 * providers that are captured at creation and resolved on every get() call. The resolved values
 * are then passed to newInstance, which constructs a new use case.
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
public final class SyncNotificationsUseCase_Factory implements Factory<SyncNotificationsUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private SyncNotificationsUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncNotificationsUseCase get() {
    // Each call yields a separate SyncNotificationsUseCase, built from freshly resolved provider
    // values.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static SyncNotificationsUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new SyncNotificationsUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Single construction path for the use case, taking the executor first and the repository
  // second.
  public static SyncNotificationsUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new SyncNotificationsUseCase(safeFunctionExecutor, repository);
  }
}
