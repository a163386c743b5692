/*
 * Fills a YouTubeActivity's fields from three providers. injectMembers() sets the tutorial and IR
 * code managers through BaseActivity_MembersInjector, then sets the analytics manager through this
 * class's own static helper, which other code can also call with a ready value.
 */
package com.dranovan.android.activity;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.ui.base.BaseActivity_MembersInjector;
import com.dranovan.android.ui.tutorial.TutorialManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class YouTubeActivity_MembersInjector implements MembersInjector<YouTubeActivity> {
  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<IRCodeManager> irCodeManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private YouTubeActivity_MembersInjector(Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.irCodeManagerProvider = irCodeManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(YouTubeActivity instance) {
    // Each provider is asked once per call, in the order shown, with base-class fields before
    // analyticsManager.
    BaseActivity_MembersInjector.injectTutorialManager(instance, tutorialManagerProvider.get());
    BaseActivity_MembersInjector.injectIrCodeManager(instance, irCodeManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * The constructor is private, so this is the way to obtain an injector.
   */
  public static MembersInjector<YouTubeActivity> create(
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<IRCodeManager> irCodeManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new YouTubeActivity_MembersInjector(tutorialManagerProvider, irCodeManagerProvider, analyticsManagerProvider);
  }

  /**
   * Overwrites analyticsManager directly with the value given, null included.
   */
  public static void injectAnalyticsManager(YouTubeActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
