/*
 * Declares the method a Hilt component implements to inject dependencies into a BaseActivity.
 */
package com.dranovan.android.ui.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
