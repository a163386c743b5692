/*
 * Declares the one method that injects dependencies into an AccountForgotPasswordActivity.
 */
package com.dranovan.android.ui.account.forgotpassword;

public interface AccountForgotPasswordActivity_GeneratedInjector {
  void injectAccountForgotPasswordActivity(AccountForgotPasswordActivity accountForgotPasswordActivity);
}
