/*
 * Declares the entry point that receives a NavigationActivity for field injection.
 */
package com.dranovan.android.activity;

public interface NavigationActivity_GeneratedInjector {
  void injectNavigationActivity(NavigationActivity navigationActivity);
}
