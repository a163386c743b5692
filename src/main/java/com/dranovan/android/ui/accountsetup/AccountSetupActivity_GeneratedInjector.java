/*
 * Declares the one method a component uses to fill in AccountSetupActivity's dependencies.
 */
package com.dranovan.android.ui.accountsetup;

public interface AccountSetupActivity_GeneratedInjector {
  void injectAccountSetupActivity(AccountSetupActivity accountSetupActivity);
}
