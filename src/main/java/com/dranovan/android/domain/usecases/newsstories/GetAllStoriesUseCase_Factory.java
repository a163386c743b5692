/*
 * Supplies GetAllStoriesUseCase objects through Dagger's Factory interface, from providers of a
 * SafeFunctionExecutor and an Android Context. The private constructor leaves create as the only
 * way to obtain a factory; get resolves both providers and passes the values to newInstance.
 */
package com.dranovan.android.domain.usecases.newsstories;

import android.content.Context;

import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAllStoriesUseCase_Factory implements Factory<GetAllStoriesUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<Context> contextProvider;

  private GetAllStoriesUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<Context> contextProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetAllStoriesUseCase get() {
    // Every call asks both providers again and constructs a new use case, so this factory does no
    // caching of its own.
    return newInstance(safeFunctionExecutorProvider.get(), contextProvider.get());
  }

  public static GetAllStoriesUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<Context> contextProvider) {
    return new GetAllStoriesUseCase_Factory(safeFunctionExecutorProvider, contextProvider);
  }

  public static GetAllStoriesUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      Context context) {
    return new GetAllStoriesUseCase(safeFunctionExecutor, context);
  }
}
