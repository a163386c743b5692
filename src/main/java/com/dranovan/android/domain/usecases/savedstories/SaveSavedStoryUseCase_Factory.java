/*
 * Supplies SaveSavedStoryUseCase objects through Dagger's Factory interface from four providers:
 * an executor, a NewsRepository, the logged-in-user check and GetAllStoriesUseCase from the
 * newsstories package. create stores the providers; get resolves all four and passes them to
 * newInstance, which runs the use case constructor.
 */
package com.dranovan.android.domain.usecases.savedstories;

import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase;
import com.dranovan.android.domain.usecases.newsstories.GetAllStoriesUseCase;
import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.SafeFunctionExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class SaveSavedStoryUseCase_Factory implements Factory<SaveSavedStoryUseCase> {
  private final Provider<SafeFunctionExecutor> safeFunctionExecutorProvider;

  private final Provider<NewsRepository> repositoryProvider;

  private final Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider;

  // Provider of another use case; it is resolved on each get, so whatever that provider yields is
  // requested once per SaveSavedStoryUseCase built.
  private final Provider<GetAllStoriesUseCase> getAllStoriesUseCaseProvider;

  // Private, so instances come only from create; parameter order matches the use case constructor
  // and must stay aligned with get and newInstance.
  private SaveSavedStoryUseCase_Factory(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider,
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<GetAllStoriesUseCase> getAllStoriesUseCaseProvider) {
    this.safeFunctionExecutorProvider = safeFunctionExecutorProvider;
    this.repositoryProvider = repositoryProvider;
    this.isUserLoggedUseCaseProvider = isUserLoggedUseCaseProvider;
    this.getAllStoriesUseCaseProvider = getAllStoriesUseCaseProvider;
  }

  @Override
  public SaveSavedStoryUseCase get() {
    // Providers are asked left to right; if any throws, the remaining ones are not asked and no
    // use case is built.
    return newInstance(safeFunctionExecutorProvider.get(), repositoryProvider.get(), isUserLoggedUseCaseProvider.get(), getAllStoriesUseCaseProvider.get());
  }

  public static SaveSavedStoryUseCase_Factory create(
      Provider<SafeFunctionExecutor> safeFunctionExecutorProvider,
      Provider<NewsRepository> repositoryProvider,
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<GetAllStoriesUseCase> getAllStoriesUseCaseProvider) {
    return new SaveSavedStoryUseCase_Factory(safeFunctionExecutorProvider, repositoryProvider, isUserLoggedUseCaseProvider, getAllStoriesUseCaseProvider);
  }

  public static SaveSavedStoryUseCase newInstance(SafeFunctionExecutor safeFunctionExecutor,
      NewsRepository repository, IsUserLoggedUseCase isUserLoggedUseCase,
      GetAllStoriesUseCase getAllStoriesUseCase) {
    return new SaveSavedStoryUseCase(safeFunctionExecutor, repository, isUserLoggedUseCase, getAllStoriesUseCase);
  }
}
