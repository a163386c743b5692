/*
 * Supplies a WeatherFragment's GetWeatherUseCase field from a Dagger provider. create wraps the
 * provider in a new injector, and each injectMembers call fetches one value and assigns it
 * directly to the fragment's non-private field through the static setter.
 */
package com.dranovan.android.fragment;

import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WeatherFragment_MembersInjector implements MembersInjector<WeatherFragment> {
  private final Provider<GetWeatherUseCase> getWeatherUseCaseProvider;

  private WeatherFragment_MembersInjector(Provider<GetWeatherUseCase> getWeatherUseCaseProvider) {
    this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
  }

  @Override
  public void injectMembers(WeatherFragment instance) {
    // Every call reads the provider again, so injecting twice overwrites the field with whatever
    // the second get() returns.
    injectGetWeatherUseCase(instance, getWeatherUseCaseProvider.get());
  }

  public static MembersInjector<WeatherFragment> create(
      Provider<GetWeatherUseCase> getWeatherUseCaseProvider) {
    return new WeatherFragment_MembersInjector(getWeatherUseCaseProvider);
  }

  public static void injectGetWeatherUseCase(WeatherFragment instance,
      GetWeatherUseCase getWeatherUseCase) {
    instance.getWeatherUseCase = getWeatherUseCase;
  }
}
