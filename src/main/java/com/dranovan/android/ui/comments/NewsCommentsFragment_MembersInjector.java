/*
 * Sets the injected fields of a NewsCommentsFragment from six providers. The create method stores
 * the providers in a new injector, and each injectMembers call then asks every provider for a
 * value with get() and hands it on. The first four values go to the base fragment's fields through
 * BaseFragment_MembersInjector. The last two are written straight into this fragment by the two
 * static inject methods, which other code can also call to set a single field.
 */
package com.dranovan.android.ui.comments;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysTestEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase;
import com.dranovan.android.fragment.BaseFragment_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewsCommentsFragment_MembersInjector implements MembersInjector<NewsCommentsFragment> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider;

  /**
   * Private, so instances come only from create; each provider is kept as given and is read later,
   * not at construction.
   */
  private NewsCommentsFragment_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.isQueueRefreshEnableUseCaseProvider = isQueueRefreshEnableUseCaseProvider;
    this.isKeyTakeawaysEnableUseCaseProvider = isKeyTakeawaysEnableUseCaseProvider;
    this.isKeyTakeawaysTestEnableUseCaseProvider = isKeyTakeawaysTestEnableUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.isStoryRedesignEnabledUseCaseProvider = isStoryRedesignEnabledUseCaseProvider;
  }

  @Override
  public void injectMembers(NewsCommentsFragment instance) {
    // Base-class fields are filled first, through the base fragment's own static injector methods.
    BaseFragment_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCaseProvider.get());
    // These two fields belong to NewsCommentsFragment itself, so this class sets them directly.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectIsStoryRedesignEnabledUseCase(instance, isStoryRedesignEnabledUseCaseProvider.get());
  }

  public static MembersInjector<NewsCommentsFragment> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider) {
    return new NewsCommentsFragment_MembersInjector(tutorialManagerProvider, isQueueRefreshEnableUseCaseProvider, isKeyTakeawaysEnableUseCaseProvider, isKeyTakeawaysTestEnableUseCaseProvider, analyticsManagerProvider, isStoryRedesignEnabledUseCaseProvider);
  }

  /**
   * Assigns the field directly, which needs analyticsManager to be non-private and reachable from
   * this package; the value is not checked for null.
   */
  public static void injectAnalyticsManager(NewsCommentsFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Same direct assignment as injectAnalyticsManager, applied to the story redesign use case
   * field.
   */
  public static void injectIsStoryRedesignEnabledUseCase(NewsCommentsFragment instance,
      IsStoryRedesignEnabledUseCase isStoryRedesignEnabledUseCase) {
    instance.isStoryRedesignEnabledUseCase = isStoryRedesignEnabledUseCase;
  }
}
