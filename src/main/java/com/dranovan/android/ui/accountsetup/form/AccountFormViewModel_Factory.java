/*
 * Builds AccountFormViewModel instances for Dagger out of four stored Providers. create captures
 * the providers once, and each get call pulls one value from every provider and passes them to
 * newInstance, which calls the view model constructor. newInstance can also be called on its own
 * with dependencies that are already resolved, so the providers are skipped.
 */
package com.dranovan.android.ui.accountsetup.form;

import com.dranovan.android.account.AppAccountManager;
import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase;
import com.dranovan.android.domain.usecases.account.UpdateAccountUseCase;
import com.dranovan.android.repository.local.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountFormViewModel_Factory implements Factory<AccountFormViewModel> {
  private final Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

  private final Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider;

  private final Provider<AppAccountManager> accountManagerProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * Private, so callers obtain the factory only through create.
   */
  private AccountFormViewModel_Factory(
      Provider<UpdateAccountUseCase> updateAccountUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<AppAccountManager> accountManagerProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.updateAccountUseCaseProvider = updateAccountUseCaseProvider;
    this.getUserAccountUseCaseProvider = getUserAccountUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AccountFormViewModel get() {
    // Providers are read again on every call, in the order update use case, get-account use case,
    // account manager, local data source. Whether two view models share a dependency object
    // therefore depends on how each provider is scoped.
    return newInstance(updateAccountUseCaseProvider.get(), getUserAccountUseCaseProvider.get(), accountManagerProvider.get(), localDataSourceProvider.get());
  }

  public static AccountFormViewModel_Factory create(
      Provider<UpdateAccountUseCase> updateAccountUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<AppAccountManager> accountManagerProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new AccountFormViewModel_Factory(updateAccountUseCaseProvider, getUserAccountUseCaseProvider, accountManagerProvider, localDataSourceProvider);
  }

  /**
   * Single place that invokes the constructor. Both get and direct callers go through it, so a
   * change to the constructor's parameters only has to be mirrored here.
   */
  public static AccountFormViewModel newInstance(UpdateAccountUseCase updateAccountUseCase,
      GetUserAccountUseCase getUserAccountUseCase, AppAccountManager accountManager,
      LocalDataSource localDataSource) {
    return new AccountFormViewModel(updateAccountUseCase, getUserAccountUseCase, accountManager, localDataSource);
  }
}
