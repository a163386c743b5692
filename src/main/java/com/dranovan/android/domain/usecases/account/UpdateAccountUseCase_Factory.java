/*
 * Provides UpdateAccountUseCase objects. The factory holds providers for the executor and the news
 * repository and reads them only when get() runs. It then forwards both values to newInstance to
 * build a new use case per call.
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
public final class UpdateAccountUseCase_Factory implements Factory<UpdateAccountUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private UpdateAccountUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateAccountUseCase get() {
    // No caching takes place here, so repeated calls return distinct use case objects.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static UpdateAccountUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new UpdateAccountUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Constructs the use case directly; get() routes through this method as well.
  public static UpdateAccountUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new UpdateAccountUseCase(safeFunctionExecutor, repository);
  }
}
