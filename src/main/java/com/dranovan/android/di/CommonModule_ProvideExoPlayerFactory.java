/*
 * Dagger factory that takes a Context provider. get fetches the context and passes it to the
 * static provideExoPlayer, which calls CommonModule.INSTANCE.provideExoPlayer. The static method
 * also lets component code call the module without a factory instance.
 */
package com.dranovan.android.di;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The component scopes this binding, so CommonModule builds the player once per
 * application component.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideExoPlayerFactory implements Factory<ExoPlayer> {
  private final Provider<Context> contextProvider;

  private CommonModule_ProvideExoPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayer get() {
    return provideExoPlayer(contextProvider.get());
  }

  public static CommonModule_ProvideExoPlayerFactory create(Provider<Context> contextProvider) {
    return new CommonModule_ProvideExoPlayerFactory(contextProvider);
  }

  public static ExoPlayer provideExoPlayer(Context context) {
    // A null return from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideExoPlayer(context));
  }
}
