/*
 * Supplies a SelectAccountFragment's AppAccountManager field from a Dagger provider. create wraps
 * the provider in a new injector, and each injectMembers call fetches one value and assigns it
 * through the public static setter, which can also be called directly.
 */
package com.dranovan.android.fragment;

import com.dranovan.android.account.AppAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectAccountFragment_MembersInjector implements MembersInjector<SelectAccountFragment> {
  private final Provider<AppAccountManager> appAccountManagerProvider;

  private SelectAccountFragment_MembersInjector(
      Provider<AppAccountManager> appAccountManagerProvider) {
    this.appAccountManagerProvider = appAccountManagerProvider;
  }

  @Override
  public void injectMembers(SelectAccountFragment instance) {
    // The provider is asked for a value on every call, and the value is stored in the fragment
    // without checks.
    injectAppAccountManager(instance, appAccountManagerProvider.get());
  }

  public static MembersInjector<SelectAccountFragment> create(
      Provider<AppAccountManager> appAccountManagerProvider) {
    return new SelectAccountFragment_MembersInjector(appAccountManagerProvider);
  }

  public static void injectAppAccountManager(SelectAccountFragment instance,
      AppAccountManager appAccountManager) {
    instance.appAccountManager = appAccountManager;
  }
}
