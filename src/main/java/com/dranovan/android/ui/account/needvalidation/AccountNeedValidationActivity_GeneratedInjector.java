/*
 * Declares the one method that injects dependencies into an AccountNeedValidationActivity.
 */
package com.dranovan.android.ui.account.needvalidation;

public interface AccountNeedValidationActivity_GeneratedInjector {
  void injectAccountNeedValidationActivity(AccountNeedValidationActivity accountNeedValidationActivity);
}
