/*
 * Fills the dependency fields of a NewsSliderFragment from fifteen Dagger providers. create stores
 * the providers in a new injector, and each injectMembers call asks every provider for one value
 * and writes it into the given fragment. The first four values go through static helpers on
 * BaseFragment_MembersInjector, and the other eleven go through this class's own static setters.
 * Those setters assign straight to fields of the fragment, so the fields cannot be private. The
 * injector's only fields are final provider references, so it keeps no state tied to any one
 * fragment.
 */
package com.dranovan.android.fragment;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.analytics.surveys.TalsanoSurveyManager;
import com.dranovan.android.domain.usecases.analytics.ManageArticleViewEventUseCase;
import com.dranovan.android.domain.usecases.comment.GetStoryCommentsCountUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysTestEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase;
import com.dranovan.android.domain.usecases.savedstories.SaveSavedStoryUseCase;
import com.dranovan.android.domain.usecases.story.SubscribeStoryUseCase;
import com.dranovan.android.smart_octo.SmartOctoHandlerFactory;
import com.dranovan.android.ui.tutorial.TutorialManager;
import com.dranovan.android.util.ExoAudioPlayerManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The generic type argument ties this injector to NewsSliderFragment. Dagger's MembersInjector
 * contract means callers pass an already constructed fragment and get its fields filled in place.
 */
public final class NewsSliderFragment_MembersInjector implements MembersInjector<NewsSliderFragment> {
  /**
   * Each provider is read only inside injectMembers, one get() per call. Whether repeated calls
   * return the same object depends on how the provider was bound, not on this class.
   */
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider;

  private final Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider;

  private final Provider<ManageArticleViewEventUseCase> manageArticleViewEventProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider;

  private final Provider<SaveSavedStoryUseCase> savedStoryUseCaseProvider;

  private final Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider;

  private final Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider;

  private final Provider<GetStoryCommentsCountUseCase> getStoryCommentsCountUseCaseProvider;

  private final Provider<SubscribeStoryUseCase> subscribeStoryUseCaseProvider;

  private final Provider<SmartOctoHandlerFactory> smartOctoHandlerFactoryProvider;

  private final Provider<ExoAudioPlayerManager> audioPlayerManagerProvider;

  private final Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider;

  /**
   * The constructor is private, so create is the only way to build an injector. The parameter
   * order matters only positionally: each parameter has a distinct Provider type argument, so
   * passing providers in the wrong order fails to compile rather than mixing up fields.
   */
  private NewsSliderFragment_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<ManageArticleViewEventUseCase> manageArticleViewEventProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<SaveSavedStoryUseCase> savedStoryUseCaseProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<GetStoryCommentsCountUseCase> getStoryCommentsCountUseCaseProvider,
      Provider<SubscribeStoryUseCase> subscribeStoryUseCaseProvider,
      Provider<SmartOctoHandlerFactory> smartOctoHandlerFactoryProvider,
      Provider<ExoAudioPlayerManager> audioPlayerManagerProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider) {
    // The constructor only stores references. None of the providers is called until injectMembers
    // runs.
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.isQueueRefreshEnableUseCaseProvider = isQueueRefreshEnableUseCaseProvider;
    this.isKeyTakeawaysEnableUseCaseProvider = isKeyTakeawaysEnableUseCaseProvider;
    this.isKeyTakeawaysTestEnableUseCaseProvider = isKeyTakeawaysTestEnableUseCaseProvider;
    this.manageArticleViewEventProvider = manageArticleViewEventProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.isSavedStoryUseCaseProvider = isSavedStoryUseCaseProvider;
    this.savedStoryUseCaseProvider = savedStoryUseCaseProvider;
    this.isSavedStoryEnableUseCaseProvider = isSavedStoryEnableUseCaseProvider;
    this.isStoryRedesignEnabledUseCaseProvider = isStoryRedesignEnabledUseCaseProvider;
    this.getStoryCommentsCountUseCaseProvider = getStoryCommentsCountUseCaseProvider;
    this.subscribeStoryUseCaseProvider = subscribeStoryUseCaseProvider;
    this.smartOctoHandlerFactoryProvider = smartOctoHandlerFactoryProvider;
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    this.talsanoSurveyManagerProvider = talsanoSurveyManagerProvider;
  }

  @Override
  public void injectMembers(NewsSliderFragment instance) {
    // These four members are set by BaseFragment_MembersInjector's static methods, which accept
    // this fragment. Any change to how those members are injected must therefore be made there,
    // and it applies here as well.
    BaseFragment_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCaseProvider.get());
    BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCaseProvider.get());
    // From here on, each value is written by this class's own static setters, in the same order as
    // the constructor parameters. No step reads a field set by an earlier step, so the order does
    // not affect the result.
    injectManageArticleViewEvent(instance, manageArticleViewEventProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectIsSavedStoryUseCase(instance, isSavedStoryUseCaseProvider.get());
    injectSavedStoryUseCase(instance, savedStoryUseCaseProvider.get());
    injectIsSavedStoryEnableUseCase(instance, isSavedStoryEnableUseCaseProvider.get());
    injectIsStoryRedesignEnabledUseCase(instance, isStoryRedesignEnabledUseCaseProvider.get());
    injectGetStoryCommentsCountUseCase(instance, getStoryCommentsCountUseCaseProvider.get());
    injectSubscribeStoryUseCase(instance, subscribeStoryUseCaseProvider.get());
    injectSmartOctoHandlerFactory(instance, smartOctoHandlerFactoryProvider.get());
    injectAudioPlayerManager(instance, audioPlayerManagerProvider.get());
    injectTalsanoSurveyManager(instance, talsanoSurveyManagerProvider.get());
  }

  /**
   * This is the public entry point for building the injector. It passes the fifteen providers
   * straight through to the private constructor, adding no checks or wrapping.
   */
  public static MembersInjector<NewsSliderFragment> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IsQueueRefreshEnableUseCase> isQueueRefreshEnableUseCaseProvider,
      Provider<IsKeyTakeawaysEnableUseCase> isKeyTakeawaysEnableUseCaseProvider,
      Provider<IsKeyTakeawaysTestEnableUseCase> isKeyTakeawaysTestEnableUseCaseProvider,
      Provider<ManageArticleViewEventUseCase> manageArticleViewEventProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<SaveSavedStoryUseCase> savedStoryUseCaseProvider,
      Provider<IsSavedStoryEnableUseCase> isSavedStoryEnableUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<GetStoryCommentsCountUseCase> getStoryCommentsCountUseCaseProvider,
      Provider<SubscribeStoryUseCase> subscribeStoryUseCaseProvider,
      Provider<SmartOctoHandlerFactory> smartOctoHandlerFactoryProvider,
      Provider<ExoAudioPlayerManager> audioPlayerManagerProvider,
      Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider) {
    // The arguments are forwarded in declaration order. Adding a dependency means adding it to the
    // fields, the constructor, this call, injectMembers and a new static setter together.
    return new NewsSliderFragment_MembersInjector(tutorialManagerProvider, isQueueRefreshEnableUseCaseProvider, isKeyTakeawaysEnableUseCaseProvider, isKeyTakeawaysTestEnableUseCaseProvider, manageArticleViewEventProvider, analyticsManagerProvider, isSavedStoryUseCaseProvider, savedStoryUseCaseProvider, isSavedStoryEnableUseCaseProvider, isStoryRedesignEnabledUseCaseProvider, getStoryCommentsCountUseCaseProvider, subscribeStoryUseCaseProvider, smartOctoHandlerFactoryProvider, audioPlayerManagerProvider, talsanoSurveyManagerProvider);
  }

  /**
   * Each static setter is public and needs no injector instance, so code that already holds a
   * value can set one field without the providers. injectMembers calls these same setters.
   */
  public static void injectManageArticleViewEvent(NewsSliderFragment instance,
      ManageArticleViewEventUseCase manageArticleViewEvent) {
    // The value is assigned as given. A null is stored without a check, and any earlier value in
    // the field is overwritten.
    instance.manageArticleViewEvent = manageArticleViewEvent;
  }

  public static void injectAnalyticsManager(NewsSliderFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectIsSavedStoryUseCase(NewsSliderFragment instance,
      IsSavedStoryUseCase isSavedStoryUseCase) {
    instance.isSavedStoryUseCase = isSavedStoryUseCase;
  }

  public static void injectSavedStoryUseCase(NewsSliderFragment instance,
      SaveSavedStoryUseCase savedStoryUseCase) {
    instance.savedStoryUseCase = savedStoryUseCase;
  }

  public static void injectIsSavedStoryEnableUseCase(NewsSliderFragment instance,
      IsSavedStoryEnableUseCase isSavedStoryEnableUseCase) {
    instance.isSavedStoryEnableUseCase = isSavedStoryEnableUseCase;
  }

  public static void injectIsStoryRedesignEnabledUseCase(NewsSliderFragment instance,
      IsStoryRedesignEnabledUseCase isStoryRedesignEnabledUseCase) {
    instance.isStoryRedesignEnabledUseCase = isStoryRedesignEnabledUseCase;
  }

  public static void injectGetStoryCommentsCountUseCase(NewsSliderFragment instance,
      GetStoryCommentsCountUseCase getStoryCommentsCountUseCase) {
    instance.getStoryCommentsCountUseCase = getStoryCommentsCountUseCase;
  }

  public static void injectSubscribeStoryUseCase(NewsSliderFragment instance,
      SubscribeStoryUseCase subscribeStoryUseCase) {
    instance.subscribeStoryUseCase = subscribeStoryUseCase;
  }

  public static void injectSmartOctoHandlerFactory(NewsSliderFragment instance,
      SmartOctoHandlerFactory smartOctoHandlerFactory) {
    instance.smartOctoHandlerFactory = smartOctoHandlerFactory;
  }

  public static void injectAudioPlayerManager(NewsSliderFragment instance,
      ExoAudioPlayerManager audioPlayerManager) {
    instance.audioPlayerManager = audioPlayerManager;
  }

  public static void injectTalsanoSurveyManager(NewsSliderFragment instance,
      TalsanoSurveyManager talsanoSurveyManager) {
    // Although this value has the same type and setter name as the one in
    // NotificationSettingsFragment_MembersInjector, this setter targets NewsSliderFragment's own
    // field.
    instance.talsanoSurveyManager = talsanoSurveyManager;
  }
}
