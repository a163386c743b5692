/*
 * Builds LoaderHelper instances for Dagger. The create method stores one provider for the
 * headlines use case and one for the weather use case. Each get call asks both providers for their
 * current value and passes them to newInstance, which calls the LoaderHelper constructor. The
 * constructor is private, so create is the only way to obtain a factory.
 */
package com.dranovan.android.loader;

import com.dranovan.android.domain.usecases.newsstories.GetStoryHeadlinesUseCase;
import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoaderHelper_Factory implements Factory<LoaderHelper> {
  private final Provider<GetStoryHeadlinesUseCase> getStoryHeadlinesUseCaseProvider;

  private final Provider<GetWeatherUseCase> getWeatherUseCaseProvider;

  private LoaderHelper_Factory(
      Provider<GetStoryHeadlinesUseCase> getStoryHeadlinesUseCaseProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider) {
    this.getStoryHeadlinesUseCaseProvider = getStoryHeadlinesUseCaseProvider;
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
  }

  @Override
  public LoaderHelper get() {
    return newInstance(getStoryHeadlinesUseCaseProvider.get(), getWeatherUseCaseProvider.get());
  }

  public static LoaderHelper_Factory create(
      Provider<GetStoryHeadlinesUseCase> getStoryHeadlinesUseCaseProvider,
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider) {
    return new LoaderHelper_Factory(getStoryHeadlinesUseCaseProvider, getWeatherUseCaseProvider);
  }

  /**
   * Works without providers when both use cases are already at hand; its argument order follows
   * the LoaderHelper constructor.
   */
  public static LoaderHelper newInstance(GetStoryHeadlinesUseCase getStoryHeadlinesUseCase,
      GetWeatherUseCase getWeatherUseCase) {
    return new LoaderHelper(getStoryHeadlinesUseCase, getWeatherUseCase);
  }
}
