/*
 * Produces GetUserAccountUseCase instances for injection. The two providers are stored at creation
 * and are not read until get() is called. Each get() then resolves the executor and the repository
 * and passes them to newInstance.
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
public final class GetUserAccountUseCase_Factory implements Factory<GetUserAccountUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private GetUserAccountUseCase_Factory(Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUserAccountUseCase get() {
    // A new GetUserAccountUseCase is created on every call; whether the dependencies are shared
    // depends on the supplied providers.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static GetUserAccountUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new GetUserAccountUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Constructs the use case with arguments in the same order as the constructor: executor first,
  // repository second.
  public static GetUserAccountUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new GetUserAccountUseCase(safeFunctionExecutor, repository);
  }
}
