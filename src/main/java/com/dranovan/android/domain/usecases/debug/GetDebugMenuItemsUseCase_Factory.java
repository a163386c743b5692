/*
 * Builds GetDebugMenuItemsUseCase instances through Dagger's Factory interface from two providers,
 * one for a SafeFunctionExecutor and one for a NewsRepository. create stores the providers, and
 * each get call pulls a value from both and hands them to newInstance, which calls the
 * constructor.
 */
package com.dranovan.android.domain.usecases.debug;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetDebugMenuItemsUseCase_Factory implements Factory<GetDebugMenuItemsUseCase> {
  // The provider is stored rather than resolved, so nothing is fetched until get runs. A null
  // provider passed to create therefore only fails at that point, with a NullPointerException.
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private GetDebugMenuItemsUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDebugMenuItemsUseCase get() {
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static GetDebugMenuItemsUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new GetDebugMenuItemsUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  public static GetDebugMenuItemsUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new GetDebugMenuItemsUseCase(safeFunctionExecutor, repository);
  }
}
