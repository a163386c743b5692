/*
 * Declares the one method through which a component injects the fields of a NewWeatherFragment.
 */
package com.dranovan.android.ui.weather;

public interface NewWeatherFragment_GeneratedInjector {
  void injectNewWeatherFragment(NewWeatherFragment newWeatherFragment);
}
