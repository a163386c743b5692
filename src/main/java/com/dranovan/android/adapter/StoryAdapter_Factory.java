/*
 * Builds StoryAdapter objects for Dagger from nine providers, one per constructor argument. The
 * static create method is the only way to obtain the factory, and it stores the providers without
 * calling them. Each call to get() asks every provider for a value in constructor order and passes
 * the results to newInstance, which calls the StoryAdapter constructor directly. Because providers
 * are read only inside get(), each adapter receives whatever its providers return at that moment,
 * not values captured when the factory was built. Code that already holds the dependencies can
 * call newInstance and skip the providers entirely.
 */
package com.dranovan.android.adapter;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.domain.usecases.main.IsAudioPlayerUseCase;
import com.dranovan.android.domain.usecases.main.IsShowFollowStoryToggleEnabledUseCase;
import com.dranovan.android.domain.usecases.main.IsShowGetUpdatesButtonEnabledUseCase;
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase;
import com.dranovan.android.model.NewsStory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The type parameter ties this factory to StoryAdapter, so code that depends on
 * Factory<StoryAdapter> can receive it.
 */
public final class StoryAdapter_Factory implements Factory<StoryAdapter> {
  /**
   * Each provider field is set once in the constructor and read only in get(). None is checked for
   * null, so a null provider fails only when get() dereferences it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NewsStory> storyProvider;

  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<IsAudioPlayerUseCase> isAudioPlayerUseCaseProvider;

  private final Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider;

  private final Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider;

  private final Provider<IsShowGetUpdatesButtonEnabledUseCase> isShowGetUpdatesButtonEnabledUseCaseProvider;

  private final Provider<IsShowFollowStoryToggleEnabledUseCase> isShowFollowStoryToggleEnabledUseCaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private, so instances come only from create().
   */
  private StoryAdapter_Factory(Provider<Context> contextProvider,
      Provider<NewsStory> storyProvider, Provider<ExoPlayer> exoPlayerProvider,
      Provider<IsAudioPlayerUseCase> isAudioPlayerUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<IsShowGetUpdatesButtonEnabledUseCase> isShowGetUpdatesButtonEnabledUseCaseProvider,
      Provider<IsShowFollowStoryToggleEnabledUseCase> isShowFollowStoryToggleEnabledUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.storyProvider = storyProvider;
    this.exoPlayerProvider = exoPlayerProvider;
    this.isAudioPlayerUseCaseProvider = isAudioPlayerUseCaseProvider;
    this.isStoryRedesignEnabledUseCaseProvider = isStoryRedesignEnabledUseCaseProvider;
    this.isSavedStoryUseCaseProvider = isSavedStoryUseCaseProvider;
    this.isShowGetUpdatesButtonEnabledUseCaseProvider = isShowGetUpdatesButtonEnabledUseCaseProvider;
    this.isShowFollowStoryToggleEnabledUseCaseProvider = isShowFollowStoryToggleEnabledUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public StoryAdapter get() {
    // One get() call on each provider, evaluated left to right, so a provider that throws stops
    // the rest and no adapter is built. The parameter types are all distinct, so passing arguments
    // in the wrong order would fail to compile.
    return newInstance(contextProvider.get(), storyProvider.get(), exoPlayerProvider.get(), isAudioPlayerUseCaseProvider.get(), isStoryRedesignEnabledUseCaseProvider.get(), isSavedStoryUseCaseProvider.get(), isShowGetUpdatesButtonEnabledUseCaseProvider.get(), isShowFollowStoryToggleEnabledUseCaseProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Wraps the providers without calling any of them, so building the factory creates no Context,
   * player, use case or analytics manager.
   */
  public static StoryAdapter_Factory create(Provider<Context> contextProvider,
      Provider<NewsStory> storyProvider, Provider<ExoPlayer> exoPlayerProvider,
      Provider<IsAudioPlayerUseCase> isAudioPlayerUseCaseProvider,
      Provider<IsStoryRedesignEnabledUseCase> isStoryRedesignEnabledUseCaseProvider,
      Provider<IsSavedStoryUseCase> isSavedStoryUseCaseProvider,
      Provider<IsShowGetUpdatesButtonEnabledUseCase> isShowGetUpdatesButtonEnabledUseCaseProvider,
      Provider<IsShowFollowStoryToggleEnabledUseCase> isShowFollowStoryToggleEnabledUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new StoryAdapter_Factory(contextProvider, storyProvider, exoPlayerProvider, isAudioPlayerUseCaseProvider, isStoryRedesignEnabledUseCaseProvider, isSavedStoryUseCaseProvider, isShowGetUpdatesButtonEnabledUseCaseProvider, isShowFollowStoryToggleEnabledUseCaseProvider, analyticsManagerProvider);
  }

  /**
   * Kept separate from get() so callers with ready-made values can build an adapter through the
   * same path without wrapping each value in a provider.
   */
  public static StoryAdapter newInstance(Context context, NewsStory story,
      ExoPlayer exoPlayer, IsAudioPlayerUseCase isAudioPlayerUseCase,
      IsStoryRedesignEnabledUseCase isStoryRedesignEnabledUseCase,
      IsSavedStoryUseCase isSavedStoryUseCase,
      IsShowGetUpdatesButtonEnabledUseCase isShowGetUpdatesButtonEnabledUseCase,
      IsShowFollowStoryToggleEnabledUseCase isShowFollowStoryToggleEnabledUseCase,
      AnalyticsManager analyticsManager) {
    return new StoryAdapter(context, story, exoPlayer, isAudioPlayerUseCase, isStoryRedesignEnabledUseCase, isSavedStoryUseCase, isShowGetUpdatesButtonEnabledUseCase, isShowFollowStoryToggleEnabledUseCase, analyticsManager);
  }
}
