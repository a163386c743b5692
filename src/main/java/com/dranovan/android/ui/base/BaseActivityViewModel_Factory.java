/*
 * Builds BaseActivityViewModel instances for Dagger from five stored Providers: a login check,
 * app-update cancel, show-dialog and set-available use cases, and an analytics manager. create
 * captures the providers, and each get call resolves all five and hands them to newInstance, which
 * calls the constructor with them in a fixed order. Callers holding resolved dependencies can use
 * newInstance directly and skip the providers.
 */
package com.dranovan.android.ui.base;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase;
import com.dranovan.android.domain.usecases.base.CancelAppUpdateUseCase;
import com.dranovan.android.domain.usecases.base.MustToShowDialogAppUpdateUseCase;
import com.dranovan.android.domain.usecases.base.SetAppUpdateAvailableUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BaseActivityViewModel_Factory implements Factory<BaseActivityViewModel> {
  private final Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider;

  private final Provider<CancelAppUpdateUseCase> cancelAppUpdateUseCaseProvider;

  private final Provider<MustToShowDialogAppUpdateUseCase> mustToShowDialogAppUpdateUseCaseProvider;

  private final Provider<SetAppUpdateAvailableUseCase> setAppUpdateAvailableUseCaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private BaseActivityViewModel_Factory(
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<CancelAppUpdateUseCase> cancelAppUpdateUseCaseProvider,
      Provider<MustToShowDialogAppUpdateUseCase> mustToShowDialogAppUpdateUseCaseProvider,
      Provider<SetAppUpdateAvailableUseCase> setAppUpdateAvailableUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.isUserLoggedUseCaseProvider = isUserLoggedUseCaseProvider;
    this.cancelAppUpdateUseCaseProvider = cancelAppUpdateUseCaseProvider;
    this.mustToShowDialogAppUpdateUseCaseProvider = mustToShowDialogAppUpdateUseCaseProvider;
    this.setAppUpdateAvailableUseCaseProvider = setAppUpdateAvailableUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BaseActivityViewModel get() {
    // All five providers are read anew on each call. A provider that is not scoped yields a fresh
    // object per view model, while a scoped one yields a shared object.
    return newInstance(isUserLoggedUseCaseProvider.get(), cancelAppUpdateUseCaseProvider.get(), mustToShowDialogAppUpdateUseCaseProvider.get(), setAppUpdateAvailableUseCaseProvider.get(), analyticsManagerProvider.get());
  }

  public static BaseActivityViewModel_Factory create(
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<CancelAppUpdateUseCase> cancelAppUpdateUseCaseProvider,
      Provider<MustToShowDialogAppUpdateUseCase> mustToShowDialogAppUpdateUseCaseProvider,
      Provider<SetAppUpdateAvailableUseCase> setAppUpdateAvailableUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BaseActivityViewModel_Factory(isUserLoggedUseCaseProvider, cancelAppUpdateUseCaseProvider, mustToShowDialogAppUpdateUseCaseProvider, setAppUpdateAvailableUseCaseProvider, analyticsManagerProvider);
  }

  /**
   * The argument order must match the BaseActivityViewModel constructor. The three update use
   * cases have distinct types, so a swap shows up as a type error rather than a silent mix-up.
   */
  public static BaseActivityViewModel newInstance(IsUserLoggedUseCase isUserLoggedUseCase,
      CancelAppUpdateUseCase cancelAppUpdateUseCase,
      MustToShowDialogAppUpdateUseCase mustToShowDialogAppUpdateUseCase,
      SetAppUpdateAvailableUseCase setAppUpdateAvailableUseCase,
      AnalyticsManager analyticsManager) {
    return new BaseActivityViewModel(isUserLoggedUseCase, cancelAppUpdateUseCase, mustToShowDialogAppUpdateUseCase, setAppUpdateAvailableUseCase, analyticsManager);
  }
}
