/*
 * Builds AboutViewModel instances for Dagger from two providers, one for a NewsRepository and one
 * for a ViewModelHelper. Callers get a factory only through create(), because the constructor is
 * private. Each get() call reads both providers and passes their values to newInstance.
 */
package com.dranovan.android.ui.about;

import com.dranovan.android.repository.NewsRepository;
import com.dranovan.android.util.common.ViewModelHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<NewsRepository> repositoryProvider;

  private final Provider<ViewModelHelper> viewModelHelperProvider;

  private AboutViewModel_Factory(Provider<NewsRepository> repositoryProvider,
      Provider<ViewModelHelper> viewModelHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelHelperProvider = viewModelHelperProvider;
  }

  @Override
  public AboutViewModel get() {
    // The providers are read on every call, not when the factory is built, so each view model gets
    // whatever the providers return at that moment.
    return newInstance(repositoryProvider.get(), viewModelHelperProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<NewsRepository> repositoryProvider,
      Provider<ViewModelHelper> viewModelHelperProvider) {
    return new AboutViewModel_Factory(repositoryProvider, viewModelHelperProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, without going
   * through the providers.
   */
  public static AboutViewModel newInstance(NewsRepository repository, ViewModelHelper viewModelHelper) {
    return new AboutViewModel(repository, viewModelHelper);
  }
}
