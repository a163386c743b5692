/*
 * Creates DebugMenuViewModel instances for Dagger. The factory holds one provider per use case.
 * Each get() reads both providers and passes the results to newInstance, which calls the
 * constructor.
 */
package com.dranovan.android.ui.debug;

import com.dranovan.android.domain.usecases.debug.GetDebugMenuItemsUseCase;
import com.dranovan.android.domain.usecases.debug.SetDebugMenuItemsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DebugMenuViewModel_Factory implements Factory<DebugMenuViewModel> {
  private final Provider<GetDebugMenuItemsUseCase> getDebugMenuItemsUseCaseProvider;

  private final Provider<SetDebugMenuItemsUseCase> setDebugMenuItemsUseCaseProvider;

  private DebugMenuViewModel_Factory(
      Provider<GetDebugMenuItemsUseCase> getDebugMenuItemsUseCaseProvider,
      Provider<SetDebugMenuItemsUseCase> setDebugMenuItemsUseCaseProvider) {
    this.getDebugMenuItemsUseCaseProvider = getDebugMenuItemsUseCaseProvider;
    this.setDebugMenuItemsUseCaseProvider = setDebugMenuItemsUseCaseProvider;
  }

  /**
   * Both providers are asked again on every call, so whether the use cases are shared or new each
   * time depends on how those providers are scoped.
   */
  @Override
  public DebugMenuViewModel get() {
    return newInstance(getDebugMenuItemsUseCaseProvider.get(), setDebugMenuItemsUseCaseProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory. It stores the
   * providers without calling them.
   */
  public static DebugMenuViewModel_Factory create(
      Provider<GetDebugMenuItemsUseCase> getDebugMenuItemsUseCaseProvider,
      Provider<SetDebugMenuItemsUseCase> setDebugMenuItemsUseCaseProvider) {
    return new DebugMenuViewModel_Factory(getDebugMenuItemsUseCaseProvider, setDebugMenuItemsUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds both use cases can build the view model without a
   * factory object. The arguments follow the constructor's order.
   */
  public static DebugMenuViewModel newInstance(GetDebugMenuItemsUseCase getDebugMenuItemsUseCase,
      SetDebugMenuItemsUseCase setDebugMenuItemsUseCase) {
    return new DebugMenuViewModel(getDebugMenuItemsUseCase, setDebugMenuItemsUseCase);
  }
}
