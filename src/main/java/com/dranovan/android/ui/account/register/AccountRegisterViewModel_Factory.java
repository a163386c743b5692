/*
 * Builds AccountRegisterViewModel instances for Dagger from two providers, one for the analytics
 * manager and one for the registration use case. create wraps the providers once. Each get asks
 * both providers for a value, analytics first and then the use case, and passes them to
 * newInstance, which calls the constructor directly. newInstance can also be called on its own
 * when both dependencies are already in hand.
 */
package com.dranovan.android.ui.account.register;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.domain.usecases.account.RegisterAccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountRegisterViewModel_Factory implements Factory<AccountRegisterViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RegisterAccountUseCase> registerAccountUseCaseProvider;

  private AccountRegisterViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RegisterAccountUseCase> registerAccountUseCaseProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.registerAccountUseCaseProvider = registerAccountUseCaseProvider;
  }

  @Override
  public AccountRegisterViewModel get() {
    // A new view model comes back on every call. Whether the two dependencies are shared between
    // calls depends only on what the providers return.
    return newInstance(analyticsManagerProvider.get(), registerAccountUseCaseProvider.get());
  }

  public static AccountRegisterViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RegisterAccountUseCase> registerAccountUseCaseProvider) {
    return new AccountRegisterViewModel_Factory(analyticsManagerProvider, registerAccountUseCaseProvider);
  }

  /**
   * Passes both arguments straight to the constructor without checking them, so a null reaches the
   * view model as it is.
   */
  public static AccountRegisterViewModel newInstance(AnalyticsManager analyticsManager,
      RegisterAccountUseCase registerAccountUseCase) {
    return new AccountRegisterViewModel(analyticsManager, registerAccountUseCase);
  }
}
