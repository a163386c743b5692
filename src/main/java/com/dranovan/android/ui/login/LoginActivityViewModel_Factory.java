/*
 * Supplies LoginActivityViewModel instances to Dagger. The factory keeps providers for the
 * analytics manager and the two account use cases. Each get() reads all three and hands them to
 * newInstance, which calls the constructor in the same order.
 */
package com.dranovan.android.ui.login;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.domain.usecases.account.LoggedInUseCase;
import com.dranovan.android.domain.usecases.account.LoginUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginActivityViewModel_Factory implements Factory<LoginActivityViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LoggedInUseCase> loggedInUseCaseProvider;

  private LoginActivityViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoggedInUseCase> loggedInUseCaseProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.loggedInUseCaseProvider = loggedInUseCaseProvider;
  }

  /**
   * Every provider is asked again on each call, so repeated calls may share dependencies or
   * receive new ones, depending on the providers' scopes.
   */
  @Override
  public LoginActivityViewModel get() {
    return newInstance(analyticsManagerProvider.get(), loginUseCaseProvider.get(), loggedInUseCaseProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory. It stores the three
   * providers without calling any of them.
   */
  public static LoginActivityViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoggedInUseCase> loggedInUseCaseProvider) {
    return new LoginActivityViewModel_Factory(analyticsManagerProvider, loginUseCaseProvider, loggedInUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the three dependencies can build the view model
   * directly without a factory.
   */
  public static LoginActivityViewModel newInstance(AnalyticsManager analyticsManager,
      LoginUseCase loginUseCase, LoggedInUseCase loggedInUseCase) {
    return new LoginActivityViewModel(analyticsManager, loginUseCase, loggedInUseCase);
  }
}
