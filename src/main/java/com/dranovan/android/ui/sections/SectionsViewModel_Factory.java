/*
 * Builds SectionsViewModel instances for Dagger from three use-case providers held in final
 * fields. create wraps the providers in a factory. Each get call asks every provider for its value
 * and hands the three results to newInstance, which calls the constructor in a fixed argument
 * order. newInstance can also be called directly with objects already at hand.
 */
package com.dranovan.android.ui.sections;

import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase;
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SectionsViewModel_Factory implements Factory<SectionsViewModel> {
  private final Provider<GetSectionsUseCase> getSectionsUseCaseProvider;

  private final Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider;

  private final Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider;

  /**
   * Private, so instances come only from create, which passes the providers in the same order.
   */
  private SectionsViewModel_Factory(Provider<GetSectionsUseCase> getSectionsUseCaseProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider) {
    this.getSectionsUseCaseProvider = getSectionsUseCaseProvider;
    this.isSavedStoryEnableUseCaseProvider = isSavedStoryEnableUseCaseProvider;
    this.getUserAccountUseCaseProvider = getUserAccountUseCaseProvider;
  }

  @Override
  public SectionsViewModel get() {
    // Every call reaches the constructor through newInstance, so each get returns a separate
    // SectionsViewModel, even if the providers hand back shared use cases.
    return newInstance(getSectionsUseCaseProvider.get(), isSavedStoryEnableUseCaseProvider.get(), getUserAccountUseCaseProvider.get());
  }

  public static SectionsViewModel_Factory create(
      Provider<GetSectionsUseCase> getSectionsUseCaseProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<GetUserAccountUseCase> getUserAccountUseCaseProvider) {
    return new SectionsViewModel_Factory(getSectionsUseCaseProvider, isSavedStoryEnableUseCaseProvider, getUserAccountUseCaseProvider);
  }

  /**
   * Argument order matches the SectionsViewModel constructor, so a change to that constructor
   * means changing this signature and the get call together.
   */
  public static SectionsViewModel newInstance(GetSectionsUseCase getSectionsUseCase,
      IsSavedStoryEnableUseCase isSavedStoryEnableUseCase,
      GetUserAccountUseCase getUserAccountUseCase) {
    return new SectionsViewModel(getSectionsUseCase, isSavedStoryEnableUseCase, getUserAccountUseCase);
  }
}
