/*
 * Builds AccountForgotPasswordViewModel instances for Dagger from one provider of
 * ForgotPasswordUseCase. The private constructor leaves create() as the only way to get a factory.
 * Each get() call reads the provider again and passes the result to newInstance.
 */
package com.dranovan.android.ui.account.forgotpassword;

import com.dranovan.android.domain.usecases.account.ForgotPasswordUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountForgotPasswordViewModel_Factory implements Factory<AccountForgotPasswordViewModel> {
  private final Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

  private AccountForgotPasswordViewModel_Factory(
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
  }

  @Override
  public AccountForgotPasswordViewModel get() {
    // Because the provider is read here, each view model gets the use case that the provider
    // returns at the time of the call.
    return newInstance(forgotPasswordUseCaseProvider.get());
  }

  public static AccountForgotPasswordViewModel_Factory create(
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider) {
    return new AccountForgotPasswordViewModel_Factory(forgotPasswordUseCaseProvider);
  }

  /**
   * Builds the view model directly from a use case the caller already holds, without going through
   * the provider.
   */
  public static AccountForgotPasswordViewModel newInstance(ForgotPasswordUseCase forgotPasswordUseCase) {
    return new AccountForgotPasswordViewModel(forgotPasswordUseCase);
  }
}
