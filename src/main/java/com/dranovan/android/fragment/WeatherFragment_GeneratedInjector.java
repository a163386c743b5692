/*
 * Declares one method that takes a WeatherFragment for member injection.
 */
package com.dranovan.android.fragment;

public interface WeatherFragment_GeneratedInjector {
  void injectWeatherFragment(WeatherFragment weatherFragment);
}
