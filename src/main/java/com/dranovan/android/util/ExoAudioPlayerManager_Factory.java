/*
 * Builds ExoAudioPlayerManager instances for Dagger. get() creates the object with its no-argument
 * constructor through newInstance(), then takes one value from each of the three providers and
 * writes it into the object through the static setters of ExoAudioPlayerManager_MembersInjector.
 * The providers are fixed when create() builds the factory. Every get() call asks each provider
 * again, so whether two instances share a dependency depends on the providers.
 */
package com.dranovan.android.util;

import com.google.android.exoplayer2.ExoPlayer;
import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.repository.NewsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExoAudioPlayerManager_Factory implements Factory<ExoAudioPlayerManager> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private ExoAudioPlayerManager_Factory(Provider<ExoPlayer> exoPlayerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public ExoAudioPlayerManager get() {
    // The fields are set only after the constructor returns, so the ExoAudioPlayerManager
    // constructor cannot use any of them.
    ExoAudioPlayerManager instance = newInstance();
    // The order is player, then analytics, then repository; if a provider throws, the fields after
    // it stay unset on an instance that is never returned.
    ExoAudioPlayerManager_MembersInjector.injectExoPlayer(instance, exoPlayerProvider.get());
    ExoAudioPlayerManager_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    ExoAudioPlayerManager_MembersInjector.injectNewsRepository(instance, newsRepositoryProvider.get());
    return instance;
  }

  public static ExoAudioPlayerManager_Factory create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    return new ExoAudioPlayerManager_Factory(exoPlayerProvider, analyticsManagerProvider, newsRepositoryProvider);
  }

  public static ExoAudioPlayerManager newInstance() {
    return new ExoAudioPlayerManager();
  }
}
