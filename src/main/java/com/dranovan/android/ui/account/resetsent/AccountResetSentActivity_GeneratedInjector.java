/*
 * Declares the one method a component uses to fill in AccountResetSentActivity's dependencies.
 */
package com.dranovan.android.ui.account.resetsent;

public interface AccountResetSentActivity_GeneratedInjector {
  void injectAccountResetSentActivity(AccountResetSentActivity accountResetSentActivity);
}
