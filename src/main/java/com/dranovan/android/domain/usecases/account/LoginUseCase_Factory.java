/*
 * Creates LoginUseCase instances from a SafeFunctionExecutor provider and a NewsRepository
 * provider. Providers are captured by create and are only read inside get(), which builds a new
 * use case on every call through newInstance.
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
public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private LoginUseCase_Factory(Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginUseCase get() {
    // Both dependencies are resolved at call time rather than when the factory is created.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static LoginUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new LoginUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Direct constructor call, shared with get() so that construction happens in one place.
  public static LoginUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new LoginUseCase(safeFunctionExecutor, repository);
  }
}
