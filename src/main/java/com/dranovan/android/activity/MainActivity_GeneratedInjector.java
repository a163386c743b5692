/*
 * Contract through which a component injects the fields of a MainActivity.
 */
package com.dranovan.android.activity;

/** Generated */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
