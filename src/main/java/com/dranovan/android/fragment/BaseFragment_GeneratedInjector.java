/*
 * Declares the method that injects dependencies into a given BaseFragment instance.
 */
package com.dranovan.android.fragment;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
