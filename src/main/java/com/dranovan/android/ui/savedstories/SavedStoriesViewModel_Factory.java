/*
 * Builds SavedStoriesViewModel from a saved-stories use case and a logged-in check. create()
 * stores the two providers. Each get() pulls one value from each provider, in constructor argument
 * order, and passes both to newInstance(). Callers that already hold both use cases can call
 * newInstance() directly.
 */
package com.dranovan.android.ui.savedstories;

import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase;
import com.dranovan.android.domain.usecases.savedstories.GetSavedStoriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedStoriesViewModel_Factory implements Factory<SavedStoriesViewModel> {
  private final Provider<GetSavedStoriesUseCase> getSavedStoriesUseCaseProvider;

  private final Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider;

  private SavedStoriesViewModel_Factory(
      Provider<GetSavedStoriesUseCase> getSavedStoriesUseCaseProvider,
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider) {
    this.getSavedStoriesUseCaseProvider = getSavedStoriesUseCaseProvider;
    this.isUserLoggedUseCaseProvider = isUserLoggedUseCaseProvider;
  }

  @Override
  public SavedStoriesViewModel get() {
    // Each provider is asked again on every call, so whether two view models share a use case
    // depends on how each provider is scoped.
    return newInstance(getSavedStoriesUseCaseProvider.get(), isUserLoggedUseCaseProvider.get());
  }

  public static SavedStoriesViewModel_Factory create(
      Provider<GetSavedStoriesUseCase> getSavedStoriesUseCaseProvider,
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider) {
    return new SavedStoriesViewModel_Factory(getSavedStoriesUseCaseProvider, isUserLoggedUseCaseProvider);
  }

  public static SavedStoriesViewModel newInstance(GetSavedStoriesUseCase getSavedStoriesUseCase,
      IsUserLoggedUseCase isUserLoggedUseCase) {
    return new SavedStoriesViewModel(getSavedStoriesUseCase, isUserLoggedUseCase);
  }
}
