/*
 * Fills the injectable fields of a NavigationActivity from six providers. The constructor is
 * private, so create() is the only way to build an instance. injectMembers() then pulls one value
 * from each provider and assigns it, using BaseActivity_MembersInjector for the tutorial and IR
 * code managers and this class's static helpers for the four use cases. The helpers are public and
 * static, so other injectors, such as the one for OnboardActivity, reuse them without needing this
 * class's providers.
 */
package com.dranovan.android.activity;

import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase;
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase;
import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.ui.base.BaseActivity_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  /**
   * Each provider is queried once per injectMembers call. None is checked for null, so a null
   * provider only fails, with a NullPointerException, when injection runs.
   */
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IRCodeManager> irCodeManagerProvider;

  private final Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider;

  private final Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider;

  private final Provider<GetSectionsUseCase> getSectionsUseCaseProvider;

  private final Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider;

  private NavigationActivity_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<GetSectionsUseCase> getSectionsUseCaseProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.irCodeManagerProvider = irCodeManagerProvider;
    this.isSavedStoryEnableUseCaseProvider = isSavedStoryEnableUseCaseProvider;
    this.getUserAccountUseCaseProvider = getUserAccountUseCaseProvider;
    this.getSectionsUseCaseProvider = getSectionsUseCaseProvider;
    this.isQueueRefreshEnableUseCaseProvider = isQueueRefreshEnableUseCaseProvider;
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // Base-class fields are set first, then this class's own four. The providers' get() calls run
    // in exactly this order, so any side effects of obtaining the values follow the same sequence.
    BaseActivity_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseActivity_MembersInjector.injectIrCodeManager(instance, irCodeManagerProvider.get());
    injectIsSavedStoryEnableUseCase(instance, isSavedStoryEnableUseCaseProvider.get());
    injectGetUserAccountUseCase(instance, getUserAccountUseCaseProvider.get());
    injectGetSectionsUseCase(instance, getSectionsUseCaseProvider.get());
    injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCaseProvider.get());
  }

  /**
   * Returns the injector typed only as MembersInjector, so callers see nothing but
   * injectMembers().
   */
  public static MembersInjector<NavigationActivity> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<GetSectionsUseCase> getSectionsUseCaseProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider) {
    return new NavigationActivity_MembersInjector(tutorialManagerProvider, irCodeManagerProvider, isSavedStoryEnableUseCaseProvider, getUserAccountUseCaseProvider, getSectionsUseCaseProvider, isQueueRefreshEnableUseCaseProvider);
  }

  /**
   * Writes the field directly, so the field must be reachable from this package. There is no null
   * check, so a null value is stored as is.
   */
  public static void injectIsSavedStoryEnableUseCase(NavigationActivity instance,
      IsSavedStoryEnableUseCase isSavedStoryEnableUseCase) {
    instance.isSavedStoryEnableUseCase = isSavedStoryEnableUseCase;
  }

  public static void injectGetUserAccountUseCase(NavigationActivity instance,
      GetUserAccountUseCase getUserAccountUseCase) {
    instance.getUserAccountUseCase = getUserAccountUseCase;
  }

  public static void injectGetSectionsUseCase(NavigationActivity instance,
      GetSectionsUseCase getSectionsUseCase) {
    instance.getSectionsUseCase = getSectionsUseCase;
  }

  /**
   * Like the other helpers, this only overwrites the field, so a second call replaces the earlier
   * value.
   */
  public static void injectIsQueueRefreshEnableUseCase(NavigationActivity instance,
      IsQueueRefreshEnableUseCase isQueueRefreshEnableUseCase) {
    instance.isQueueRefreshEnableUseCase = isQueueRefreshEnableUseCase;
  }
}
