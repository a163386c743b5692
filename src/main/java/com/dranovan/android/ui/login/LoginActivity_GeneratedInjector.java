/*
 * Declares the one call through which a Hilt component fills a LoginActivity's injected members.
 */
package com.dranovan.android.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
