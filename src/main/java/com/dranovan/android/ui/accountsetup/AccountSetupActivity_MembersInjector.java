/*
 * Fills AccountSetupActivity's injected fields from three providers, asking each one for a value
 * at the moment injectMembers runs. The two fields inherited from BaseActivity are set first,
 * through BaseActivity's member injector. The activity's own accountManager field is set last.
 * create bundles the providers, and the static injectAccountManager can assign the field without
 * an instance of this injector.
 */
package com.dranovan.android.ui.accountsetup;

import com.dranovan.android.account.AppAccountManager;
import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.ui.base.BaseActivity_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AccountSetupActivity_MembersInjector implements MembersInjector<AccountSetupActivity> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IRCodeManager> irCodeManagerProvider;

  private final Provider<AppAccountManager> accountManagerProvider;

  private AccountSetupActivity_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider,
      Provider<AppAccountManager> accountManagerProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.irCodeManagerProvider = irCodeManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(AccountSetupActivity instance) {
    // Fields declared in BaseActivity are set through that class's static helpers. If
    // BaseActivity's injected fields change, these calls must change with them.
    BaseActivity_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseActivity_MembersInjector.injectIrCodeManager(instance, irCodeManagerProvider.get());
    // Only accountManager belongs to AccountSetupActivity itself, so it is the only field this
    // class writes directly.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static MembersInjector<AccountSetupActivity> create(
      Provider<TutorialManager> tutorialManagerProvider, Provider<IRCodeManager> irCodeManagerProvider,
      Provider<AppAccountManager> accountManagerProvider) {
    return new AccountSetupActivity_MembersInjector(tutorialManagerProvider, irCodeManagerProvider, accountManagerProvider);
  }

  /**
   * Assigns the field directly, so accountManager must be visible from this package. A null
   * argument is stored as it is.
   */
  public static void injectAccountManager(AccountSetupActivity instance,
      AppAccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
