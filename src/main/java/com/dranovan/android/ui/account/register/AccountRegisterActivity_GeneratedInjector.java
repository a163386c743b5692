/*
 * Declares the one method a component uses to fill in AccountRegisterActivity's dependencies.
 */
package com.dranovan.android.ui.account.register;

public interface AccountRegisterActivity_GeneratedInjector {
  void injectAccountRegisterActivity(AccountRegisterActivity accountRegisterActivity);
}
