/*
 * Supplies GetOlympicMedalsUseCase objects through the Dagger Factory interface, wiring a
 * SafeFunctionExecutor and a NewsRepository into its constructor. create captures the providers
 * once and get reads them on every call. The use case and its inputs are therefore resolved lazily
 * rather than when the factory is built.
 */
package com.dranovan.android.domain.usecases.main;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetOlympicMedalsUseCase_Factory implements Factory<GetOlympicMedalsUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private GetOlympicMedalsUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOlympicMedalsUseCase get() {
    // The executor provider is read before the repository provider, matching the parameter order
    // that newInstance and the constructor expect.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get());
  }

  public static GetOlympicMedalsUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider) {
    return new GetOlympicMedalsUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider);
  }

  // Direct construction path for callers already holding both dependencies.
  public static GetOlympicMedalsUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository) {
    return new GetOlympicMedalsUseCase(safeFunctionExecutor, repository);
  }
}
