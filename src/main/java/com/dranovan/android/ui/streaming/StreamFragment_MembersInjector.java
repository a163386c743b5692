/*
 * Fills the injectable fields of a StreamFragment from five providers held in final fields. create
 * builds the injector, and injectMembers asks each provider for a value in turn. The first four
 * values go through setters on BaseFragment_MembersInjector, and the last is assigned by this
 * class's own injectTalsanoSurveyManager. The calls run in a fixed order, with the four delegated
 * setters first and the survey manager last.
 */
package com.dranovan.android.ui.streaming;

import com.dranovan.android.analytics.surveys.TalsanoSurveyManager;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysTestEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.fragment.BaseFragment_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StreamFragment_MembersInjector implements MembersInjector<StreamFragment> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until injectMembers
   * runs.
   */
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider;

  private final Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider;

  /**
   * Private, so instances come only from create, which passes the providers in the same order.
   */
  private StreamFragment_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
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
  public void injectMembers(StreamFragment instance) {
    // Each provider's get runs only when its setter is reached, so an exception from a later
    // provider leaves the fields set before it already assigned.
    BaseFragment_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCaseProvider.get());
    // This is the only field set through this class's own setter rather than through
    // BaseFragment_MembersInjector.
    injectTalsanoSurveyManager(instance, talsanoSurveyManagerProvider.get());
  }

  /**
   * Returns the MembersInjector interface, so callers see only injectMembers. Each parameter has a
   * different Provider type argument, so swapped arguments fail to compile instead of wiring the
   * wrong dependency.
   */
  public static MembersInjector<StreamFragment> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider) {
    return new StreamFragment_MembersInjector(tutorialManagerProvider, isQueueRefreshEnableUseCaseProvider, isKeyTakeawaysEnableUseCaseProvider, isKeyTakeawaysTestEnableUseCaseProvider, talsanoSurveyManagerProvider);
  }

  /**
   * This assigns the field directly. So talsanoSurveyManager must stay non-private and
   * StreamFragment must stay in this package. A null argument is stored as-is.
   */
  public static void injectTalsanoSurveyManager(StreamFragment instance,
      TalsanoSurveyManager talsanoSurveyManager) {
    instance.talsanoSurveyManager = talsanoSurveyManager;
  }
}
