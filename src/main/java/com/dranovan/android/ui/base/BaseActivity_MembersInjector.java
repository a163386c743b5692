/*
 * Fills the tutorialManager and irCodeManager fields of a BaseActivity. create captures one
 * provider per field, and injectMembers resolves each provider and assigns the result through the
 * matching static injector, tutorial manager first. The static injectors write the fields
 * directly, so those fields must stay reachable from this package.
 */
package com.dranovan.android.ui.base;

import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IRCodeManager> irCodeManagerProvider;

  private BaseActivity_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.irCodeManagerProvider = irCodeManagerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Providers are resolved on every injection, so calling injectMembers again replaces whatever
    // objects the fields held before.
    injectTutorialManager(instance, tutorialManagerProvider.get());
    injectIrCodeManager(instance, irCodeManagerProvider.get());
  }

  public static MembersInjector<BaseActivity> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider) {
    return new BaseActivity_MembersInjector(tutorialManagerProvider, irCodeManagerProvider);
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectTutorialManager(BaseActivity instance,
      TutorialManager tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }

  public static void injectIrCodeManager(BaseActivity instance, IRCodeManager irCodeManager) {
    instance.irCodeManager = irCodeManager;
  }
}
