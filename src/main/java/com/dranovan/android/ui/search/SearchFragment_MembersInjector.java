/*
 * Fills a SearchFragment's fields from five providers that it holds from create() onward. On each
 * call, injectMembers() pulls one value per provider. It assigns the BaseFragment fields first and
 * the fragment's own survey manager last, so the base class's fields are always set before the
 * subclass's field.
 */
package com.dranovan.android.ui.search;

import com.dranovan.android.analytics.surveys.TalsanoSurveyManager;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysTestEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.fragment.BaseFragment_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills SearchFragment's injected fields. Four belong to BaseFragment and go through its static
 * setters. Only talsanoSurveyManager is set here.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers() call may get a new or a shared
   * instance, depending on how each provider is scoped.
   */
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider;

  private final Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider;

  /**
   * Private constructor; build instances through create(), which takes the providers in the same
   * order.
   */
  private SearchFragment_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.isQueueRefreshEnableUseCaseProvider = isQueueRefreshEnableUseCaseProvider;
    this.isKeyTakeawaysEnableUseCaseProvider = isKeyTakeawaysEnableUseCaseProvider;
    this.isKeyTakeawaysTestEnableUseCaseProvider = isKeyTakeawaysTestEnableUseCaseProvider;
    this.talsanoSurveyManagerProvider = talsanoSurveyManagerProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Each get() runs at injection time, not at create(). A provider that throws here leaves the
    // later fields unset.
    BaseFragment_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCaseProvider.get());
    injectTalsanoSurveyManager(instance, talsanoSurveyManagerProvider.get());
  }

  /**
   * Returns only the MembersInjector interface. Arguments are stored as given with no null checks,
   * so a null provider fails only when injectMembers() calls it.
   */
  public static MembersInjector<SearchFragment> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider) {
    return new SearchFragment_MembersInjector(tutorialManagerProvider, isQueueRefreshEnableUseCaseProvider, isKeyTakeawaysEnableUseCaseProvider, isKeyTakeawaysTestEnableUseCaseProvider, talsanoSurveyManagerProvider);
  }

  /**
   * Assigns the field directly. SearchFragment.talsanoSurveyManager therefore must stay
   * non-private and in this package.
   */
  public static void injectTalsanoSurveyManager(SearchFragment instance,
      TalsanoSurveyManager talsanoSurveyManager) {
    instance.talsanoSurveyManager = talsanoSurveyManager;
  }
}
