/*
 * Declares the one method through which a component injects the fields of a WeatherFragment.
 */
package com.dranovan.android.ui.weather;

public interface WeatherFragment_GeneratedInjector {
  void injectWeatherFragment(WeatherFragment weatherFragment);
}
