/*
 * Builds a ForgotPasswordUseCase from a SafeFunctionExecutor and a NewsRepository, both drawn from
 * providers. create only stores the providers, and each get() call resolves both and constructs a
 * new use case. newInstance lets callers that already hold the dependencies build one directly.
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
public final class ForgotPasswordUseCase_Factory implements Factory<ForgotPasswordUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private ForgotPasswordUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForgotPasswordUseCase get() {
    // Each call constructs a new use case and does not cache it; the executor is resolved before
    // the repository.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static ForgotPasswordUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new ForgotPasswordUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Used by get() and by callers that already hold both dependencies, so there is a single
  // construction path.
  public static ForgotPasswordUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new ForgotPasswordUseCase(safeFunctionExecutor, repository);
  }
}
