package com.dranovan.android.activity;

/**
 * Entry point that injects the members of an OnboardActivity.
 */
public interface OnboardActivity_GeneratedInjector {
  void injectOnboardActivity(OnboardActivity onboardActivity);
}
