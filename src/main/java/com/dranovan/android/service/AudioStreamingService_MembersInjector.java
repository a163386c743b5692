/*
 * Fills the getAudioStreamUseCase field of an existing AudioStreamingService. injectMembers
 * resolves the provider and delegates to the static injectGetAudioStreamUseCase, which assigns the
 * field directly.
 */
package com.dranovan.android.service;

import com.dranovan.android.domain.usecases.streams.GetAudioStreamUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioStreamingService_MembersInjector implements MembersInjector<AudioStreamingService> {
  private final Provider<GetAudioStreamUseCase> getAudioStreamUseCaseProvider;

  private AudioStreamingService_MembersInjector(
      Provider<GetAudioStreamUseCase> getAudioStreamUseCaseProvider) {
    this.getAudioStreamUseCaseProvider = getAudioStreamUseCaseProvider;
  }

  @Override
  public void injectMembers(AudioStreamingService instance) {
    // The provider is resolved per call, so each injected service receives whatever the provider
    // returns at that moment.
    injectGetAudioStreamUseCase(instance, getAudioStreamUseCaseProvider.get());
  }

  public static MembersInjector<AudioStreamingService> create(
      Provider<GetAudioStreamUseCase> getAudioStreamUseCaseProvider) {
    return new AudioStreamingService_MembersInjector(getAudioStreamUseCaseProvider);
  }

  public static void injectGetAudioStreamUseCase(AudioStreamingService instance,
      GetAudioStreamUseCase getAudioStreamUseCase) {
    // This is a direct field write, so the field must not be private in AudioStreamingService.
    instance.getAudioStreamUseCase = getAudioStreamUseCase;
  }
}
