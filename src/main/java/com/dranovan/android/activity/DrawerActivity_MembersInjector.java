/*
 * Fills the dependency fields of a DrawerActivity from four Dagger providers. create builds the
 * injector from those providers, and injectMembers asks each provider for a value and writes it
 * into the activity. The tutorial manager is set first, through the base activity's injector, and
 * the three use cases follow. Each static inject method writes a single field, so a caller can set
 * one dependency without building the whole injector.
 */
package com.dranovan.android.activity;

import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase;
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase;
import com.dranovan.android.ui.base.BaseActivity_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider;

  private final Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider;

  private final Provider<GetSectionsUseCase> getSectionsUseCaseProvider;

  /**
   * Only providers are kept, so no dependency is fetched until injectMembers runs.
   */
  public DrawerActivity_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<GetSectionsUseCase> getSectionsUseCaseProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.isSavedStoryEnableUseCaseProvider = isSavedStoryEnableUseCaseProvider;
    this.getUserAccountUseCaseProvider = getUserAccountUseCaseProvider;
    this.getSectionsUseCaseProvider = getSectionsUseCaseProvider;
  }

  /**
   * The component uses this static entry point to build the injector; it only stores the four
   * providers.
   */
  public static MembersInjector<DrawerActivity> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider,
      Provider<GetSectionsUseCase> getSectionsUseCaseProvider) {
    return new DrawerActivity_MembersInjector(tutorialManagerProvider, isSavedStoryEnableUseCaseProvider, getUserAccountUseCaseProvider, getSectionsUseCaseProvider);
  }

  @Override
  public void injectMembers(DrawerActivity instance) {
    // This field is set through the base activity's injector, so the base-class member is filled
    // before the DrawerActivity's own fields.
    BaseActivity_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    injectIsSavedStoryEnableUseCase(instance, isSavedStoryEnableUseCaseProvider.get());
    injectGetUserAccountUseCase(instance, getUserAccountUseCaseProvider.get());
    injectGetSectionsUseCase(instance, getSectionsUseCaseProvider.get());
  }

  public static void injectIsSavedStoryEnableUseCase(DrawerActivity instance,
      IsSavedStoryEnableUseCase isSavedStoryEnableUseCase) {
    // Direct field assignment requires the field to be non-private and visible to this package.
    instance.isSavedStoryEnableUseCase = isSavedStoryEnableUseCase;
  }

  public static void injectGetUserAccountUseCase(DrawerActivity instance,
      GetUserAccountUseCase getUserAccountUseCase) {
    instance.getUserAccountUseCase = getUserAccountUseCase;
  }

  public static void injectGetSectionsUseCase(DrawerActivity instance,
      GetSectionsUseCase getSectionsUseCase) {
    instance.getSectionsUseCase = getSectionsUseCase;
  }
}
