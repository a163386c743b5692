/*
 * Wires LoggedInUseCase from three providers: an AnalyticsManager, a SafeFunctionExecutor and an
 * Android Context. Unlike the repository-based account use cases, it takes no NewsRepository.
 * create only captures the providers, and get() resolves all three on each call before calling
 * newInstance.
 */
package com.dranovan.android.domain.usecases.account;

import android.content.Context;

import com.dranovan.android.analytics.managers.AnalyticsManager;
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
public final class LoggedInUseCase_Factory implements Factory<LoggedInUseCase> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<Context> contextProvider;

  private LoggedInUseCase_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<Context> contextProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoggedInUseCase get() {
    // Resolves the analytics manager, the executor and the context in that order, then builds a
    // fresh use case each time.
    return newInstance(analyticsManagerProvider.get(), safeFunctionExecutorProvider.get(), contextProvider.get());
  }

  public static LoggedInUseCase_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<Context> contextProvider) {
    return new LoggedInUseCase_Factory(analyticsManagerProvider, safeFunctionExecutorProvider, contextProvider);
  }

  // The argument order must match the LoggedInUseCase constructor: analytics manager, executor,
  // context.
  public static LoggedInUseCase newInstance(AnalyticsManager analyticsManager,
      SafeFunctionExecutor safeFunctionExecutor, Context context) {
    return new LoggedInUseCase(analyticsManager, safeFunctionExecutor, context);
  }
}
