/*
 * Injects a WeatherFragment's single GetWeatherUseCase field. injectMembers reads the provider
 * once per call and hands the result to the static helper, which stores it directly on the
 * fragment.
 */
package com.dranovan.android.ui.weather;

import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WeatherFragment_MembersInjector implements MembersInjector<WeatherFragment> {
  private final Provider<GetWeatherUseCase> getWeatherUseCaseProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private WeatherFragment_MembersInjector(Provider<GetWeatherUseCase> getWeatherUseCaseProvider) {
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
  }

  public static MembersInjector<WeatherFragment> create(
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider) {
    return new WeatherFragment_MembersInjector(getWeatherUseCaseProvider);
  }

  @Override
  public void injectMembers(WeatherFragment instance) {
    // The provider is queried on each injection, so its scope decides whether fragments share one
    // use case.
    injectGetWeatherUseCase(instance, getWeatherUseCaseProvider.get());
  }

  public static void injectGetWeatherUseCase(WeatherFragment instance,
      GetWeatherUseCase getWeatherUseCase) {
    // Direct field write, so the field must be accessible within the package. Null is stored
    // unchanged.
    instance.getWeatherUseCase = getWeatherUseCase;
  }
}
