/*
 * Contract through which a component injects the fields of a NewWeatherFragment.
 */
package com.dranovan.android.fragment;

/** Generated */
public interface NewWeatherFragment_GeneratedInjector {
  void injectNewWeatherFragment(NewWeatherFragment newWeatherFragment);
}
