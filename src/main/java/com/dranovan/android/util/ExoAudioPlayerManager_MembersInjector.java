/*
 * Writes ExoPlayer, AnalyticsManager and NewsRepository into the fields of an
 * ExoAudioPlayerManager that already exists. injectMembers takes each value from its stored
 * provider and passes it to a static setter. The factory calls the same static setters directly,
 * so both paths write the fields the same way. The setters assign the fields directly, so those
 * fields must stay visible to this package.
 */
package com.dranovan.android.util;

import com.google.android.exoplayer2.ExoPlayer;
import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.repository.NewsRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExoAudioPlayerManager_MembersInjector implements MembersInjector<ExoAudioPlayerManager> {
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private ExoAudioPlayerManager_MembersInjector(Provider<ExoPlayer> exoPlayerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public void injectMembers(ExoAudioPlayerManager instance) {
    // Each provider is asked once per call, and the values are written in this order; a failing
    // provider leaves the later fields untouched.
    injectExoPlayer(instance, exoPlayerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectNewsRepository(instance, newsRepositoryProvider.get());
  }

  public static MembersInjector<ExoAudioPlayerManager> create(Provider<ExoPlayer> exoPlayerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    return new ExoAudioPlayerManager_MembersInjector(exoPlayerProvider, analyticsManagerProvider, newsRepositoryProvider);
  }

  /**
   * Overwrites whatever the field held before; a null argument is stored as given, with no check.
   */
  public static void injectExoPlayer(ExoAudioPlayerManager instance,
      ExoPlayer exoPlayer) {
    instance.exoPlayer = exoPlayer;
  }

  public static void injectAnalyticsManager(ExoAudioPlayerManager instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectNewsRepository(ExoAudioPlayerManager instance,
      NewsRepository newsRepository) {
    instance.newsRepository = newsRepository;
  }
}
