/*
 * Sets LoginActivity's injected fields. injectMembers fills the tutorial manager and IR code
 * manager through BaseActivity_MembersInjector, then sets LoginActivity's own SmartOctoPreferences
 * field. Each value comes from its matching provider.
 */
package com.dranovan.android.ui.login;

import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.smart_octo.SmartOctoPreferences;
import com.dranovan.android.ui.base.BaseActivity_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IRCodeManager> irCodeManagerProvider;

  private final Provider<SmartOctoPreferences> smartOctoPreferencesProvider;

  private LoginActivity_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider,
      Provider<SmartOctoPreferences> smartOctoPreferencesProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.irCodeManagerProvider = irCodeManagerProvider;
    this.smartOctoPreferencesProvider = smartOctoPreferencesProvider;
  }

  /**
   * Each provider is read at injection time, once per call. The two fields handled by
   * BaseActivity_MembersInjector are set before the SmartOctoPreferences field.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseActivity_MembersInjector.injectIrCodeManager(instance, irCodeManagerProvider.get());
    injectSmartOctoPreferences(instance, smartOctoPreferencesProvider.get());
  }

  /**
   * Returns the injector as the MembersInjector interface. Providers must be passed in this order:
   * tutorial manager, IR code manager, then preferences.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider,
      Provider<SmartOctoPreferences> smartOctoPreferencesProvider) {
    return new LoginActivity_MembersInjector(tutorialManagerProvider, irCodeManagerProvider, smartOctoPreferencesProvider);
  }

  /**
   * Assigns the field directly, so the field must be visible within this package. It can be called
   * on its own when only this field needs setting.
   */
  public static void injectSmartOctoPreferences(LoginActivity instance,
      SmartOctoPreferences smartOctoPreferences) {
    instance.smartOctoPreferences = smartOctoPreferences;
  }
}
