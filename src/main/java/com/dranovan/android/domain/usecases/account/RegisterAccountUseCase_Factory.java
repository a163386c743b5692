/*
 * Supplies RegisterAccountUseCase for injection. create stores a provider for the
 * SafeFunctionExecutor and one for the NewsRepository. get() pulls both when called and passes
 * them to newInstance, which returns a new use case each time.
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
public final class RegisterAccountUseCase_Factory implements Factory<RegisterAccountUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private RegisterAccountUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterAccountUseCase get() {
    // The executor is obtained before the repository, and no result is cached between calls.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static RegisterAccountUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new RegisterAccountUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Static builder used by get(); it can also be called directly with dependencies already in
  // hand.
  public static RegisterAccountUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new RegisterAccountUseCase(safeFunctionExecutor, repository);
  }
}
