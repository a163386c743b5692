/*
 * Fills the fields of an OnboardActivity from seven providers. Six are handed to the helpers of
 * BaseActivity_MembersInjector and NavigationActivity_MembersInjector, which accept an
 * OnboardActivity because it is a NavigationActivity. The seventh sets firstOpenUseCase through
 * injectFirstOpenUseCase(). Instances come only from create(), as the constructor is private.
 */
package com.dranovan.android.activity;

import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase;
import com.dranovan.android.domain.usecases.analytics.FirstOpenUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase;
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase;
import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.ui.base.BaseActivity_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnboardActivity_MembersInjector implements MembersInjector<OnboardActivity> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IRCodeManager> irCodeManagerProvider;

  private final Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider;

  private final Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider;

  private final Provider<GetSectionsUseCase> getSectionsUseCaseProvider;

  private final Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider;

  /**
   * Holds the only dependency that NavigationActivity_MembersInjector does not also inject.
   */
  private final Provider<FirstOpenUseCase> firstOpenUseCaseProvider;

  /**
   * Parameters follow the same order as in NavigationActivity_MembersInjector, with the first-open
   * provider appended last.
   */
  private OnboardActivity_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<GetSectionsUseCase> getSectionsUseCaseProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<FirstOpenUseCase> firstOpenUseCaseProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.irCodeManagerProvider = irCodeManagerProvider;
    this.isSavedStoryEnableUseCaseProvider = isSavedStoryEnableUseCaseProvider;
    this.getUserAccountUseCaseProvider = getUserAccountUseCaseProvider;
    this.getSectionsUseCaseProvider = getSectionsUseCaseProvider;
    this.isQueueRefreshEnableUseCaseProvider = isQueueRefreshEnableUseCaseProvider;
    this.firstOpenUseCaseProvider = firstOpenUseCaseProvider;
  }

  @Override
  public void injectMembers(OnboardActivity instance) {
    // Inherited fields are assigned before firstOpenUseCase, in the same order the
    // NavigationActivity injector uses, and each provider is asked once per call.
    BaseActivity_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseActivity_MembersInjector.injectIrCodeManager(instance, irCodeManagerProvider.get());
    NavigationActivity_MembersInjector.injectIsSavedStoryEnableUseCase(instance, isSavedStoryEnableUseCaseProvider.get());
    NavigationActivity_MembersInjector.injectGetUserAccountUseCase(instance, getUserAccountUseCaseProvider.get());
    NavigationActivity_MembersInjector.injectGetSectionsUseCase(instance, getSectionsUseCaseProvider.get());
    NavigationActivity_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCaseProvider.get());
    // Only this step is specific to OnboardActivity; without it, firstOpenUseCase is left unset.
    injectFirstOpenUseCase(instance, firstOpenUseCaseProvider.get());
  }

  /**
   * Builds a new injector on every call. No provider is checked for null, so a null one fails
   * later inside injectMembers().
   */
  public static MembersInjector<OnboardActivity> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<GetSectionsUseCase> getSectionsUseCaseProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<FirstOpenUseCase> firstOpenUseCaseProvider) {
    return new OnboardActivity_MembersInjector(tutorialManagerProvider, irCodeManagerProvider, isSavedStoryEnableUseCaseProvider, getUserAccountUseCaseProvider, getSectionsUseCaseProvider, isQueueRefreshEnableUseCaseProvider, firstOpenUseCaseProvider);
  }

  /**
   * Assigns the field directly and stores whatever is passed, including null; a second call
   * replaces the earlier value.
   */
  public static void injectFirstOpenUseCase(OnboardActivity instance,
      FirstOpenUseCase firstOpenUseCase) {
    instance.firstOpenUseCase = firstOpenUseCase;
  }
}
