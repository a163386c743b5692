/*
 * Dagger factory that builds a fresh VideoPlayerViewModel on every get call. It reads an
 * AnalyticsManager and a SmartOctoRepository, each from its own provider. create only stores the
 * two providers, while newInstance takes values that are already resolved and calls the
 * constructor directly.
 */
package com.dranovan.android.ui.video.videoplayer;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.smart_octo.SmartOctoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  /**
   * Both dependencies are held as providers, so each get call resolves them again.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SmartOctoRepository> smartOctoRepositoryProvider;

  private VideoPlayerViewModel_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SmartOctoRepository> smartOctoRepositoryProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.smartOctoRepositoryProvider = smartOctoRepositoryProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // Each call reads the analytics provider first, then the repository provider. The order
    // matches the constructor's parameters.
    return newInstance(analyticsManagerProvider.get(), smartOctoRepositoryProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SmartOctoRepository> smartOctoRepositoryProvider) {
    return new VideoPlayerViewModel_Factory(analyticsManagerProvider, smartOctoRepositoryProvider);
  }

  /**
   * The two parameters have different types, so swapping them fails at compile time instead of
   * wiring the wrong object.
   */
  public static VideoPlayerViewModel newInstance(AnalyticsManager analyticsManager,
      SmartOctoRepository smartOctoRepository) {
    return new VideoPlayerViewModel(analyticsManager, smartOctoRepository);
  }
}
