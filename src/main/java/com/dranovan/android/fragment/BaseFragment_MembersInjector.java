/*
 * Sets four dependency fields on an existing BaseFragment. create keeps one provider per field.
 * injectMembers reads each provider once and passes the value to the matching static setter, which
 * assigns the field directly. The fields keep their earlier values until injectMembers has run,
 * and each static setter can also be called alone to set just one field.
 */
package com.dranovan.android.fragment;

import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysTestEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private BaseFragment_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.isQueueRefreshEnableUseCaseProvider = isQueueRefreshEnableUseCaseProvider;
    this.isKeyTakeawaysEnableUseCaseProvider = isKeyTakeawaysEnableUseCaseProvider;
    this.isKeyTakeawaysTestEnableUseCaseProvider = isKeyTakeawaysTestEnableUseCaseProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The fields are set in a fixed order: tutorial manager, queue refresh, key takeaways, then
    // key takeaways test. If a provider throws, the fields before it stay set and the later ones
    // keep their earlier values.
    injectTutorialManager(instance, tutorialManagerProvider.get());
    injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCaseProvider.get());
    injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCaseProvider.get());
    injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCaseProvider.get());
  }

  public static MembersInjector<BaseFragment> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider) {
    return new BaseFragment_MembersInjector(tutorialManagerProvider, isQueueRefreshEnableUseCaseProvider, isKeyTakeawaysEnableUseCaseProvider, isKeyTakeawaysTestEnableUseCaseProvider);
  }

  /**
   * Plain field assignment with no null check, so a null argument is stored as is; the field must
   * be reachable from this package.
   */
  public static void injectTutorialManager(BaseFragment instance, TutorialManager tutorialManager) {
    instance.tutorialManager = tutorialManager;
  }

  /**
   * Same direct assignment for the queue refresh use case, which lets a caller replace this one
   * dependency without touching the others.
   */
  public static void injectIsQueueRefreshEnableUseCase(BaseFragment instance,
      IsQueueRefreshEnableUseCase isQueueRefreshEnableUseCase) {
    instance.isQueueRefreshEnableUseCase = isQueueRefreshEnableUseCase;
  }

  /**
   * Same direct assignment for the key takeaways use case, which is kept in a field separate from
   * the test variant set below.
   */
  public static void injectIsKeyTakeawaysEnableUseCase(BaseFragment instance,
      IsKeyTakeawaysEnableUseCase isKeyTakeawaysEnableUseCase) {
    instance.isKeyTakeawaysEnableUseCase = isKeyTakeawaysEnableUseCase;
  }

  /**
   * Last assignment in injectMembers; this is the only method that sets the key takeaways test use
   * case field.
   */
  public static void injectIsKeyTakeawaysTestEnableUseCase(BaseFragment instance,
      IsKeyTakeawaysTestEnableUseCase isKeyTakeawaysTestEnableUseCase) {
    instance.isKeyTakeawaysTestEnableUseCase = isKeyTakeawaysTestEnableUseCase;
  }
}
