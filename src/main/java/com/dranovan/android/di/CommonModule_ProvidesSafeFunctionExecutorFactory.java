/*
 * Dagger factory that builds a SafeFunctionExecutor around an ErrorHandler. Each get() first takes
 * the handler from its provider, then passes it to CommonModule through the static
 * providesSafeFunctionExecutor, which rejects a null result.
 */
package com.dranovan.android.di;

import com.dranovan.android.util.common.ErrorHandler;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvidesSafeFunctionExecutorFactory implements Factory<SafeFunctionExecutor> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private CommonModule_ProvidesSafeFunctionExecutorFactory(
      Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SafeFunctionExecutor get() {
    // The handler is requested on every get(). Whether the same handler comes back each time
    // depends on how the provider was bound where create() was called.
    return providesSafeFunctionExecutor(errorHandlerProvider.get());
  }

  public static CommonModule_ProvidesSafeFunctionExecutorFactory create(
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CommonModule_ProvidesSafeFunctionExecutorFactory(errorHandlerProvider);
  }

  public static SafeFunctionExecutor providesSafeFunctionExecutor(ErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providesSafeFunctionExecutor(errorHandler));
  }
}
