/*
 * Builds SearchViewModel from a news search use case and a use case that gets stories from an API.
 * create() stores the two providers. Each get() draws one value from each provider, in constructor
 * order, and hands both to newInstance(), which callers holding both use cases can also call
 * directly.
 */
package com.dranovan.android.ui.search;

import com.dranovan.android.domain.usecases.newsstories.GetStoriesFromAPIUseCase;
import com.dranovan.android.domain.usecases.suggestions.SearchNewsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchNewsUseCase> searchNewsUseCaseProvider;

  private final Provider<GetStoriesFromAPIUseCase> getStoriesFromAPIUseCaseProvider;

  private SearchViewModel_Factory(Provider<SearchNewsUseCase> searchNewsUseCaseProvider,
      Provider<GetStoriesFromAPIUseCase> getStoriesFromAPIUseCaseProvider) {
    this.searchNewsUseCaseProvider = searchNewsUseCaseProvider;
    this.getStoriesFromAPIUseCaseProvider = getStoriesFromAPIUseCaseProvider;
  }

  @Override
  public SearchViewModel get() {
    // Providers are asked on every call and nothing is cached here, so each new view model gets
    // whatever instances the providers' scoping yields.
    return newInstance(searchNewsUseCaseProvider.get(), getStoriesFromAPIUseCaseProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SearchNewsUseCase> searchNewsUseCaseProvider,
      Provider<GetStoriesFromAPIUseCase> getStoriesFromAPIUseCaseProvider) {
    return new SearchViewModel_Factory(searchNewsUseCaseProvider, getStoriesFromAPIUseCaseProvider);
  }

  public static SearchViewModel newInstance(SearchNewsUseCase searchNewsUseCase,
      GetStoriesFromAPIUseCase getStoriesFromAPIUseCase) {
    return new SearchViewModel(searchNewsUseCase, getStoriesFromAPIUseCase);
  }
}
