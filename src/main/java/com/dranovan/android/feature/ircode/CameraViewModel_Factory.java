/*
 * Builds CameraViewModel instances. create stores an AnalyticsManager provider and a
 * LocalPreferences provider; each get call reads both providers and passes the values to
 * newInstance, which calls the CameraViewModel constructor with them in that order.
 */
package com.dranovan.android.feature.ircode;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.repository.local.preferences.LocalPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CameraViewModel_Factory implements Factory<CameraViewModel> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  private CameraViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public CameraViewModel get() {
    // Both providers are queried on every call, so each get returns a new view model; whether the
    // dependencies themselves are shared depends on how those providers are scoped.
    return newInstance(analyticsManagerProvider.get(), localPreferencesProvider.get());
  }

  public static CameraViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new CameraViewModel_Factory(analyticsManagerProvider, localPreferencesProvider);
  }

  /**
   * Static, so a caller that already holds both dependencies can build a view model without
   * creating a factory.
   */
  public static CameraViewModel newInstance(AnalyticsManager analyticsManager,
      LocalPreferences localPreferences) {
    return new CameraViewModel(analyticsManager, localPreferences);
  }
}
