/*
 * Dagger members injector for NewsSharedReceiver. create wraps a provider of AnalyticsManager, and
 * injectMembers takes one instance from it per call and stores it through the static
 * injectAnalyticsManager. Code that already holds an instance can also call that method alone.
 */
package com.dranovan.android.receiver;

import com.dranovan.android.analytics.managers.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsSharedReceiver_MembersInjector implements MembersInjector<NewsSharedReceiver> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private NewsSharedReceiver_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(NewsSharedReceiver instance) {
    // get runs on every injection, and whether it returns the same object each time depends on the
    // binding's scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<NewsSharedReceiver> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewsSharedReceiver_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(NewsSharedReceiver instance,
      AnalyticsManager analyticsManager) {
    // Assigns the field directly, so it has to stay non-private and non-final.
    instance.analyticsManager = analyticsManager;
  }
}
