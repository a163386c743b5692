/*
 * Contract that Hilt_MainActivity casts its component to in order to inject a MainActivity.
 */
package com.dranovan.android.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
