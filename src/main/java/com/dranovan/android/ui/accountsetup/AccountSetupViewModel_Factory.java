/*
 * Builds AccountSetupViewModel instances for Dagger from a single provider of the app account
 * manager. create wraps the provider, and each get asks it for a value and passes it to
 * newInstance, which calls the constructor.
 */
package com.dranovan.android.ui.accountsetup;

import com.dranovan.android.account.AppAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountSetupViewModel_Factory implements Factory<AccountSetupViewModel> {
  private final Provider<AppAccountManager> accountManagerProvider;

  private AccountSetupViewModel_Factory(Provider<AppAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccountSetupViewModel get() {
    // Returns a fresh view model on each call. The account manager may still be shared, depending
    // on what the provider returns.
    return newInstance(accountManagerProvider.get());
  }

  public static AccountSetupViewModel_Factory create(
      Provider<AppAccountManager> accountManagerProvider) {
    return new AccountSetupViewModel_Factory(accountManagerProvider);
  }

  public static AccountSetupViewModel newInstance(AppAccountManager accountManager) {
    return new AccountSetupViewModel(accountManager);
  }
}
