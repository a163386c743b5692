/*
 * Builds SetDebugMenuItemsUseCase instances from three providers: a SafeFunctionExecutor, a
 * NewsRepository and an IRCodeManager. create is the only way to get a factory because the
 * constructor is private. get then asks each provider once, in that order, and passes the results
 * to newInstance, which calls the use case constructor with the same argument order.
 */
package com.dranovan.android.domain.usecases.debug;

import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetDebugMenuItemsUseCase_Factory implements Factory<SetDebugMenuItemsUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private final Provider<IRCodeManager> irCodeManagerProvider;

  private SetDebugMenuItemsUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider, Provider<IRCodeManager> irCodeManagerProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
    this.irCodeManagerProvider = irCodeManagerProvider;
  }

  @Override
  public SetDebugMenuItemsUseCase get() {
    // Each call builds a new use case. Whether its dependencies are shared across calls depends
    // only on what the providers return.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get(), irCodeManagerProvider.get());
  }

  public static SetDebugMenuItemsUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider, Provider<IRCodeManager> irCodeManagerProvider) {
    return new SetDebugMenuItemsUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider, irCodeManagerProvider);
  }

  // Lets a caller that already holds the three dependencies skip the providers entirely.
  public static SetDebugMenuItemsUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository, IRCodeManager irCodeManager) {
    return new SetDebugMenuItemsUseCase(safeFunctionExecutor, repository, irCodeManager);
  }
}
