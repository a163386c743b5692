/*
 * Contract through which a component injects the fields of a BaseActivity.
 */
package com.dranovan.android.activity;

/** Generated */
public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
